/*
 * Binds a Drive list row's two image views and its name text under a ConstraintLayout root. Either
 * inflate overload builds itemview_drive and hands its root to bind. bind can also take a row view
 * built elsewhere, as long as that view is a ConstraintLayout holding all three ids.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class ItemviewDriveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvName;

  private ItemviewDriveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivMore, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivMore = ivMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call. With a parent given, the root takes that parent's layout
    // params, and it is added only when attachToParent is true, which then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.itemview_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewDriveBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup. A missing iv_more, for example, ends the block after iv is
    // found, and the message names iv_more.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemviewDriveBinding((ConstraintLayout) rootView, iv, ivMore, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
