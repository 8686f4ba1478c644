package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

import java.io.Serializable;

/**
 * One phone number of a contact. Saved as JSON under "contactList" and sent to the new phone as a
 * serialized list.
 */
public class ContactsModel implements Serializable {
    /**
     * Serializable without a declared serialVersionUID. Changing these fields changes the computed
     * one, and the other phone then cannot read the list.
     */
    String name;
    String number;

    public ContactsModel(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
