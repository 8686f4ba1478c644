/*
 * Binds the activity_audio_picker tree, rooted in a RelativeLayout, to six public final view
 * fields. Both inflate overloads hand the tree to bind. bind looks up each child id in the order
 * written and either returns a fully populated binding or throws, naming the first absent id.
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

public final class ActivityAudioPickerBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView audiosRecycler;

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

  /**
   * btnDone, btnSelectAll and txtCountSelection are all TextView, and bannerLayout and relation
   * are both LinearLayout. Because parameters are matched by position, reordering within either
   * group compiles silently but binds mismatched views.
   */
  private ActivityAudioPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView audiosRecycler, @NonNull LinearLayout bannerLayout,
      @NonNull TextView btnDone, @NonNull TextView btnSelectAll, @NonNull LinearLayout relation,
      @NonNull TextView txtCountSelection) {
    this.rootView = rootView;
    this.audiosRecycler = audiosRecycler;
    this.bannerLayout = bannerLayout;
    this.btnDone = btnDone;
    this.btnSelectAll = btnSelectAll;
    this.relation = relation;
    this.txtCountSelection = txtCountSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so placing the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_audio_picker, parent, false);
    // With attachToParent true and a null parent, this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPickerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view just missed. For
    // example, a tree lacking btn_done exits here with id equal to R.id.btn_done, and the later
    // ids are never searched.
    missingId: {
      id = R.id.audios_recycler;
      RecyclerView audiosRecycler = rootView.findViewById(id);
      if (audiosRecycler == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the supplied root is not a RelativeLayout.
      return new ActivityAudioPickerBinding((RelativeLayout) rootView, audiosRecycler, bannerLayout,
          btnDone, btnSelectAll, relation, txtCountSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this NullPointerException, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
