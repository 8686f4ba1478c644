/*
 * Gives typed, non-null references to the views of the activity_google_drive_options layout, so
 * callers avoid repeated view lookups. A caller gets an instance from one of the inflate methods,
 * which build the view tree and pass its root to bind, or calls bind directly on a tree that
 * already exists. bind looks up every required child id in a fixed order, builds the instance only
 * when all of them are found, and otherwise throws naming the first id that was absent. getRoot
 * returns the root view that bind was given.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

/**
 * Immutable once built: every field is final and set once in the private constructor, which only
 * bind calls, so no field can be null or be swapped afterwards.
 */
public final class ActivityGoogleDriveOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ConstraintLayout layoutCreate;

  @NonNull
  public final ConstraintLayout layoutRestore;

  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final View view;

  private ActivityGoogleDriveOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull Button btnContinue, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ConstraintLayout layoutCreate,
      @NonNull ConstraintLayout layoutRestore, @NonNull ConstraintLayout layoutView,
      @NonNull ProgressBar progressBar, @NonNull TextView textView14, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull View view) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnContinue = btnContinue;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.layoutCreate = layoutCreate;
    this.layoutRestore = layoutRestore;
    this.layoutView = layoutView;
    this.progressBar = progressBar;
    this.textView14 = textView14;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view that bind received, cast to ConstraintLayout, so the layout's root element
    // must be of that type.
    return rootView;
  }

  @NonNull
  public static ActivityGoogleDriveOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build layout params from and the root's
    // layout_width and layout_height attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleDriveOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below, so the parent serves
    // here only to create the root's layout params.
    View root = inflater.inflate(R.layout.activity_google_drive_options, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException, so
      // callers must pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    // Binding right after inflation makes a layout that lacks a required id fail at once, not at a
    // later field access.
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleDriveOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of this labeled block while id still holds the id
    // that failed, and the code after the block reports that id.
    missingId: {
      id = R.id.banner_layout;
      // Lookups run in field order, which decides the reported id when several are missing: with
      // both btn_continue and view absent, the loop stops at btn_continue and the message names
      // it.
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.layout_create;
      ConstraintLayout layoutCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreate == null) {
        break missingId;
      }

      id = R.id.layout_restore;
      ConstraintLayout layoutRestore = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestore == null) {
        break missingId;
      }

      id = R.id.layout_view;
      ConstraintLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new ActivityGoogleDriveOptionsBinding((ConstraintLayout) rootView, bannerLayout,
          btnContinue, iv1, iv2, iv3, layoutCreate, layoutRestore, layoutView, progressBar,
          textView14, tv, tv1, tv2, tv3, view);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on the return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
