/*
 * Gives typed references to the fourteen required views of the activity_hot_spot_creation layout,
 * including a Material FloatingActionButton, an image view and a social-media row. The inflate
 * methods build the tree and pass its root to bind, which checks each id in a fixed order and
 * either returns a full binding or throws naming the first absent id. The instance holds only view
 * references and performs no work of its own after it is built.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Every field is final and non-null, assigned once by the private constructor that only bind
 * calls.
 */
public final class ActivityHotSpotCreationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final FloatingActionButton btnRefresh;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutcenter;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivNextbtn;

  @NonNull
  public final LinearLayout layoutSocialMedia;

  @NonNull
  public final View phoneView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ConstraintLayout topConstraintLayouts;

  @NonNull
  public final TextView tvSocial;

  @NonNull
  public final TextView tvSocialMedia;

  private ActivityHotSpotCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull FloatingActionButton btnRefresh,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayoutcenter,
      @NonNull ImageView ivCode, @NonNull ImageView ivNextbtn,
      @NonNull LinearLayout layoutSocialMedia, @NonNull View phoneView, @NonNull TextView textView,
      @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull ConstraintLayout topConstraintLayouts, @NonNull TextView tvSocial,
      @NonNull TextView tvSocialMedia) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnRefresh = btnRefresh;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutcenter = constraintLayoutcenter;
    this.ivCode = ivCode;
    this.ivNextbtn = ivNextbtn;
    this.layoutSocialMedia = layoutSocialMedia;
    this.phoneView = phoneView;
    this.textView = textView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.topConstraintLayouts = topConstraintLayouts;
    this.tvSocial = tvSocial;
    this.tvSocialMedia = tvSocialMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotSpotCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout size attributes are not applied as params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotSpotCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and attaching below means the parent only supplies layout
    // params during this call.
    View root = inflater.inflate(R.layout.activity_hot_spot_creation, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotSpotCreationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null lookup breaks out with id holding the id that failed; the lines after the block
    // turn it into a message.
    missingId: {
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      // The lookup's return type is inferred from the variable, so a view with this id that is not
      // a FloatingActionButton throws ClassCastException here rather than reaching the null check.
      FloatingActionButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraint_layoutcenter;
      ConstraintLayout constraintLayoutcenter = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutcenter == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_nextbtn;
      ImageView ivNextbtn = ViewBindings.findChildViewById(rootView, id);
      if (ivNextbtn == null) {
        break missingId;
      }

      id = R.id.layout_social_media;
      LinearLayout layoutSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialMedia == null) {
        break missingId;
      }

      id = R.id.phone_view;
      // Declared as plain View, so any view type carrying phone_view passes; only its absence
      // fails.
      View phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      // Order decides what is reported: with both textView4 and tv_social missing, the loop stops
      // and reports textView4.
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

      id = R.id.tv_social;
      TextView tvSocial = ViewBindings.findChildViewById(rootView, id);
      if (tvSocial == null) {
        break missingId;
      }

      id = R.id.tv_social_media;
      TextView tvSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialMedia == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; the root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityHotSpotCreationBinding((ConstraintLayout) rootView, bannerLayout, btnRefresh,
          constraintLayout, constraintLayoutcenter, ivCode, ivNextbtn, layoutSocialMedia, phoneView,
          textView, textView4, textView5, topConstraintLayouts, tvSocial, tvSocialMedia);
    }
    // getResourceName gives the package:type/entry name of the failing id, so the error text shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
