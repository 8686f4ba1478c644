/*
 * Binds the dialog_exit layout to typed fields: three buttons and two text views under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind, which looks up each child
 * by id in a fixed order. bind stops at the first one that is missing. Fields are final and set
 * once by the private constructor.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button exitNo;

  @NonNull
  public final Button exitYes;

  @NonNull
  public final Button rateUs;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  private DialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull Button exitNo,
      @NonNull Button exitYes, @NonNull Button rateUs, @NonNull TextView textView,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.exitNo = exitNo;
    this.exitYes = exitYes;
    this.rateUs = rateUs;
    this.textView = textView;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to the check below, so that
    // inflate never attaches the view twice.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // The lookups start with exit_no. The first null leaves the labeled block, so only one
      // missing id is ever reported, even when several views are absent.
      id = R.id.exit_no;
      Button exitNo = rootView.findViewById(id);
      if (exitNo == null) {
        break missingId;
      }

      id = R.id.exit_yes;
      Button exitYes = rootView.findViewById(id);
      if (exitYes == null) {
        break missingId;
      }

      id = R.id.rate_us;
      Button rateUs = rootView.findViewById(id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new DialogExitBinding((ConstraintLayout) rootView, exitNo, exitYes, rateUs, textView,
          textView4);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
