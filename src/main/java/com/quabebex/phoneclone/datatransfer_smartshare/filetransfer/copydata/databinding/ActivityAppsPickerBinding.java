/*
 * Wraps the activity_apps_picker view tree in an object whose public final fields hold seven child
 * views, with the root available from getRoot. Both inflate overloads end in bind. bind finds
 * every child by id and either builds the binding or throws, naming the first id it could not
 * find, so no field is ever null.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityAppsPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView txtCountSelection;

  /**
   * Arguments are matched by position. btnProceed and btnSelectAll are both Button, so swapping
   * them would compile but bind the wrong views.
   */
  private ActivityAppsPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull Button btnProceed,
      @NonNull Button btnSelectAll, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvApps, @NonNull RelativeLayout topLayout,
      @NonNull TextView txtCountSelection) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnProceed = btnProceed;
    this.btnSelectAll = btnSelectAll;
    this.progressBar = progressBar;
    this.rvApps = rvApps;
    this.topLayout = topLayout;
    this.txtCountSelection = txtCountSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no layout params until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater still builds layout params for parent while the add
    // happens below. parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_apps_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppsPickerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // A break skips the return and reaches the error path with id still set to the lookup that
    // failed. For example, if btn_select_all is absent, id is R.id.btn_select_all at that point.
    missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      Button btnProceed = rootView.findViewById(id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      Button btnSelectAll = rootView.findViewById(id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = rootView.findViewById(id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txt_count_selection;
      TextView txtCountSelection = rootView.findViewById(id);
      if (txtCountSelection == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child was found.
      return new ActivityAppsPickerBinding((ConstraintLayout) rootView, bannerLayout, btnProceed,
          btnSelectAll, progressBar, rvApps, topLayout, txtCountSelection);
    }
    // getResourceName gives a package:type/entry string, so the message ends in id/btn_select_all
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
