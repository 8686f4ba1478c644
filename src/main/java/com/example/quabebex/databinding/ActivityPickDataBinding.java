/*
 * Binds the done button, checkbox, RecyclerView and two text views of activity_pick_data. bind
 * resolves them in order and throws naming the first one that is missing; otherwise it returns
 * them with the ConstraintLayout root. inflate always goes through bind.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class ActivityPickDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvItemsSelected;

  @NonNull
  public final TextView tvTop;

  private ActivityPickDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull CheckBox checkbox, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvItemsSelected, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.checkbox = checkbox;
    this.recyclerView = recyclerView;
    this.tvItemsSelected = tvItemsSelected;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so the caller must attach it, for example through
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent;
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_pick_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickDataBinding bind(@NonNull View rootView) {
    // Set before each lookup, so its value after a break identifies the missing view.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // tv_items_selected and tv_top come after recyclerView, so they are checked only once the
      // first three views have been found.
      id = R.id.tv_items_selected;
      TextView tvItemsSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsSelected == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // All five views and the root go to the private constructor; the root cast expects a
      // ConstraintLayout.
      return new ActivityPickDataBinding((ConstraintLayout) rootView, btnDone, checkbox,
          recyclerView, tvItemsSelected, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the resource name, for example
    // one ending in id/tv_top.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
