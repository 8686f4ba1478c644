package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

/**
 * A miscellaneous item of MiscPickerAdapter: its name (a path) and whether it is picked.
 */
public class MiscModel {
    /**
     * No constructor or setters: these stay null and false unless set reflectively, as Gson does.
     */
    String name;
    boolean isCheck;

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }
}
