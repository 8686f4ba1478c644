/*
 * Holds typed references to the views of the activity_data_receiver layout, found once by id so
 * callers can reach them as fields. inflate builds the layout and hands the root to bind, which
 * looks up each required view and throws if any is absent. getRoot returns that same root for
 * setContentView or a parent. Instances come only from inflate or bind, because the constructor is
 * private.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;
import com.skyfishjy.library.RippleBackground;

public final class ActivityDataReceiverBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout, a narrower type than the View that
   * ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView ivNextbtn;

  @NonNull
  public final ImageView ivUploading;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View phoneView;

  /**
   * Comes from the com.skyfishjy ripple library rather than the platform widgets, but is looked up
   * like any other view.
   */
  @NonNull
  public final RippleBackground ripple;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ConstraintLayout topConstraintLayouts;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvPercentage;

  private ActivityDataReceiverBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull Button btnCancel, @NonNull Button btnDone,
      @NonNull ImageView ivNextbtn, @NonNull ImageView ivUploading, @NonNull View phoneView,
      @NonNull RippleBackground ripple, @NonNull TextView textView, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull ConstraintLayout topConstraintLayouts,
      @NonNull TextView tvCompleted, @NonNull TextView tvPercentage) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.ivNextbtn = ivNextbtn;
    this.ivUploading = ivUploading;
    this.phoneView = phoneView;
    this.ripple = ripple;
    this.textView = textView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.topConstraintLayouts = topConstraintLayouts;
    this.tvCompleted = tvCompleted;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root itself afterwards. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_data_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataReceiverBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block. Each lookup that returns null breaks out of it, which skips the
    // constructor and falls through to the throw. For example, if banner_layout is found but
    // btn_cancel is not, id still holds btn_cancel when the block is left.
    missingId: {
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.iv_nextbtn;
      ImageView ivNextbtn = ViewBindings.findChildViewById(rootView, id);
      if (ivNextbtn == null) {
        break missingId;
      }

      id = R.id.iv_uploading;
      ImageView ivUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivUploading == null) {
        break missingId;
      }

      id = R.id.phone_view;
      View phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.ripple;
      RippleBackground ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.top_constraint_layouts;
      ConstraintLayout topConstraintLayouts = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayouts == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityDataReceiverBinding((ConstraintLayout) rootView, bannerLayout, btnCancel,
          btnDone, ivNextbtn, ivUploading, phoneView, ripple, textView, textView4, textView5,
          topConstraintLayouts, tvCompleted, tvPercentage);
    }
    // Turns the numeric id into its resource name for the message, such as
    // com.example.quabebex:id/tv_percentage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
