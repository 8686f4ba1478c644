package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

/**
 * One image in the images picker; saved as JSON under "imagesList".
 */
public class ImageModel {
    String path;
    /**
     * Fixed at construction; Gson writes the fields as "path" and "isCheck".
     */
    boolean isCheck;

    public ImageModel(String path, boolean isCheck) {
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
