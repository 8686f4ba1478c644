/*
 * Binds a received-item layout to typed fields: a RelativeLayout root, an install Button, an
 * ImageView and a TextView. The inflate overloads inflate the layout and pass the root to bind.
 * bind resolves the three children by id and throws on the first one absent, so a returned binding
 * never holds a null field.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class SingleReceiveDataLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final ImageView ivReceiveData;

  @NonNull
  public final TextView tvReceiveData;

  private SingleReceiveDataLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnInstall, @NonNull ImageView ivReceiveData,
      @NonNull TextView tvReceiveData) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.ivReceiveData = ivReceiveData;
    this.tvReceiveData = tvReceiveData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleReceiveDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleReceiveDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand afterwards and only
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.single_receive_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleReceiveDataLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order btn_install, iv_receiveData, tv_receiveData; the first that returns
    // null ends the search.
    missingId: {
      id = R.id.btn_install;
      Button btnInstall = rootView.findViewById(id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.iv_receiveData;
      ImageView ivReceiveData = rootView.findViewById(id);
      if (ivReceiveData == null) {
        break missingId;
      }

      id = R.id.tv_receiveData;
      TextView tvReceiveData = rootView.findViewById(id);
      if (tvReceiveData == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new SingleReceiveDataLayoutBinding((RelativeLayout) rootView, btnInstall,
          ivReceiveData, tvReceiveData);
    }
    // Turns the id of the first missing child into its resource name for the exception text. For
    // example, with the button and image found but no text view, the message names tv_receiveData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
