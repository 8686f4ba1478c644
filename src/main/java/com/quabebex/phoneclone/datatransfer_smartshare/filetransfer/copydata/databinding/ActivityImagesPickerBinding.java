/*
 * Binds the activity_images_picker layout: its root and six child views are found once and kept in
 * final fields for callers. inflate produces the tree and delegates to bind, which either returns
 * a full instance or throws naming the first missing view. The field set matches the file picker
 * binding, except that the list is found under images_recycler instead of files_recycler.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityImagesPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final RecyclerView imagesRecycler;

  @NonNull
  public final LinearLayout relation;

  @NonNull
  public final TextView txtCountSelection;

  private ActivityImagesPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull TextView btnDone,
      @NonNull TextView btnSelectAll, @NonNull RecyclerView imagesRecycler,
      @NonNull LinearLayout relation, @NonNull TextView txtCountSelection) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnDone = btnDone;
    this.btnSelectAll = btnSelectAll;
    this.imagesRecycler = imagesRecycler;
    this.relation = relation;
    this.txtCountSelection = txtCountSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagesPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagesPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_images_picker, parent, false);
    // Attaching is done here rather than by the inflater; parent must be non-null when
    // attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagesPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      TextView btnSelectAll = rootView.findViewById(id);
      if (btnSelectAll == null) {
        break missingId;
      }

      // If a tree holds banner_layout, btn_done and btn_select_all but no images_recycler, the
      // break here leaves id at R.id.images_recycler and the message names it.
      id = R.id.images_recycler;
      RecyclerView imagesRecycler = rootView.findViewById(id);
      if (imagesRecycler == null) {
        break missingId;
      }

      id = R.id.relation;
      LinearLayout relation = rootView.findViewById(id);
      if (relation == null) {
        break missingId;
      }

      id = R.id.txt_count_selection;
      TextView txtCountSelection = rootView.findViewById(id);
      if (txtCountSelection == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the root must be a RelativeLayout or
      // the cast throws ClassCastException.
      return new ActivityImagesPickerBinding((RelativeLayout) rootView, bannerLayout, btnDone,
          btnSelectAll, imagesRecycler, relation, txtCountSelection);
    }
    // getResourceName yields the full package:type/entry form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
