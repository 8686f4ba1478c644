/*
 * Binds the upload dialog's done button, circular progress indicator and three text views to typed
 * fields under a ConstraintLayout root. inflate builds dialog_upaloding_files and passes its root
 * to bind. bind looks up the five children by id in the order the fields are declared and refuses
 * to build the object if one is missing. Callers reach the views through the public fields and the
 * root through getRoot.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogUpalodingFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDoneUploading;

  @NonNull
  public final CircularProgressIndicator fileUploadingProgressBar;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvTotalFilesTransfer;

  private DialogUpalodingFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDoneUploading, @NonNull CircularProgressIndicator fileUploadingProgressBar,
      @NonNull TextView tvPercentage, @NonNull TextView tvTop,
      @NonNull TextView tvTotalFilesTransfer) {
    this.rootView = rootView;
    this.btnDoneUploading = btnDoneUploading;
    this.fileUploadingProgressBar = fileUploadingProgressBar;
    this.tvPercentage = tvPercentage;
    this.tvTop = tvTop;
    this.tvTotalFilesTransfer = tvTotalFilesTransfer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpalodingFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpalodingFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Adding to parent happens below only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_upaloding_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpalodingFilesBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; after an early break it still names the missing view.
    int id;
    missingId: {
      id = R.id.btn_done_uploading;
      Button btnDoneUploading = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneUploading == null) {
        break missingId;
      }

      id = R.id.file_uploading_progress_bar;
      CircularProgressIndicator fileUploadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadingProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_total_files_transfer;
      TextView tvTotalFilesTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFilesTransfer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // five children were found.
      return new DialogUpalodingFilesBinding((ConstraintLayout) rootView, btnDoneUploading,
          fileUploadingProgressBar, tvPercentage, tvTop, tvTotalFilesTransfer);
    }
    // getResourceName gives the package-qualified name, so a missing tv_top yields a message
    // ending in id/tv_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
