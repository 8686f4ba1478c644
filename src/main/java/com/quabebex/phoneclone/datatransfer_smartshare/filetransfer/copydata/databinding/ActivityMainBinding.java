/*
 * Groups the activity_main layout's root with six child views as final fields, among them
 * btnNewPhone, btnOldPhone and two ImageViews. inflate builds the tree and hands it to bind, and
 * bind can also be used on a tree created elsewhere. bind looks the views up in a fixed order and
 * either returns a complete instance or throws NullPointerException naming the first view not
 * found.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  /**
   * btnNewPhone and btnOldPhone are typed as RelativeLayout, so bind expects layouts under these
   * IDs, and a view of another class there fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnNewPhone;

  @NonNull
  public final RelativeLayout btnOldPhone;

  @NonNull
  public final RelativeLayout maintopRelative;

  @NonNull
  public final ImageView newphoneIcon;

  @NonNull
  public final ImageView oldphoneIcon;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull RelativeLayout btnNewPhone,
      @NonNull RelativeLayout btnOldPhone, @NonNull RelativeLayout maintopRelative,
      @NonNull ImageView newphoneIcon, @NonNull ImageView oldphoneIcon) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnNewPhone = btnNewPhone;
    this.btnOldPhone = btnOldPhone;
    this.maintopRelative = maintopRelative;
    this.newphoneIcon = newphoneIcon;
    this.oldphoneIcon = oldphoneIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater only reads layout params from parent. The add happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup keeps it pointing at the view that failed when the block is
    // left by break.
    missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btnNewPhone;
      RelativeLayout btnNewPhone = rootView.findViewById(id);
      if (btnNewPhone == null) {
        break missingId;
      }

      id = R.id.btnOldPhone;
      RelativeLayout btnOldPhone = rootView.findViewById(id);
      if (btnOldPhone == null) {
        break missingId;
      }

      id = R.id.maintop_relative;
      RelativeLayout maintopRelative = rootView.findViewById(id);
      if (maintopRelative == null) {
        break missingId;
      }

      id = R.id.newphone_icon;
      ImageView newphoneIcon = rootView.findViewById(id);
      if (newphoneIcon == null) {
        break missingId;
      }

      id = R.id.oldphone_icon;
      ImageView oldphoneIcon = rootView.findViewById(id);
      if (oldphoneIcon == null) {
        break missingId;
      }

      // Only reached when every lookup found its view; casting the root to RelativeLayout throws
      // ClassCastException for any other root type.
      return new ActivityMainBinding((RelativeLayout) rootView, bannerLayout, btnNewPhone,
          btnOldPhone, maintopRelative, newphoneIcon, oldphoneIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
