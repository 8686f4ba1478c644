/*
 * Gives typed access to single_image_layout: an image view and a RelativeLayout under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind finds both children by
 * id and builds the binding only if both exist. Otherwise it throws, naming the first missing one.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class SingleImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final RelativeLayout relativeTick;

  private SingleImageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageItem,
      @NonNull RelativeLayout relativeTick) {
    this.rootView = rootView;
    this.imageItem = imageItem;
    this.relativeTick = relativeTick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching is left to the check that follows.
    View root = inflater.inflate(R.layout.single_image_layout, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleImageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.image_item;
      // image_item is looked up first. If it is missing, relative_tick is never searched.
      ImageView imageItem = rootView.findViewById(id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.relative_tick;
      RelativeLayout relativeTick = rootView.findViewById(id);
      if (relativeTick == null) {
        break missingId;
      }

      // Both views exist. The cast requires the bound root to be a RelativeLayout, or it throws
      // ClassCastException.
      return new SingleImageLayoutBinding((RelativeLayout) rootView, imageItem, relativeTick);
    }
    // The resource name of the failed id is looked up here to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
