/*
 * Binds the notification_custom layout, whose root is a RelativeLayout, to seven typed child
 * views. The inflate overloads create the tree and delegate to bind. bind resolves every id in
 * order and throws on the first missing one, so a returned instance has no null fields. It shares
 * the ids iv_app, tv_app_name, tv_app_name_1 and view with the big notification binding, but those
 * are looked up in a separate tree for each instance.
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

public final class NotificationCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpenApp;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppName1;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The id view resolves to an ImageView here, so the layout must declare that view with an
   * ImageView class.
   */
  @NonNull
  public final ImageView view;

  /**
   * Only bind calls this constructor, after checking each argument for null.
   */
  private NotificationCustomBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpenApp,
      @NonNull ImageView ivApp, @NonNull TextView tvAppName, @NonNull TextView tvAppName1,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull ImageView view) {
    this.rootView = rootView;
    this.btnOpenApp = btnOpenApp;
    this.ivApp = ivApp;
    this.tvAppName = tvAppName;
    this.tvAppName1 = tvAppName1;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the returned View as the layout root. The
    // parent only lends LayoutParams during inflation. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.notification_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If several ids are missing, only the first in this sequence is named in the exception.
    missingId: {
      id = R.id.btn_open_app;
      Button btnOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenApp == null) {
        break missingId;
      }

      id = R.id.iv_app;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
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

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // findChildViewById does not test the root itself, so a view id set on the root
      // RelativeLayout would not be found here.
      id = R.id.view;
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after every child was
      // found.
      return new NotificationCustomBinding((RelativeLayout) rootView, btnOpenApp, ivApp,
          tvAppName, tvAppName1, tvMessage, tvTitle, view);
    }
    // Turns the failing id into its full name, package:id/entry, for example one ending in
    // :id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
