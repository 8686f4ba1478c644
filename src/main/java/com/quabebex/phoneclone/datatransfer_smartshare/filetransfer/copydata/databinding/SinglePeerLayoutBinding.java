/*
 * Binds a peer row layout to typed fields: a RelativeLayout root, a connect Button and a name
 * TextView. Both inflate methods lead into bind. bind looks up each child by id and builds an
 * instance only when every lookup succeeds, so each public field is non-null once an instance
 * exists.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class SinglePeerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPeerConnect;

  @NonNull
  public final TextView txtPeerName;

  private SinglePeerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPeerConnect, @NonNull TextView txtPeerName) {
    this.rootView = rootView;
    this.btnPeerConnect = btnPeerConnect;
    this.txtPeerName = txtPeerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePeerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglePeerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view.
    // The view is added below only when attachToParent is true, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.single_peer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePeerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Children are looked up in a fixed order, button first, then text; the first null lookup
    // skips the rest.
    missingId: {
      id = R.id.btn_peer_connect;
      Button btnPeerConnect = rootView.findViewById(id);
      if (btnPeerConnect == null) {
        break missingId;
      }

      id = R.id.txt_peer_name;
      TextView txtPeerName = rootView.findViewById(id);
      if (txtPeerName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView itself is a RelativeLayout.
      return new SinglePeerLayoutBinding((RelativeLayout) rootView, btnPeerConnect, txtPeerName);
    }
    // id still holds the last id tried, so the message names the first child not found. For
    // example, when only the button is present, it names txt_peer_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
