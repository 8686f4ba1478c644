/*
 * Binds the notification_custom_big layout, whose root is a RelativeLayout, to eight typed child
 * views. The two inflate overloads build the tree and pass the root to bind. bind finds each child
 * by id in a fixed order and builds an instance only if all eight exist. Otherwise it throws with
 * the name of the first id it could not find.
 */
package com.example.quabebex.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class NotificationCustomBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpenAppBig;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final ImageView ivMainBig;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppName1;

  @NonNull
  public final TextView tvMessageBig;

  @NonNull
  public final TextView tvTitleBig;

  /**
   * Looked up by the id view and typed as ImageView, so the view with that id in the layout must
   * be an ImageView or the lookup's cast fails.
   */
  @NonNull
  public final ImageView view;

  /**
   * Private, so only bind creates instances, and only after checking every argument for null.
   */
  private NotificationCustomBigBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOpenAppBig, @NonNull ImageView ivApp, @NonNull ImageView ivMainBig,
      @NonNull TextView tvAppName, @NonNull TextView tvAppName1, @NonNull TextView tvMessageBig,
      @NonNull TextView tvTitleBig, @NonNull ImageView view) {
    this.rootView = rootView;
    this.btnOpenAppBig = btnOpenAppBig;
    this.ivApp = ivApp;
    this.ivMainBig = ivMainBig;
    this.tvAppName = tvAppName;
    this.tvAppName1 = tvAppName1;
    this.tvMessageBig = tvMessageBig;
    this.tvTitleBig = tvTitleBig;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCustomBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCustomBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root comes back. Adding the root to
    // parent is then done by hand, which requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.notification_custom_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCustomBigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups sets which id is reported when several are missing. id always holds the
    // id of the lookup that just failed.
    missingId: {
      id = R.id.btn_open_app_big;
      Button btnOpenAppBig = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAppBig == null) {
        break missingId;
      }

      id = R.id.iv_app;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.iv_main_big;
      ImageView ivMainBig = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBig == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_name_1;
      TextView tvAppName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName1 == null) {
        break missingId;
      }

      id = R.id.tv_message_big;
      TextView tvMessageBig = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBig == null) {
        break missingId;
      }

      id = R.id.tv_title_big;
      TextView tvTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBig == null) {
        break missingId;
      }

      // Searches only below the root, so the id view must sit on a descendant, not on the
      // RelativeLayout itself.
      id = R.id.view;
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a RelativeLayout. Any other class throws
      // ClassCastException here even when all eight children were found.
      return new NotificationCustomBigBinding((RelativeLayout) rootView, btnOpenAppBig, ivApp,
          ivMainBig, tvAppName, tvAppName1, tvMessageBig, tvTitleBig, view);
    }
    // getResourceName turns the failing int id into a name of the form package:id/entry, for
    // example one ending in :id/tv_title_big.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
