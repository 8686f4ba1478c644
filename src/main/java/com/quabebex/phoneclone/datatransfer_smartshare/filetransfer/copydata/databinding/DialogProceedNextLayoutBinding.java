/*
 * Collects the ten views of dialog_proceed_next_layout into one object. These are six image views,
 * three text views and a PieChart from the org.eazegraph library, all under a RelativeLayout root.
 * inflate produces the tree and delegates to bind. bind checks each id in turn and either returns
 * a fully filled binding or throws, naming the first id it could not find. Every public field is
 * final, so the set of views cannot change after binding.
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

import org.eazegraph.lib.charts.PieChart;

public final class DialogProceedNextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appRound;

  @NonNull
  public final ImageView audRound;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnProceed;

  @NonNull
  public final ImageView contactsRound;

  @NonNull
  public final ImageView fileRound;

  @NonNull
  public final ImageView imgRound;

  /**
   * Chart view from the org.eazegraph library. It is found by id exactly like the platform views
   * in the same layout.
   */
  @NonNull
  public final PieChart piechart;

  @NonNull
  public final TextView txtDataSize;

  @NonNull
  public final ImageView vidRound;

  private DialogProceedNextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appRound, @NonNull ImageView audRound, @NonNull TextView btnCancel,
      @NonNull TextView btnProceed, @NonNull ImageView contactsRound,
      @NonNull ImageView fileRound, @NonNull ImageView imgRound, @NonNull PieChart piechart,
      @NonNull TextView txtDataSize, @NonNull ImageView vidRound) {
    this.rootView = rootView;
    this.appRound = appRound;
    this.audRound = audRound;
    this.btnCancel = btnCancel;
    this.btnProceed = btnProceed;
    this.contactsRound = contactsRound;
    this.fileRound = fileRound;
    this.imgRound = imgRound;
    this.piechart = piechart;
    this.txtDataSize = txtDataSize;
    this.vidRound = vidRound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

  @NonNull
  public static DialogProceedNextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProceedNextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater size the root for that
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.dialog_proceed_next_layout, parent, false);
    // Requires a non-null parent when attachToParent is true. A null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProceedNextLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // The ten lookups run in declaration order, and each one overwrites id before searching. A
      // view that exists with the right id but the wrong class makes the assignment throw
      // ClassCastException rather than break.
      id = R.id.app_round;
      ImageView appRound = rootView.findViewById(id);
      if (appRound == null) {
        break missingId;
      }

      id = R.id.aud_round;
      ImageView audRound = rootView.findViewById(id);
      if (audRound == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      TextView btnProceed = rootView.findViewById(id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.contacts_round;
      ImageView contactsRound = rootView.findViewById(id);
      if (contactsRound == null) {
        break missingId;
      }

      id = R.id.file_round;
      ImageView fileRound = rootView.findViewById(id);
      if (fileRound == null) {
        break missingId;
      }

      id = R.id.img_round;
      ImageView imgRound = rootView.findViewById(id);
      if (imgRound == null) {
        break missingId;
      }

      id = R.id.piechart;
      // The generic findViewById casts the result to PieChart on assignment, so the layout must
      // hold that exact type, or a subclass of it, under this id.
      PieChart piechart = rootView.findViewById(id);
      if (piechart == null) {
        break missingId;
      }

      id = R.id.txt_data_size;
      TextView txtDataSize = rootView.findViewById(id);
      if (txtDataSize == null) {
        break missingId;
      }

      id = R.id.vid_round;
      ImageView vidRound = rootView.findViewById(id);
      if (vidRound == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast requires the root passed to bind to
      // be a RelativeLayout.
      return new DialogProceedNextLayoutBinding((RelativeLayout) rootView, appRound, audRound,
          btnCancel, btnProceed, contactsRound, fileRound, imgRound, piechart, txtDataSize,
          vidRound);
    }
    // id holds whichever lookup failed. For example, if every view up to piechart exists but
    // txt_data_size does not, the message names txt_data_size and vid_round is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
