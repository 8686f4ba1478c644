/*
 * Holds typed references to the views of the activity_select_user_type_device layout. It uses the
 * same flow as the other bindings: inflate builds the layout, bind looks up each child by id, and
 * the private constructor stores the results in final fields. Thirty-seven of the thirty-eight
 * public fields come from id lookups. upperLayout is instead the root itself, so it and getRoot
 * always return the same object. If any lookup returns null, bind stops and throws a
 * NullPointerException naming the first missing id, so no partly filled binding is ever returned.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.example.quabebex.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implements ViewBinding, so getRoot gives the top view of this layout to any code expecting that
 * interface.
 */
public final class ActivitySelectUserTypeDeviceBinding implements ViewBinding {
  /**
   * Receives the same object as upperLayout, because bind passes the cast root for both
   * constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Starts with an uppercase letter to match its id, RecoveredData. It is a different view from
   * recoveredDataLayout and tvRecoveredData, which each have their own ids.
   */
  @NonNull
  public final CardView RecoveredData;

  /**
   * A RelativeLayout here, while the other screen's banner_layout is a LinearLayout. The same id
   * name therefore gives different field types per layout, and code shared between the two screens
   * cannot rely on one type.
   */
  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  /**
   * dataHistoryLayout (a ConstraintLayout) and dataHistoryLayout1 (a CardView) are separate views
   * with separate ids. The same pairing holds for dataRecoveryLayout and dataRecoveryLayout1.
   */
  @NonNull
  public final ConstraintLayout dataHistoryLayout;

  @NonNull
  public final CardView dataHistoryLayout1;

  @NonNull
  public final ConstraintLayout dataRecoveryLayout;

  @NonNull
  public final CardView dataRecoveryLayout1;

  @NonNull
  public final ImageView imageView1;

  /**
   * indecator1 to indecator3 are three ShapeableImageView instances, named with the spelling used
   * by their ids.
   */
  @NonNull
  public final ShapeableImageView indecator1;

  @NonNull
  public final ShapeableImageView indecator2;

  @NonNull
  public final ShapeableImageView indecator3;

  @NonNull
  public final ImageView ivDatahistory;

  @NonNull
  public final ImageView ivDatarecovery;

  @NonNull
  public final ImageView ivDrawer;

  /**
   * ivNextDataHistory and ivNextdatahistory differ only in letter case but come from two ids,
   * ivNextDataHistory and iv_nextdatahistory. They are distinct views, and using the wrong one
   * still compiles.
   */
  @NonNull
  public final ImageView ivNextDataHistory;

  @NonNull
  public final ImageView ivNextdatahistory;

  @NonNull
  public final ImageView ivNextdatarecovery;

  /**
   * A LottieAnimationView despite the iv prefix, so it offers the Lottie animation calls on top of
   * the image view methods.
   */
  @NonNull
  public final LottieAnimationView ivSubscription;

  @NonNull
  public final ImageView ivrRecovereddata;

  @NonNull
  public final ConstraintLayout lowerLayout;

  @NonNull
  public final CardView newPhoneLayout;

  @NonNull
  public final ImageView oldPhone;

  @NonNull
  public final CardView oldPhoneLayout;

  @NonNull
  public final TextView oldPhoneReceiverTv;

  @NonNull
  public final TextView oldPhoneTv;

  @NonNull
  public final ConstraintLayout recoveredDataLayout;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ConstraintLayout topconstraintLayout;

  @NonNull
  public final TextView tvCloudFeature;

  @NonNull
  public final TextView tvDatahistory;

  @NonNull
  public final TextView tvDatarecovery;

  @NonNull
  public final TextView tvRecoveredData;

  /**
   * Not found by id. bind sets it from the root view itself.
   */
  @NonNull
  public final ConstraintLayout upperLayout;

