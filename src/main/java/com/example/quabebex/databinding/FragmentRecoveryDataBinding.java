/*
 * Binds the recovery fragment's checkbox and RecyclerView to typed fields under a ConstraintLayout
 * root. inflate builds fragment_recovery_data and hands its root to bind. bind checks for the
 * checkbox first, then the list, and throws naming whichever is missing first.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class FragmentRecoveryDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RecyclerView rv;

  private FragmentRecoveryDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that parent without adding
    // it. attachToParent true then adds it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_recovery_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryDataBinding bind(@NonNull View rootView) {
    // If both views are absent, the break comes at the checkbox, so only its id appears in the
    // exception message.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentRecoveryDataBinding((ConstraintLayout) rootView, checkbox, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
