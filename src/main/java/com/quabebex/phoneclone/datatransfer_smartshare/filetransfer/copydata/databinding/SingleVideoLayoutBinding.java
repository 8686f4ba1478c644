/*
 * Binds a video grid item layout to typed fields: a RelativeLayout root, a nested RelativeLayout
 * and an ImageView. inflate creates the view tree and hands its root to bind. bind finds both
 * children by id and fails with the resource name of the first one missing, so instances always
 * carry non-null children.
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

public final class SingleVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeTick;

  @NonNull
  public final ImageView videoItem;

  private SingleVideoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeTick, @NonNull ImageView videoItem) {
    this.rootView = rootView;
    this.relativeTick = relativeTick;
    this.videoItem = videoItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers a manual addView after inflation, so a true value needs a
    // non-null parent. The inflater receives the parent solely to compute layout params.
    View root = inflater.inflate(R.layout.single_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleVideoLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // relative_tick is checked before video_item. If both are absent, the error reports
      // relative_tick.
      id = R.id.relative_tick;
      RelativeLayout relativeTick = rootView.findViewById(id);
      if (relativeTick == null) {
        break missingId;
      }

      id = R.id.video_item;
      ImageView videoItem = rootView.findViewById(id);
      if (videoItem == null) {
        break missingId;
      }

      // Cast succeeds only when the root passed in is a RelativeLayout; any other view type throws
      // ClassCastException.
      return new SingleVideoLayoutBinding((RelativeLayout) rootView, relativeTick, videoItem);
    }
    // Uses the id left by the failed lookup to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
