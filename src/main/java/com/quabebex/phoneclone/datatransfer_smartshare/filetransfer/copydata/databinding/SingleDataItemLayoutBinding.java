/*
 * Maps single_data_item_layout to a binding with an image view, a nested RelativeLayout and a text
 * view under a RelativeLayout root. inflate creates the tree and calls bind. bind resolves the
 * three ids in order, then either constructs the binding or throws, naming the first missing id.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class SingleDataItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFolder;

  @NonNull
  public final RelativeLayout relativeCategory;

  @NonNull
  public final TextView txtCategory;

  private SingleDataItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFolder, @NonNull RelativeLayout relativeCategory,
      @NonNull TextView txtCategory) {
    this.rootView = rootView;
    this.imgFolder = imgFolder;
    this.relativeCategory = relativeCategory;
    this.txtCategory = txtCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleDataItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleDataItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The inflater never attaches the view
    // itself, so addView below is the only place that can attach it.
    View root = inflater.inflate(R.layout.single_data_item_layout, parent, false);
    // A null parent combined with attachToParent set to true ends in a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleDataItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // img_folder is searched first. If it is missing, neither of the other two ids is looked up.
      id = R.id.img_folder;
      ImageView imgFolder = rootView.findViewById(id);
      if (imgFolder == null) {
        break missingId;
      }

      id = R.id.relative_category;
      // If the view with this id is not a RelativeLayout, assigning the result throws
      // ClassCastException rather than breaking out of the block.
      RelativeLayout relativeCategory = rootView.findViewById(id);
      if (relativeCategory == null) {
        break missingId;
      }

      id = R.id.txt_category;
      TextView txtCategory = rootView.findViewById(id);
      if (txtCategory == null) {
        break missingId;
      }

      // All three views were found. The cast throws ClassCastException if the bound root is not a
      // RelativeLayout.
      return new SingleDataItemLayoutBinding((RelativeLayout) rootView, imgFolder,
          relativeCategory, txtCategory);
    }
    // id holds the id of the failed lookup. Its resource name is read from the root's Resources
    // and placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
