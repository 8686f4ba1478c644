/*
 * Holds typed references to the eight views of the layout activity_scan_wifi_direct and to its
 * ConstraintLayout root. Either inflate overload builds the layout and hands its root to bind.
 * bind looks up each view by id and fails with that id's resource name when one is absent, so a
 * finished object always has every field set. The fields are final and are set only by the private
 * constructor that bind calls.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityScanWifiDirectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final FloatingActionButton btnRefresh;

  @NonNull
  public final ImageView ivNextbtn;

  @NonNull
  public final LinearLayout layoutSocialMedia;

  @NonNull
  public final View phoneView;

  @NonNull
  public final RecyclerView recyclerPeers;

  @NonNull
  public final ConstraintLayout topConstraintLayouts;

  @NonNull
  public final TextView tvNoDevice;

  private ActivityScanWifiDirectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull FloatingActionButton btnRefresh,
      @NonNull ImageView ivNextbtn, @NonNull LinearLayout layoutSocialMedia,
      @NonNull View phoneView, @NonNull RecyclerView recyclerPeers,
      @NonNull ConstraintLayout topConstraintLayouts, @NonNull TextView tvNoDevice) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnRefresh = btnRefresh;
    this.ivNextbtn = ivNextbtn;
    this.layoutSocialMedia = layoutSocialMedia;
    this.phoneView = phoneView;
    this.recyclerPeers = recyclerPeers;
    this.topConstraintLayouts = topConstraintLayouts;
    this.tvNoDevice = tvNoDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanWifiDirectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a parent and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanWifiDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false builds the root's layout params for that parent
    // and leaves adding to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_wifi_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanWifiDirectBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so when the labeled block is left early it names the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      FloatingActionButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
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
      View phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.recycler_peers;
      RecyclerView recyclerPeers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPeers == null) {
        break missingId;
      }

      id = R.id.top_constraint_layouts;
      ConstraintLayout topConstraintLayouts = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayouts == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ActivityScanWifiDirectBinding((ConstraintLayout) rootView, bannerLayout,
          btnRefresh, ivNextbtn, layoutSocialMedia, phoneView, recyclerPeers, topConstraintLayouts,
          tvNoDevice);
    }
    // Example: if recycler_peers is missing, the first five lookups pass and id holds
    // R.id.recycler_peers. The message then ends with that id's package-qualified resource name,
    // ending in id/recycler_peers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
