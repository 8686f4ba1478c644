/*
 * Collects the banner container, send button, checkbox, back arrow and RecyclerView of
 * activity_display_list_of_data into one object. bind checks them in that order and throws
 * NullPointerException naming the first one it cannot find. Otherwise it hands all five, plus the
 * root, to the private constructor. Callers use inflate, then getRoot for setContentView.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class ActivityDisplayListOfDataBinding implements ViewBinding {
  /**
   * The same object that bind was given, now typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final Button btnSend;

  /**
   * A single CheckBox found by the id checkbox; the binding only holds it and sets no listener.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDisplayListOfDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull Button btnSend, @NonNull CheckBox checkbox,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnSend = btnSend;
    this.checkbox = checkbox;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayListOfDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a root that is not placed in any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayListOfDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_display_list_of_data, parent, false);
    if (attachToParent) {
      // This is the only place the root is added, and only when asked; parent must then be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayListOfDataBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the block for the error message.
    int id;
    missingId: {
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // If btn_send was found but this lookup fails, id now holds R.id.checkbox, and that is the
      // name the exception reports.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityDisplayListOfDataBinding((ConstraintLayout) rootView, bannerLayout,
          btnSend, checkbox, ivBack, recyclerView);
    }
    // Reached only when a lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
