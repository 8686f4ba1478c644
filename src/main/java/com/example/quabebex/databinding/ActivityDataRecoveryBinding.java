/*
 * Gives typed access to the banner, recover button, back arrow, tab strip and pager of the
 * activity_data_recovery layout. bind looks up all five below the root by id and either returns a
 * filled instance or throws, naming the first one that is missing. Both inflate overloads end in
 * bind.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.quabebex.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDataRecoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final Button btnRecover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the androidx ViewPager, not ViewPager2, so it takes a PagerAdapter such as a
   * FragmentPagerAdapter.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityDataRecoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull Button btnRecover, @NonNull ImageView ivBack,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnRecover = btnRecover;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params from it, even though attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_data_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataRecoveryBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error names the view that failed.
    int id;
    missingId: {
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_recover;
      Button btnRecover = ViewBindings.findChildViewById(rootView, id);
      if (btnRecover == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // Lookups run in a fixed order and stop at the first null, so only the first missing view is
      // reported.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityDataRecoveryBinding((ConstraintLayout) rootView, bannerLayout, btnRecover,
          ivBack, tabLayout, viewPager);
    }
    // Reached only through a break; the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
