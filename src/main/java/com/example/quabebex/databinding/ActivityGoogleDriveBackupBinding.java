/*
 * Binds the two buttons of activity_google_drive_backup, btnCreateFolder and btnUpload, to fields.
 * bind finds both below the root and throws with the resource name of whichever is missing first.
 * inflate produces the layout before calling bind.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class ActivityGoogleDriveBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateFolder;

  @NonNull
  public final Button btnUpload;

  private ActivityGoogleDriveBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateFolder, @NonNull Button btnUpload) {
    this.rootView = rootView;
    this.btnCreateFolder = btnCreateFolder;
    this.btnUpload = btnUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleDriveBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleDriveBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_google_drive_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleDriveBackupBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, a missing btn_create_folder is reported even if btn_upload is also
    // missing, because the first null ends the block.
    missingId: {
      id = R.id.btn_create_folder;
      Button btnCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFolder == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, so the layout's root element must be one.
      return new ActivityGoogleDriveBackupBinding((ConstraintLayout) rootView, btnCreateFolder,
          btnUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException carrying the missing view's name instead of returning null to
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