  /**
   * A ViewPager2, found by id like the other children, but checked last and after the root cast.
   */
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private so that only bind creates instances, after every argument has been checked for null.
   * rootView and upperLayout arrive as the same reference.
   */
  private ActivitySelectUserTypeDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView RecoveredData, @NonNull RelativeLayout bannerLayout,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout dataHistoryLayout, @NonNull CardView dataHistoryLayout1,
      @NonNull ConstraintLayout dataRecoveryLayout, @NonNull CardView dataRecoveryLayout1,
      @NonNull ImageView imageView1, @NonNull ShapeableImageView indecator1,
      @NonNull ShapeableImageView indecator2, @NonNull ShapeableImageView indecator3,
      @NonNull ImageView ivDatahistory, @NonNull ImageView ivDatarecovery,
      @NonNull ImageView ivDrawer, @NonNull ImageView ivNextDataHistory,
      @NonNull ImageView ivNextdatahistory, @NonNull ImageView ivNextdatarecovery,
      @NonNull LottieAnimationView ivSubscription, @NonNull ImageView ivrRecovereddata,
      @NonNull ConstraintLayout lowerLayout, @NonNull CardView newPhoneLayout,
      @NonNull ImageView oldPhone, @NonNull CardView oldPhoneLayout,
      @NonNull TextView oldPhoneReceiverTv, @NonNull TextView oldPhoneTv,
      @NonNull ConstraintLayout recoveredDataLayout, @NonNull ScrollView scrollview,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView8,
      @NonNull ConstraintLayout topconstraintLayout, @NonNull TextView tvCloudFeature,
      @NonNull TextView tvDatahistory, @NonNull TextView tvDatarecovery,
      @NonNull TextView tvRecoveredData, @NonNull ConstraintLayout upperLayout,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.RecoveredData = RecoveredData;
    this.bannerLayout = bannerLayout;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.dataHistoryLayout = dataHistoryLayout;
    this.dataHistoryLayout1 = dataHistoryLayout1;
    this.dataRecoveryLayout = dataRecoveryLayout;
    this.dataRecoveryLayout1 = dataRecoveryLayout1;
    this.imageView1 = imageView1;
    this.indecator1 = indecator1;
    this.indecator2 = indecator2;
    this.indecator3 = indecator3;
    this.ivDatahistory = ivDatahistory;
    this.ivDatarecovery = ivDatarecovery;
    this.ivDrawer = ivDrawer;
    this.ivNextDataHistory = ivNextDataHistory;
    this.ivNextdatahistory = ivNextdatahistory;
    this.ivNextdatarecovery = ivNextdatarecovery;
    this.ivSubscription = ivSubscription;
    this.ivrRecovereddata = ivrRecovereddata;
    this.lowerLayout = lowerLayout;
    this.newPhoneLayout = newPhoneLayout;
    this.oldPhone = oldPhone;
    this.oldPhoneLayout = oldPhoneLayout;
    this.oldPhoneReceiverTv = oldPhoneReceiverTv;
    this.oldPhoneTv = oldPhoneTv;
    this.recoveredDataLayout = recoveredDataLayout;
    this.scrollview = scrollview;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView8 = textView8;
    this.topconstraintLayout = topconstraintLayout;
    this.tvCloudFeature = tvCloudFeature;
    this.tvDatahistory = tvDatahistory;
    this.tvDatarecovery = tvDatarecovery;
    this.tvRecoveredData = tvRecoveredData;
    this.upperLayout = upperLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUserTypeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a parent and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectUserTypeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, with attachToRoot false. The view is
    // attached by the explicit addView below, so it is added once. That call needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_user_type_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every creation path ends in bind, so the missing-view check applies no matter how the
    // binding was inflated.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectUserTypeDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each null result breaks out of this labeled block with id still set to the view being looked
    // for. The code after the block turns that id into the exception message, and only a run with
    // no breaks reaches the return.
    missingId: {
      // The order of checks sets which id is reported. For example, if RecoveredData and viewpager
      // are both missing, the message names only RecoveredData.
      id = R.id.RecoveredData;
      CardView RecoveredData = ViewBindings.findChildViewById(rootView, id);
      if (RecoveredData == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.data_history_layout;
      ConstraintLayout dataHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataHistoryLayout == null) {
        break missingId;
      }

      id = R.id.data_history_layout1;
      CardView dataHistoryLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dataHistoryLayout1 == null) {
        break missingId;
      }

