/*
 * Holds typed references to the children of the delete confirmation dialog layout: a cancel
 * button, a confirm button and a text view under a ConstraintLayout root. inflate produces
 * dialog_delete and passes its root to bind. bind checks the three ids in order and either returns
 * a complete instance or throws, naming the first one missing.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class DialogDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelDelete;

  @NonNull
  public final Button btnYesDelete;

  @NonNull
  public final TextView textView;

  private DialogDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancelDelete,
      @NonNull Button btnYesDelete, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnCancelDelete = btnCancelDelete;
    this.btnYesDelete = btnYesDelete;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the layout root is what gets bound; a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    // A failed lookup breaks out with id set to that lookup's id. When all three views are found,
    // the method returns from inside the block.
    missingId: {
      id = R.id.btn_cancel_delete;
      Button btnCancelDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDelete == null) {
        break missingId;
      }

      id = R.id.btn_yes_delete;
      Button btnYesDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnYesDelete == null) {
        break missingId;
      }

      // The textView id is shared by name with other layouts, but the search covers only
      // rootView's descendants, so it matches this dialog's text.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all three children exist. A root that is not a ConstraintLayout fails
      // this cast.
      return new DialogDeleteBinding((ConstraintLayout) rootView, btnCancelDelete, btnYesDelete,
          textView);
    }
    // Turns the failing id into its full resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
