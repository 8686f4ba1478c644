package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models;

/**
 * A call log entry, held by MainMiscModel.
 */
public class CallLogModel {
}
