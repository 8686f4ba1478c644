package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

/**
 * One video in the video picker, by file path; saved as JSON under "videosList".
 */
public class VideoModel {
    /**
     * Holds a file path from MediaStore's DATA column, not a content URI; matched by string
     * equality.
     */
    String videoUri;
    boolean isCheck;

    public VideoModel(String videoUri, boolean isCheck) {
        this.videoUri = videoUri;
        this.isCheck = isCheck;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public boolean isCheck() {
        return isCheck;
    }
}
