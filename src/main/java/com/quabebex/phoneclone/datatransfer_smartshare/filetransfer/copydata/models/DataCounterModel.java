package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

/**
 * A category of DataPickerActivity with the number of its items.
 */
public class DataCounterModel {
    String name;
    /**
     * Has no getter; only name is read through this class.
     */
    int count;

    public DataCounterModel(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }
}
