/*
 * Holds typed references to the children of the cancel-transfer dialog layout: two buttons and a
 * text view under a ConstraintLayout root. inflate produces dialog_cancel_transfer and passes its
 * root to bind. bind returns a complete instance or throws a NullPointerException naming the first
 * missing id. getRoot returns the root for the caller to display.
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

public final class DialogCancelTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoTransfer;

  @NonNull
  public final Button btnYesTransfer;

  @NonNull
  public final TextView textView;

  private DialogCancelTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNoTransfer, @NonNull Button btnYesTransfer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnNoTransfer = btnNoTransfer;
    this.btnYesTransfer = btnYesTransfer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the layout root is what gets bound; a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_cancel_transfer, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelTransferBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_no_transfer;
      Button btnNoTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnNoTransfer == null) {
        break missingId;
      }

      id = R.id.btn_yes_transfer;
      Button btnYesTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnYesTransfer == null) {
        break missingId;
      }

      // The same id name, textView, appears in other layouts. The lookup is limited to the
      // descendants of rootView, so only this dialog's view can match.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when both buttons and the text view were found. The root must be a
      // ConstraintLayout for this cast to succeed.
      return new DialogCancelTransferBinding((ConstraintLayout) rootView, btnNoTransfer,
          btnYesTransfer, textView);
    }
    // Maps the id still held by id, which is the first lookup that failed, to its readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
