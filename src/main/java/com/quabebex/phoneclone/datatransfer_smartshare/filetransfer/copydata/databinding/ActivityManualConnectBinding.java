/*
 * Provides typed access to the activity_manual_connect layout: a LottieAnimationView, a start
 * button, two TextViews and the layouts around them, all held as final fields next to the root.
 * inflate builds the tree from that layout and passes it to bind. bind finds nine child views by
 * ID in a fixed order and builds the object only when every lookup succeeds; otherwise it throws
 * with the name of the first missing one.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityManualConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * LottieAnimationView comes from the Lottie library, so the view under animationView must be of
   * that class or the typed assignment in bind fails.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final RelativeLayout bottomRelative;

  @NonNull
  public final Button btnStartServer;

  @NonNull
  public final LinearLayout linearLayoutKey;

  @NonNull
  public final LinearLayout linearLayoutSsid;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final TextView txtHtKey;

  @NonNull
  public final TextView txtHtName;

  /**
   * Private and reached only from bind, so all nine arguments have already been null-checked when
   * it runs.
   */
  private ActivityManualConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout bannerLayout,
      @NonNull RelativeLayout bottomRelative, @NonNull Button btnStartServer,
      @NonNull LinearLayout linearLayoutKey, @NonNull LinearLayout linearLayoutSsid,
      @NonNull RelativeLayout relativeTop, @NonNull TextView txtHtKey,
      @NonNull TextView txtHtName) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bannerLayout = bannerLayout;
    this.bottomRelative = bottomRelative;
    this.btnStartServer = btnStartServer;
    this.linearLayoutKey = linearLayoutKey;
    this.linearLayoutSsid = linearLayoutSsid;
    this.relativeTop = relativeTop;
    this.txtHtKey = txtHtKey;
    this.txtHtName = txtHtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the returned root is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent contributes only layout params; the explicit
    // addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manual_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualConnectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, animationView first and txt_ht_name last, and each stores
    // its ID in id first. So if the first eight succeed and txt_ht_name is absent, id ends as
    // R.id.txt_ht_name.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bottom_relative;
      RelativeLayout bottomRelative = rootView.findViewById(id);
      if (bottomRelative == null) {
        break missingId;
      }

      id = R.id.btn_start_server;
      Button btnStartServer = rootView.findViewById(id);
      if (btnStartServer == null) {
        break missingId;
      }

      id = R.id.linearLayout_key;
      LinearLayout linearLayoutKey = rootView.findViewById(id);
      if (linearLayoutKey == null) {
        break missingId;
      }

      id = R.id.linearLayout_ssid;
      LinearLayout linearLayoutSsid = rootView.findViewById(id);
      if (linearLayoutSsid == null) {
        break missingId;
      }

      id = R.id.relative_top;
      RelativeLayout relativeTop = rootView.findViewById(id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.txt_ht_key;
      TextView txtHtKey = rootView.findViewById(id);
      if (txtHtKey == null) {
        break missingId;
      }

      id = R.id.txt_ht_name;
      TextView txtHtName = rootView.findViewById(id);
      if (txtHtName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; another root type throws ClassCastException even after
      // all nine children were found.
      return new ActivityManualConnectBinding((RelativeLayout) rootView, animationView, bannerLayout,
          bottomRelative, btnStartServer, linearLayoutKey, linearLayoutSsid, relativeTop,
          txtHtKey, txtHtName);
    }
    // Turns the failed ID into its resource name so the NullPointerException message shows which
    // of the nine views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
