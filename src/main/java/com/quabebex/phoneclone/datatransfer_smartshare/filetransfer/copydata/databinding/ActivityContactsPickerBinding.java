/*
 * Binds the activity_contacts_picker tree, rooted in a ConstraintLayout, to seven public final
 * view fields that callers read directly. The inflate overloads create the tree and pass it to
 * bind. bind stops at the first id not found and otherwise hands all views to the private
 * constructor, so an instance exists only when every view was found.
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

public final class ActivityContactsPickerBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower ConstraintLayout type, so callers need no cast.
   */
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
  public final RecyclerView rvContacts;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView txtCountSelection;

  /**
   * Order matters: rvContacts sits between progressBar and topLayout both here and in the call
   * from bind. The two Button parameters would also accept each other's view if swapped.
   */
  private ActivityContactsPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull Button btnProceed,
      @NonNull Button btnSelectAll, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvContacts, @NonNull RelativeLayout topLayout,
      @NonNull TextView txtCountSelection) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnProceed = btnProceed;
    this.btnSelectAll = btnSelectAll;
    this.progressBar = progressBar;
    this.rvContacts = rvContacts;
    this.topLayout = topLayout;
    this.txtCountSelection = txtCountSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the root is left without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attachToRoot false. When attachToParent is
    // true, the view is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contacts_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsPickerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // The throw below can only be reached by a break out of this block, because a full match
    // returns from inside it.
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

      // If rv_contacts is missing, banner_layout through progressBar have already been found,
      // top_layout and txt_count_selection are never checked, and the message names rv_contacts.
      id = R.id.rv_contacts;
      RecyclerView rvContacts = rootView.findViewById(id);
      if (rvContacts == null) {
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

      // A root of any class other than ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityContactsPickerBinding((ConstraintLayout) rootView, bannerLayout,
          btnProceed, btnSelectAll, progressBar, rvContacts, topLayout, txtCountSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
