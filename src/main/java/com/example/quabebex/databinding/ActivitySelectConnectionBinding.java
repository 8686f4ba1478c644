/*
 * Holds typed references to the views of the activity_select_connection layout, so callers can
 * reach them without looking each one up. Both inflate overloads build the layout and hand its
 * root to bind. bind finds each of the seventeen child views by id and passes them, with the root,
 * to the private constructor. All fields are final, so the set of views is fixed once built. bind
 * throws a NullPointerException naming the first id it cannot find, so an instance exists only
 * when every view was found.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

/**
 * Implements ViewBinding, so it can be used wherever that interface is expected, with getRoot
 * returning the top view of the layout.
 */
public final class ActivitySelectConnectionBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the inflated root to ConstraintLayout, so
   * a layout with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout hotspotConstraintLayout5;

  @NonNull
  public final CardView hotspotLayout;

  @NonNull
  public final ImageView ivHotspot;

  @NonNull
  public final ImageView ivNextbtn;

  @NonNull
  public final ImageView ivWifiDirect;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View phoneView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ConstraintLayout topConstraintLayouts;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final ConstraintLayout wifiConstraintLayout;

  @NonNull
  public final CardView wifiLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivitySelectConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout hotspotConstraintLayout5, @NonNull CardView hotspotLayout,
      @NonNull ImageView ivHotspot, @NonNull ImageView ivNextbtn, @NonNull ImageView ivWifiDirect,
      @NonNull LinearLayout linearLayout, @NonNull View phoneView, @NonNull TextView textView,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView8,
      @NonNull ConstraintLayout topConstraintLayouts, @NonNull TextView tvWifi,
      @NonNull ConstraintLayout wifiConstraintLayout, @NonNull CardView wifiLayout) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.constraintLayout = constraintLayout;
    this.hotspotConstraintLayout5 = hotspotConstraintLayout5;
    this.hotspotLayout = hotspotLayout;
    this.ivHotspot = ivHotspot;
    this.ivNextbtn = ivNextbtn;
    this.ivWifiDirect = ivWifiDirect;
    this.linearLayout = linearLayout;
    this.phoneView = phoneView;
    this.textView = textView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView8 = textView8;
    this.topConstraintLayouts = topConstraintLayouts;
    this.tvWifi = tvWifi;
    this.wifiConstraintLayout = wifiConstraintLayout;
    this.wifiLayout = wifiLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no parent to build layout params from and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from
    // parent without attaching the view. Attachment, if requested, happens in the next step, so
    // the view is added once. With attachToParent true, parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.activity_select_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached result go through the same bind, so the lookups and the
    // missing-view check are shared by every way of creating the binding.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectConnectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the view it was
    // looking for. Falling through to the statements after the block therefore always means a
    // failure, and reaching the return inside it means all seventeen lookups succeeded.
    missingId: {
      // The order of these checks decides which id gets reported. For example, if both
      // banner_layout and wifi_layout are absent, only banner_layout is named, because it is
      // checked first.
      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.hotspot_constraintLayout5;
      ConstraintLayout hotspotConstraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (hotspotConstraintLayout5 == null) {
        break missingId;
      }

      id = R.id.hotspot_layout;
      CardView hotspotLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotspotLayout == null) {
        break missingId;
      }

      id = R.id.iv_hotspot;
      ImageView ivHotspot = ViewBindings.findChildViewById(rootView, id);
      if (ivHotspot == null) {
        break missingId;
      }

      id = R.id.iv_nextbtn;
      ImageView ivNextbtn = ViewBindings.findChildViewById(rootView, id);
      if (ivNextbtn == null) {
        break missingId;
      }

      id = R.id.iv_wifi_direct;
      ImageView ivWifiDirect = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiDirect == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.phone_view;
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
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.top_constraint_layouts;
      ConstraintLayout topConstraintLayouts = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayouts == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.wifi_constraint_layout;
      ConstraintLayout wifiConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiConstraintLayout == null) {
        break missingId;
      }

      id = R.id.wifi_layout;
      CardView wifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. The same object becomes rootView
      // and is returned by getRoot.
      return new ActivitySelectConnectionBinding((ConstraintLayout) rootView, bannerLayout,
          constraintLayout, hotspotConstraintLayout5, hotspotLayout, ivHotspot, ivNextbtn,
          ivWifiDirect, linearLayout, phoneView, textView, textView4, textView5, textView8,
          topConstraintLayouts, tvWifi, wifiConstraintLayout, wifiLayout);
    }
    // getResourceName turns the numeric id left by the failed lookup into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than returning null, so callers never receive a
    // binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
