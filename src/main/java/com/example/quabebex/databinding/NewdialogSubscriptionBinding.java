/*
 * Gives typed access to the views of the newdialog_subscription layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up twenty-seven child views by
 * resource id and hands them, with the root, to the private constructor. Every lookup must succeed
 * or bind throws, so each public field of a returned instance is non-null. The fields are final,
 * so an instance stays tied to the one view tree it was built from. The layout's root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class NewdialogSubscriptionBinding implements ViewBinding {
  /**
   * Holds the root of the inflated tree, kept private and returned by getRoot. It is the same
   * object bind received, only cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinues;

  @NonNull
  public final Button btnSubs;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clHalfYearly;

  @NonNull
  public final ConstraintLayout clMonthly;

  @NonNull
  public final ConstraintLayout clYearly;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNodataloss;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ScrollView scroolview;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHalf;

  @NonNull
  public final TextView tvLimitedAccess;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvNodataloss;

  @NonNull
  public final TextView tvPremiumAccess;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermOfUse;

  @NonNull
  public final TextView tvYearly;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View viewHalf;

  @NonNull
  public final View viewMonthly;

  @NonNull
  public final View viewYearly;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null. It stores each reference as given and does no lookup of its own.
   */
  private NewdialogSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinues, @NonNull Button btnSubs, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout clHalfYearly, @NonNull ConstraintLayout clMonthly,
      @NonNull ConstraintLayout clYearly, @NonNull ImageView imageView10,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView ivClose,
      @NonNull ImageView ivNodataloss, @NonNull ImageView ivPremium,
      @NonNull ScrollView scroolview, @NonNull TextView tvDescription, @NonNull TextView tvHalf,
      @NonNull TextView tvLimitedAccess, @NonNull TextView tvMonthly,
      @NonNull TextView tvNodataloss, @NonNull TextView tvPremiumAccess,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermOfUse, @NonNull TextView tvYearly,
      @NonNull View view4, @NonNull View view5, @NonNull View viewHalf,
      @NonNull View viewMonthly, @NonNull View viewYearly) {
    this.rootView = rootView;
    this.btnContinues = btnContinues;
    this.btnSubs = btnSubs;
    this.cl = cl;
    this.clHalfYearly = clHalfYearly;
    this.clMonthly = clMonthly;
    this.clYearly = clYearly;
    this.imageView10 = imageView10;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.ivClose = ivClose;
    this.ivNodataloss = ivNodataloss;
    this.ivPremium = ivPremium;
    this.scroolview = scroolview;
    this.tvDescription = tvDescription;
    this.tvHalf = tvHalf;
    this.tvLimitedAccess = tvLimitedAccess;
    this.tvMonthly = tvMonthly;
    this.tvNodataloss = tvNodataloss;
    this.tvPremiumAccess = tvPremiumAccess;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermOfUse = tvTermOfUse;
    this.tvYearly = tvYearly;
    this.view4 = view4;
    this.view5 = view5;
    this.viewHalf = viewHalf;
    this.viewMonthly = viewMonthly;
    this.viewYearly = viewYearly;
  }

  /**
   * The covariant return type lets callers use ConstraintLayout methods on the root without
   * casting it again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no LayoutParams from a container. The
   * caller must add getRoot() to a parent itself if one is needed.
   */
  @NonNull
  public static NewdialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewdialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the root is added by hand below. This keeps the View
    // returned by inflate equal to the layout's own root in both cases, rather than the parent. A
    // given parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.newdialog_subscription, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a ConstraintLayout and its
   * descendants carry every id checked below.
   */
  @NonNull
  public static NewdialogSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the fixed order below and stop at the first null, so when several views are
    // missing only the first is reported. id is reassigned before each lookup, so it still holds
    // the failing id after the break.
    missingId: {
      id = R.id.btn_continues;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // The result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      Button btnContinues = ViewBindings.findChildViewById(rootView, id);
      if (btnContinues == null) {
        break missingId;
      }

      id = R.id.btn_subs;
      Button btnSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnSubs == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_half_yearly;
      ConstraintLayout clHalfYearly = ViewBindings.findChildViewById(rootView, id);
      if (clHalfYearly == null) {
        break missingId;
      }

      id = R.id.cl_monthly;
      ConstraintLayout clMonthly = ViewBindings.findChildViewById(rootView, id);
      if (clMonthly == null) {
        break missingId;
      }

      id = R.id.cl_yearly;
      ConstraintLayout clYearly = ViewBindings.findChildViewById(rootView, id);
      if (clYearly == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_nodataloss;
      ImageView ivNodataloss = ViewBindings.findChildViewById(rootView, id);
      if (ivNodataloss == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.scroolview;
      ScrollView scroolview = ViewBindings.findChildViewById(rootView, id);
      if (scroolview == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_half;
      TextView tvHalf = ViewBindings.findChildViewById(rootView, id);
      if (tvHalf == null) {
        break missingId;
      }

      id = R.id.tv_limited_access;
      TextView tvLimitedAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedAccess == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_nodataloss;
      TextView tvNodataloss = ViewBindings.findChildViewById(rootView, id);
      if (tvNodataloss == null) {
        break missingId;
      }

      id = R.id.tv_premium_access;
      TextView tvPremiumAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumAccess == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_term_of_use;
      TextView tvTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermOfUse == null) {
        break missingId;
      }

      id = R.id.tv_yearly;
      TextView tvYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvYearly == null) {
        break missingId;
      }

      // Underscored ids map to camel-case fields here, for example view_4 to view4 and
      // cl_half_yearly to clHalfYearly.
      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view_half;
      View viewHalf = ViewBindings.findChildViewById(rootView, id);
      if (viewHalf == null) {
        break missingId;
      }

      id = R.id.view_monthly;
      View viewMonthly = ViewBindings.findChildViewById(rootView, id);
      if (viewMonthly == null) {
        break missingId;
      }

      id = R.id.view_yearly;
      View viewYearly = ViewBindings.findChildViewById(rootView, id);
      if (viewYearly == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups found a view. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new NewdialogSubscriptionBinding((ConstraintLayout) rootView, btnContinues, btnSubs,
          cl, clHalfYearly, clMonthly, clYearly, imageView10, imageView7, imageView8, ivClose,
          ivNodataloss, ivPremium, scroolview, tvDescription, tvHalf, tvLimitedAccess, tvMonthly,
          tvNodataloss, tvPremiumAccess, tvPrivacyPolicy, tvTermOfUse, tvYearly, view4, view5,
          viewHalf, viewMonthly, viewYearly);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, in the
    // form package:id/entry. For example, if tv_yearly is absent, the message ends with
    // :id/tv_yearly.
    String missingId = rootView.getResources().getResourceName(id);
    // The name goes into the message, so the exception says which view the tree lacks rather than
    // leaving a bare null to surface later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
