/*
 * Binds the recovered_data_design layout, whose root is a ConstraintLayout, to three typed child
 * views, one of them a Material ShapeableImageView. inflate creates the tree and bind looks up the
 * three ids in order. If one is missing, bind throws naming it; otherwise it returns an instance
 * whose fields all point into that tree.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class RecoveredDataDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout separate from rootView. bind searches only below the root, so
   * data_backup_layout must be on a descendant.
   */
  @NonNull
  public final ConstraintLayout dataBackupLayout;

  @NonNull
  public final ShapeableImageView ivRecoveredFiles;

  @NonNull
  public final TextView tvRecoveredFileName;

  /**
   * Private, so instances come only from bind once all three lookups have succeeded.
   */
  private RecoveredDataDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dataBackupLayout, @NonNull ShapeableImageView ivRecoveredFiles,
      @NonNull TextView tvRecoveredFileName) {
    this.rootView = rootView;
    this.dataBackupLayout = dataBackupLayout;
    this.ivRecoveredFiles = ivRecoveredFiles;
    this.tvRecoveredFileName = tvRecoveredFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveredDataDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveredDataDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent by hand afterwards, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recovered_data_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveredDataDesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If more than one id is absent, only the first in this order is reported.
    missingId: {
      id = R.id.data_backup_layout;
      ConstraintLayout dataBackupLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataBackupLayout == null) {
        break missingId;
      }

      id = R.id.iv_recovered_files;
      // The view with this id must be a ShapeableImageView or a subclass of it, or the
      // assignment's cast throws ClassCastException.
      ShapeableImageView ivRecoveredFiles = ViewBindings.findChildViewById(rootView, id);
      if (ivRecoveredFiles == null) {
        break missingId;
      }

      id = R.id.tv_recovered_file_name;
      TextView tvRecoveredFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveredFileName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new RecoveredDataDesignBinding((ConstraintLayout) rootView, dataBackupLayout,
          ivRecoveredFiles, tvRecoveredFileName);
    }
    // Reached only through a break. The message ends with the full name, for example
    // :id/tv_recovered_file_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
