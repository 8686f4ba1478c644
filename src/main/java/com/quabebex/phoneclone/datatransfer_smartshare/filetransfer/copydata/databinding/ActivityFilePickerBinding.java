/*
 * Holds typed, final references to the views of the activity_file_picker layout. Instances come
 * from inflate, which builds the view tree from that layout, or straight from bind, which takes a
 * tree already built. Both paths end in bind, which finds six child views by ID and hands them
 * with the root to the private constructor. Because construction only happens in bind, every field
 * of an instance is non-null.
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

public final class ActivityFilePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final RecyclerView filesRecycler;

  @NonNull
  public final LinearLayout relation;

  @NonNull
  public final TextView txtCountSelection;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null.
   */
  private ActivityFilePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull TextView btnDone,
      @NonNull TextView btnSelectAll, @NonNull RecyclerView filesRecycler,
      @NonNull LinearLayout relation, @NonNull TextView txtCountSelection) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnDone = btnDone;
    this.btnSelectAll = btnSelectAll;
    this.filesRecycler = filesRecycler;
    this.relation = relation;
    this.txtCountSelection = txtCountSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout params, and adding to the
    // parent happens below. With attachToParent true the parent must be non-null, as addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // missing view in this order, and later views are not searched.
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

      id = R.id.files_recycler;
      RecyclerView filesRecycler = rootView.findViewById(id);
      if (filesRecycler == null) {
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

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // here.
      return new ActivityFilePickerBinding((RelativeLayout) rootView, bannerLayout, btnDone,
          btnSelectAll, filesRecycler, relation, txtCountSelection);
    }
    // The numeric ID becomes its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
