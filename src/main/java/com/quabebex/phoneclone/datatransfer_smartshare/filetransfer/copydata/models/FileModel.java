package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

/**
 * One document in the file picker; saved as JSON under "filesList".
 */
public class FileModel {
    String path;
    /**
     * Both fields are fixed at construction. Gson writes them under their own names, "path" and
     * "isCheck".
     */
    boolean isCheck;

    public FileModel(String path, boolean isCheck) {
        this.path = path;
        this.isCheck = isCheck;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return isCheck;
    }
}
