/*
 * Gives typed access to the views of the activity_video_picker layout. inflate builds the view
 * tree from the layout, and bind then finds six child views in it by id. The private constructor
 * stores those views together with the root, so callers can only get an instance through inflate
 * or bind. As a result, every field of a returned binding holds a view that was found.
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

public final class ActivityVideoPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final LinearLayout relation;

  @NonNull
  public final TextView txtCountSelection;

  @NonNull
  public final RecyclerView videosRecycler;

  private ActivityVideoPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull TextView btnDone, @NonNull TextView btnSelectAll,
      @NonNull LinearLayout relation, @NonNull TextView txtCountSelection,
      @NonNull RecyclerView videosRecycler) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnDone = btnDone;
    this.btnSelectAll = btnSelectAll;
    this.relation = relation;
    this.txtCountSelection = txtCountSelection;
    this.videosRecycler = videosRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root view, and
    // attachToRoot is always false here. Attaching is done by hand in the next step, so the view
    // is added at most once.
    View root = inflater.inflate(R.layout.activity_video_picker, parent, false);
    // If attachToParent is true, parent must not be null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.banner_layout;
      // findViewById searches rootView itself and all its descendants. If a view with this id
      // exists but is not a LinearLayout, the assignment throws ClassCastException instead of
      // breaking out.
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

      id = R.id.videos_recycler;
      RecyclerView videosRecycler = rootView.findViewById(id);
      if (videosRecycler == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast throws ClassCastException if the view passed to bind
      // is not a RelativeLayout.
      return new ActivityVideoPickerBinding((RelativeLayout) rootView, bannerLayout, btnDone,
          btnSelectAll, relation, txtCountSelection, videosRecycler);
    }
    // This point is reached only through a break, so id still holds the first id that was not
    // found. For example, if banner_layout is present but btn_done is absent, the message names
    // btn_done and the four later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
