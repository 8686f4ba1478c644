/*
 * Mutable holder pairing a contact type string with an account name and a checked flag. The
 * no-argument constructor leaves both strings null and the flag false until the setters run.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

public class ContactsTypeModel {
    String contactType;
    String accountName;
    boolean isCheck;

    /**
     * Fields keep their defaults here: null strings and false.
     */
    public ContactsTypeModel() {
    }

    public ContactsTypeModel(String contactType, String accountName, boolean isCheck) {
        this.contactType = contactType;
        this.accountName = accountName;
        this.isCheck = isCheck;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
