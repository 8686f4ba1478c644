/*
 * Gives typed references to the activity_hot_spot_scanner layout, which holds a banner area and a
 * ZXingScannerView from the dm7 barcode scanner library. inflate builds the tree and passes its
 * root to bind, which checks both ids and either returns the binding or throws naming the missing
 * one.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Both view fields and the root are final and non-null, set only through bind.
 */
public final class ActivityHotSpotScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final ZXingScannerView qrCodeScanner;

  private ActivityHotSpotScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull ZXingScannerView qrCodeScanner) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.qrCodeScanner = qrCodeScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotSpotScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotSpotScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hot_spot_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotSpotScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id left at the failing id; banner_layout is checked first, so
    // if both views are missing it alone is reported.
    missingId: {
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.qrCodeScanner;
      // The result is cast to ZXingScannerView, so a view with this id of another type throws
      // ClassCastException here.
      ZXingScannerView qrCodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScanner == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityHotSpotScannerBinding((ConstraintLayout) rootView, bannerLayout,
          qrCodeScanner);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
