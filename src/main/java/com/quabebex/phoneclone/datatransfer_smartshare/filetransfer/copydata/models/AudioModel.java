/*
 * Holds one audio file's path, name, album and artist plus a picked flag, each readable and
 * writable through a plain getter and setter pair. The object keeps no other state and does no
 * checks, so any field may be null.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

/**
 * One audio file in the audio picker; saved as JSON under "audiosList".
 */
public class AudioModel {
    String aPath;
    String aName;
    String aAlbum;
    String aArtist;
    boolean isCheck;

    /**
     * An object made here has every String null and isCheck false until its setters fill it.
     */
    public AudioModel() {
    }

    public AudioModel(String aPath, String aName, String aAlbum, String aArtist, boolean isCheck) {
        this.aPath = aPath;
        this.aName = aName;
        this.aAlbum = aAlbum;
        this.aArtist = aArtist;
        this.isCheck = isCheck;
    }

    public String getaPath() {
        return aPath;
    }

    public void setaPath(String aPath) {
        this.aPath = aPath;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public String getaAlbum() {
        return aAlbum;
    }

    public void setaAlbum(String aAlbum) {
        this.aAlbum = aAlbum;
    }

    public String getaArtist() {
        return aArtist;
    }

    public void setaArtist(String aArtist) {
        this.aArtist = aArtist;
    }

    /**
     * The picked flag that setCheck flips when the user ticks or unticks this file.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