      id = R.id.dataRecoveryLayout;
      ConstraintLayout dataRecoveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataRecoveryLayout == null) {
        break missingId;
      }

      id = R.id.dataRecoveryLayout1;
      CardView dataRecoveryLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dataRecoveryLayout1 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.indecator1;
      ShapeableImageView indecator1 = ViewBindings.findChildViewById(rootView, id);
      if (indecator1 == null) {
        break missingId;
      }

      id = R.id.indecator2;
      ShapeableImageView indecator2 = ViewBindings.findChildViewById(rootView, id);
      if (indecator2 == null) {
        break missingId;
      }

      id = R.id.indecator3;
      ShapeableImageView indecator3 = ViewBindings.findChildViewById(rootView, id);
      if (indecator3 == null) {
        break missingId;
      }

      id = R.id.iv_datahistory;
      ImageView ivDatahistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDatahistory == null) {
        break missingId;
      }

      id = R.id.iv_datarecovery;
      ImageView ivDatarecovery = ViewBindings.findChildViewById(rootView, id);
      if (ivDatarecovery == null) {
        break missingId;
      }

      id = R.id.iv_drawer;
      ImageView ivDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawer == null) {
        break missingId;
      }

      // The next two lookups fetch the two separately named next-arrow ids, ivNextDataHistory and
      // iv_nextdatahistory. Both must exist, or bind fails on whichever is missing first.
      id = R.id.ivNextDataHistory;
      ImageView ivNextDataHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivNextDataHistory == null) {
        break missingId;
      }

      id = R.id.iv_nextdatahistory;
      ImageView ivNextdatahistory = ViewBindings.findChildViewById(rootView, id);
      if (ivNextdatahistory == null) {
        break missingId;
      }

      id = R.id.iv_nextdatarecovery;
      ImageView ivNextdatarecovery = ViewBindings.findChildViewById(rootView, id);
      if (ivNextdatarecovery == null) {
        break missingId;
      }

      // The generic return is cast to LottieAnimationView on assignment. A view of another type
      // under this id raises a ClassCastException instead of the missing-view error.
      id = R.id.iv_subscription;
      LottieAnimationView ivSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscription == null) {
        break missingId;
      }

      id = R.id.ivrRecovereddata;
      ImageView ivrRecovereddata = ViewBindings.findChildViewById(rootView, id);
      if (ivrRecovereddata == null) {
        break missingId;
      }

      id = R.id.lower_layout;
      ConstraintLayout lowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowerLayout == null) {
        break missingId;
      }

      id = R.id.newPhoneLayout;
      CardView newPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneLayout == null) {
        break missingId;
      }

      id = R.id.old_phone;
      ImageView oldPhone = ViewBindings.findChildViewById(rootView, id);
      if (oldPhone == null) {
        break missingId;
      }

      id = R.id.oldPhoneLayout;
      CardView oldPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPhoneLayout == null) {
        break missingId;
      }

      id = R.id.old_phone_receiver_tv;
      TextView oldPhoneReceiverTv = ViewBindings.findChildViewById(rootView, id);
      if (oldPhoneReceiverTv == null) {
        break missingId;
      }

      id = R.id.old_phone_tv;
      TextView oldPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (oldPhoneTv == null) {
        break missingId;
      }

      id = R.id.recoveredDataLayout;
      ConstraintLayout recoveredDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveredDataLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.topconstraint_layout;
      ConstraintLayout topconstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topconstraintLayout == null) {
        break missingId;
      }

      id = R.id.tv_cloud_feature;
      TextView tvCloudFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudFeature == null) {
        break missingId;
      }

      id = R.id.tv_datahistory;
      TextView tvDatahistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDatahistory == null) {
        break missingId;
      }

      id = R.id.tv_datarecovery;
      TextView tvDatarecovery = ViewBindings.findChildViewById(rootView, id);
      if (tvDatarecovery == null) {
        break missingId;
      }

      id = R.id.tvRecoveredData;
      TextView tvRecoveredData = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveredData == null) {
        break missingId;
      }

      // The root view itself is the upper layout.
      ConstraintLayout upperLayout = (ConstraintLayout) rootView;

      // The root cast just above runs before this lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException before viewpager is ever looked for.
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // upperLayout appears both as the first argument, which becomes rootView, and as the
      // upperLayout argument. Changing one field's object would mean passing a different value
      // here.
      return new ActivitySelectUserTypeDeviceBinding(upperLayout, RecoveredData,
          bannerLayout, constraintLayout5, constraintLayout6, dataHistoryLayout,
          dataHistoryLayout1, dataRecoveryLayout, dataRecoveryLayout1, imageView1, indecator1,
          indecator2, indecator3, ivDatahistory, ivDatarecovery, ivDrawer, ivNextDataHistory,
          ivNextdatahistory, ivNextdatarecovery, ivSubscription, ivrRecovereddata, lowerLayout,
          newPhoneLayout, oldPhone, oldPhoneLayout, oldPhoneReceiverTv, oldPhoneTv,
          recoveredDataLayout, scrollview, textView, textView2, textView8, topconstraintLayout,
          tvCloudFeature, tvDatahistory, tvDatarecovery, tvRecoveredData, upperLayout, viewpager);
    }
    // id still holds the lookup that broke the block. getResourceName resolves it to
    // package:type/name form so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as a NullPointerException, so a layout missing any required view fails at bind
    // time rather than when a null field is used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
