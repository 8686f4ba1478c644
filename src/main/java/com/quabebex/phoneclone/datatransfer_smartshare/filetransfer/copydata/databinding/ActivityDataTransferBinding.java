/*
 * Binds the activity_data_transfer tree, rooted in a RelativeLayout, to seventeen public final
 * views: seven LinearProgressIndicator, eight TextView and two LinearLayout. The field names pair
 * each of the prefixes apps, aud, contacts, file, pic, vid and main with one progress indicator
 * and one txt...Mb text view, plus mainPercent. bind finds all seventeen by id in the order
 * written and passes them to the private constructor. The first absent id ends the search with an
 * exception, so callers get every view or none.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityDataTransferBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearProgressIndicator appsProgress;

  @NonNull
  public final LinearProgressIndicator audProgress;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearProgressIndicator contactsProgress;

  @NonNull
  public final LinearProgressIndicator fileProgress;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final TextView mainPercent;

  @NonNull
  public final LinearProgressIndicator mainProgress;

  @NonNull
  public final LinearProgressIndicator picProgress;

  @NonNull
  public final TextView txtAppsMb;

  @NonNull
  public final TextView txtAudMb;

  @NonNull
  public final TextView txtContactsMb;

  @NonNull
  public final TextView txtFileMb;

  @NonNull
  public final TextView txtMainMb;

  @NonNull
  public final TextView txtPicMb;

  @NonNull
  public final TextView txtVidMb;

  @NonNull
  public final LinearProgressIndicator vidProgress;

  /**
   * There are eighteen positional parameters, seven of one type and eight of another, so the
   * compiler cannot catch a swap such as txtPicMb with txtVidMb. The call in bind must list them
   * in exactly this order.
   */
  private ActivityDataTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearProgressIndicator appsProgress,
      @NonNull LinearProgressIndicator audProgress, @NonNull LinearLayout bannerLayout,
      @NonNull LinearProgressIndicator contactsProgress,
      @NonNull LinearProgressIndicator fileProgress, @NonNull LinearLayout linearTop,
      @NonNull TextView mainPercent, @NonNull LinearProgressIndicator mainProgress,
      @NonNull LinearProgressIndicator picProgress, @NonNull TextView txtAppsMb,
      @NonNull TextView txtAudMb, @NonNull TextView txtContactsMb, @NonNull TextView txtFileMb,
      @NonNull TextView txtMainMb, @NonNull TextView txtPicMb, @NonNull TextView txtVidMb,
      @NonNull LinearProgressIndicator vidProgress) {
    // The constructor is private and the fields are final and set only here, so a binding's views
    // never change after bind returns.
    this.rootView = rootView;
    this.appsProgress = appsProgress;
    this.audProgress = audProgress;
    this.bannerLayout = bannerLayout;
    this.contactsProgress = contactsProgress;
    this.fileProgress = fileProgress;
    this.linearTop = linearTop;
    this.mainPercent = mainPercent;
    this.mainProgress = mainProgress;
    this.picProgress = picProgress;
    this.txtAppsMb = txtAppsMb;
    this.txtAudMb = txtAudMb;
    this.txtContactsMb = txtContactsMb;
    this.txtFileMb = txtFileMb;
    this.txtMainMb = txtMainMb;
    this.txtPicMb = txtPicMb;
    this.txtVidMb = txtVidMb;
    this.vidProgress = vidProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the caller must add getRoot to a parent for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root gets parent's layout params without being added twice;
    // the addView below does the single add.
    View root = inflater.inflate(R.layout.activity_data_transfer, parent, false);
    // attachToParent true with a null parent makes the next line throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataTransferBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Lookups run in the order written, and if the layout repeats an id, findViewById returns the
    // first match it reaches. For example, if txt_pic_mb were absent, fourteen views are found
    // first. The break then leaves id as R.id.txt_pic_mb, and txt_vid_mb and vid_progress are
    // never searched.
    missingId: {
      id = R.id.apps_progress;
      LinearProgressIndicator appsProgress = rootView.findViewById(id);
      if (appsProgress == null) {
        break missingId;
      }

      id = R.id.aud_progress;
      LinearProgressIndicator audProgress = rootView.findViewById(id);
      if (audProgress == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.contacts_progress;
      LinearProgressIndicator contactsProgress = rootView.findViewById(id);
      if (contactsProgress == null) {
        break missingId;
      }

      id = R.id.file_progress;
      LinearProgressIndicator fileProgress = rootView.findViewById(id);
      if (fileProgress == null) {
        break missingId;
      }

      id = R.id.linear_top;
      LinearLayout linearTop = rootView.findViewById(id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.main_percent;
      TextView mainPercent = rootView.findViewById(id);
      if (mainPercent == null) {
        break missingId;
      }

      id = R.id.main_progress;
      LinearProgressIndicator mainProgress = rootView.findViewById(id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.pic_progress;
      LinearProgressIndicator picProgress = rootView.findViewById(id);
      if (picProgress == null) {
        break missingId;
      }

      id = R.id.txt_apps_mb;
      TextView txtAppsMb = rootView.findViewById(id);
      if (txtAppsMb == null) {
        break missingId;
      }

      id = R.id.txt_aud_mb;
      TextView txtAudMb = rootView.findViewById(id);
      if (txtAudMb == null) {
        break missingId;
      }

      id = R.id.txt_contacts_mb;
      TextView txtContactsMb = rootView.findViewById(id);
      if (txtContactsMb == null) {
        break missingId;
      }

      id = R.id.txt_file_mb;
      TextView txtFileMb = rootView.findViewById(id);
      if (txtFileMb == null) {
        break missingId;
      }

      id = R.id.txt_main_mb;
      TextView txtMainMb = rootView.findViewById(id);
      if (txtMainMb == null) {
        break missingId;
      }

      id = R.id.txt_pic_mb;
      TextView txtPicMb = rootView.findViewById(id);
      if (txtPicMb == null) {
        break missingId;
      }

      id = R.id.txt_vid_mb;
      TextView txtVidMb = rootView.findViewById(id);
      if (txtVidMb == null) {
        break missingId;
      }

      id = R.id.vid_progress;
      LinearProgressIndicator vidProgress = rootView.findViewById(id);
      if (vidProgress == null) {
        break missingId;
      }

      // Even after all seventeen lookups succeed, this cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityDataTransferBinding((RelativeLayout) rootView, appsProgress, audProgress,
          bannerLayout, contactsProgress, fileProgress, linearTop, mainPercent, mainProgress,
          picProgress, txtAppsMb, txtAudMb, txtContactsMb, txtFileMb, txtMainMb, txtPicMb, txtVidMb,
          vidProgress);
    }
    // For a missing txt_pic_mb, the message reads "Missing required view with ID: " followed by a
    // name ending in id/txt_pic_mb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
