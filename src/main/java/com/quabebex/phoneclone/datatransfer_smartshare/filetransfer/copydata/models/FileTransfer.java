package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

import java.io.Serializable;

/**
 * The header sent before each item: the sender's path, the name to save it under (or
 * "migrationcontact" / "migrationevent" for the lists), its size in bytes and the number of items of
 * the whole transfer.
 */
public class FileTransfer implements Serializable {
    /**
     * Deserialized on the other phone as this class, so both sides need the same fields. path and
     * size have no getters here.
     */
    String path;
    String name;
    long size;
    /**
     * The same whole-transfer item count is repeated in every header.
     */
    int total;

    public FileTransfer(String path, String name, long size, int total) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }
}
