/*
 * Binds single_apps_layout, a RelativeLayout root holding an image view, a text view and two
 * nested RelativeLayouts, to typed fields. inflate produces the view tree and bind resolves each
 * child by id. A binding is built only if all four children are found. Otherwise bind throws,
 * naming the first id it could not find.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class SingleAppsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final RelativeLayout relativeApp;

  @NonNull
  public final RelativeLayout relativeTick;

  private SingleAppsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull RelativeLayout relativeApp,
      @NonNull RelativeLayout relativeTick) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.relativeApp = relativeApp;
    this.relativeTick = relativeTick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleAppsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleAppsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout params only, while keeping attachToRoot false. Attaching depends
    // solely on the flag checked next.
    View root = inflater.inflate(R.layout.single_apps_layout, parent, false);
    // Needs a non-null parent when attachToParent is true. Otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleAppsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run app_icon, app_name, relative_app, relative_tick, and the first one that
      // returns null ends the search.
      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.relative_app;
      RelativeLayout relativeApp = rootView.findViewById(id);
      if (relativeApp == null) {
        break missingId;
      }

      // relative_tick is the same R.id constant that other bindings in this package search for.
      // The search only covers this rootView, so matching ids in other trees do not interfere.
      id = R.id.relative_tick;
      RelativeLayout relativeTick = rootView.findViewById(id);
      if (relativeTick == null) {
        break missingId;
      }

      // Reached only if all four views exist. The cast throws ClassCastException if the bound root
      // is not a RelativeLayout.
      return new SingleAppsLayoutBinding((RelativeLayout) rootView, appIcon, appName, relativeApp,
          relativeTick);
    }
    // For example, if app_icon and app_name are found but relative_app is not, id equals
    // R.id.relative_app here and relative_tick is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
