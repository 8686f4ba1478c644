/*
 * Collects the root of the activity_hotspot_or_wifi layout and five of its child views into one
 * object with final fields. inflate creates the tree from that layout and passes it to bind. bind
 * finds banner_layout, hotspot, newphone_icon, oldphone_icon and wifidirect in that order and
 * throws on the first that is absent.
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

public final class ActivityHotspotOrWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  /**
   * hotspot and wifidirect are typed as RelativeLayout, so a view of another class under these IDs
   * would fail with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RelativeLayout hotspot;

  @NonNull
  public final ImageView newphoneIcon;

  @NonNull
  public final ImageView oldphoneIcon;

  @NonNull
  public final RelativeLayout wifidirect;

  private ActivityHotspotOrWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull RelativeLayout hotspot,
      @NonNull ImageView newphoneIcon, @NonNull ImageView oldphoneIcon,
      @NonNull RelativeLayout wifidirect) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.hotspot = hotspot;
    this.newphoneIcon = newphoneIcon;
    this.oldphoneIcon = oldphoneIcon;
    this.wifidirect = wifidirect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityHotspotOrWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotspotOrWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the parent only provides layout params. With
    // attachToParent true it is then added, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hotspot_or_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotspotOrWifiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.banner_layout is also used by other bindings here, but findViewById only searches
      // this root and its descendants, so a view from another screen's tree cannot be picked up.
      id = R.id.banner_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.hotspot;
      RelativeLayout hotspot = rootView.findViewById(id);
      if (hotspot == null) {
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

      id = R.id.wifidirect;
      RelativeLayout wifidirect = rootView.findViewById(id);
      if (wifidirect == null) {
        break missingId;
      }

      return new ActivityHotspotOrWifiBinding((RelativeLayout) rootView, bannerLayout, hotspot,
          newphoneIcon, oldphoneIcon, wifidirect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
