/*
 * Holds the views of activity_recovered: a banner container, an image, a RecyclerView named
 * recyclerviewHistory, two text views and an inner ConstraintLayout. bind finds all six under the
 * root and throws naming the first one that is missing. inflate builds the layout and calls bind.
 * getRoot returns the outer ConstraintLayout, which is a different object from
 * topConstraintLayouts.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class ActivityRecoveredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final ImageView ivNextbtn;

  @NonNull
  public final RecyclerView recyclerviewHistory;

  @NonNull
  public final TextView textView;

  /**
   * A ConstraintLayout found inside the root by id, like the other views; it is not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout topConstraintLayouts;

  @NonNull
  public final TextView tvHistory;

  private ActivityRecoveredBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull ImageView ivNextbtn,
      @NonNull RecyclerView recyclerviewHistory, @NonNull TextView textView,
      @NonNull ConstraintLayout topConstraintLayouts, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.ivNextbtn = ivNextbtn;
    this.recyclerviewHistory = recyclerviewHistory;
    this.textView = textView;
    this.topConstraintLayouts = topConstraintLayouts;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecoveredBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoveredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent as false in every case; the flag only controls the addView
    // below.
    View root = inflater.inflate(R.layout.activity_recovered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecoveredBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in field order. A null at any of them breaks out with id naming that view.
    missingId: {
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.iv_nextbtn;
      ImageView ivNextbtn = ViewBindings.findChildViewById(rootView, id);
      if (ivNextbtn == null) {
        break missingId;
      }

      id = R.id.recyclerview_history;
      RecyclerView recyclerviewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHistory == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_constraint_layouts;
      // findChildViewById searches below the root, so this finds the inner layout and never the
      // root, even though both are ConstraintLayouts.
      ConstraintLayout topConstraintLayouts = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayouts == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ActivityRecoveredBinding((ConstraintLayout) rootView, bannerLayout, ivNextbtn,
          recyclerviewHistory, textView, topConstraintLayouts, tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, since every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
