/*
 * Callback interface passing an int position through onCategoryClick to implementers.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces;

public interface CategoryListner {
    void onCategoryClick(int pos);
}
