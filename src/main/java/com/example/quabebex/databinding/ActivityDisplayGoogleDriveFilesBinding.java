/*
 * Binds the three views of activity_display_google_drive_files: a banner container, a RecyclerView
 * and the text view tvNoFiles. bind looks each one up under the root and throws with the resource
 * name of the first one that is absent. inflate creates the layout and then delegates to bind.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class ActivityDisplayGoogleDriveFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNoFiles;

  private ActivityDisplayGoogleDriveFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull RecyclerView rv, @NonNull TextView tvNoFiles) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.rv = rv;
    this.tvNoFiles = tvNoFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayGoogleDriveFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayGoogleDriveFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches here. attachToParent is carried out by the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_display_google_drive_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayGoogleDriveFilesBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves the block with id set to that view's id, which leads to the throw
    // below.
    missingId: {
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_no_files;
      TextView tvNoFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFiles == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout must have that as its top element.
      return new ActivityDisplayGoogleDriveFilesBinding((ConstraintLayout) rootView, bannerLayout,
          rv, tvNoFiles);
    }
    // Builds the message from the resource name rather than the number, so the missing view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
