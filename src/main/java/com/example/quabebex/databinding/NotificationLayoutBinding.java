/*
 * Binds the notification_layout layout, whose root is a RelativeLayout, to seven typed child
 * views, one of them a ProgressBar. Callers either inflate through the two inflate overloads or
 * pass an existing tree to bind. bind resolves ids in a fixed order and throws naming the first
 * one absent. A returned instance therefore has every field set, each pointing into the one tree
 * given.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class NotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivApp;

  /**
   * Bound from the id progressBar_notification. The field name is that id in camel case, without
   * the underscore.
   */
  @NonNull
  public final ProgressBar progressBarNotification;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvNotificationCurrentData;

  @NonNull
  public final TextView tvNotificationFilesSend;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final ImageView view;

  /**
   * Only reached from bind, so every reference passed in has already been checked for null.
   */
  private NotificationLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivApp,
      @NonNull ProgressBar progressBarNotification, @NonNull TextView tvAppName,
      @NonNull TextView tvNotificationCurrentData, @NonNull TextView tvNotificationFilesSend,
      @NonNull TextView tvTop, @NonNull ImageView view) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.progressBarNotification = progressBarNotification;
    this.tvAppName = tvAppName;
    this.tvNotificationCurrentData = tvNotificationCurrentData;
    this.tvNotificationFilesSend = tvNotificationFilesSend;
    this.tvTop = tvTop;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, is returned. Attaching is done by
    // addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id before it runs, so at the break id is the first one that returned
    // null. Lookups after it are skipped.
    missingId: {
      id = R.id.iv_app;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.progressBar_notification;
      ProgressBar progressBarNotification = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNotification == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The id tv_notification_currentData keeps its mixed case. The field name only drops the
      // underscores and capitalises the word after each one.
      id = R.id.tv_notification_currentData;
      TextView tvNotificationCurrentData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCurrentData == null) {
        break missingId;
      }

      id = R.id.tv_notification_files_send;
      TextView tvNotificationFilesSend = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationFilesSend == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The id view must belong to an ImageView below the root. A view of another class with this
      // id fails the cast instead of reaching the missing-view path.
      id = R.id.view;
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new NotificationLayoutBinding((RelativeLayout) rootView, ivApp,
          progressBarNotification, tvAppName, tvNotificationCurrentData, tvNotificationFilesSend,
          tvTop, view);
    }
    // Produces a message ending in the full resource name, for example :id/tv_top when that view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
