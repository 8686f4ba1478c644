/*
 * Binds the activity_data_reciever tree, rooted in a RelativeLayout, to six public final views: a
 * Lottie animation view, a Material linear progress indicator, two LinearLayouts and two
 * TextViews. Both inflate overloads go through bind. bind requires all six views and throws rather
 * than return a partial binding.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityDataRecieverBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final TextView mainPercent;

  @NonNull
  public final LinearProgressIndicator mainProgress;

  @NonNull
  public final TextView txtMainMb;

  /**
   * Parameters follow bind's lookup order. mainPercent and txtMainMb are both TextView, and
   * bannerLayout and linearTop are both LinearLayout, so a swap within either pair compiles but
   * binds the wrong view.
   */
  private ActivityDataRecieverBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout bannerLayout,
      @NonNull LinearLayout linearTop, @NonNull TextView mainPercent,
      @NonNull LinearProgressIndicator mainProgress, @NonNull TextView txtMainMb) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bannerLayout = bannerLayout;
    this.linearTop = linearTop;
    this.mainPercent = mainPercent;
    this.mainProgress = mainProgress;
    this.txtMainMb = txtMainMb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataRecieverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataRecieverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater uses parent only to build layout params; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_data_reciever, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataRecieverBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // animationView is searched first. A tree missing it breaks out at once with id set to
    // R.id.animationView, and none of the other five views are looked up.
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

      id = R.id.linear_top;
      LinearLayout linearTop = rootView.findViewById(id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.main_percent;
      TextView mainPercent = rootView.findViewById(id);
      if (mainPercent == null) {
        break missingId;
      }

      id = R.id.main_progress;
      LinearProgressIndicator mainProgress = rootView.findViewById(id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.txt_main_mb;
      TextView txtMainMb = rootView.findViewById(id);
      if (txtMainMb == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityDataRecieverBinding((RelativeLayout) rootView, animationView, bannerLayout,
          linearTop, mainPercent, mainProgress, txtMainMb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message carries the resource name of the missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
