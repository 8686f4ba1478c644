/*
 * Wraps the dialog_select_connect_layout tree, whose root is a CardView, and exposes its two text
 * views as final fields. inflate creates the tree and passes it to bind. bind looks up both ids
 * and builds the binding only if both are present. Otherwise it throws an exception naming the
 * missing id.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class DialogSelectConnectLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnManualConnect;

  @NonNull
  public final TextView btnQrConnect;

  private DialogSelectConnectLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView btnManualConnect, @NonNull TextView btnQrConnect) {
    this.rootView = rootView;
    this.btnManualConnect = btnManualConnect;
    this.btnQrConnect = btnQrConnect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectConnectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectConnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the CardView root. Attachment is handled by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_select_connect_layout, parent, false);
    // attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectConnectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // btn_manual_connect is checked first. If both views are missing, only this id appears in
      // the error.
      id = R.id.btn_manual_connect;
      TextView btnManualConnect = rootView.findViewById(id);
      if (btnManualConnect == null) {
        break missingId;
      }

      id = R.id.btn_qr_connect;
      TextView btnQrConnect = rootView.findViewById(id);
      if (btnQrConnect == null) {
        break missingId;
      }

      // Both views were found. The cast throws ClassCastException unless the root given to bind is
      // a CardView.
      return new DialogSelectConnectLayoutBinding((CardView) rootView, btnManualConnect,
          btnQrConnect);
    }
    // The numeric id of the failed lookup is resolved to its resource name, which becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
