/*
 * Wraps the activity_get_started layout, exposing its root and three child views as final fields.
 * inflate builds the tree and hands it to bind, which looks up bottom_linear, btn_started and
 * txt_privacy_policy in that order and constructs the object only when all three exist.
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

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityGetStartedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final TextView btnStarted;

  @NonNull
  public final TextView txtPrivacyPolicy;

  private ActivityGetStartedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLinear, @NonNull TextView btnStarted,
      @NonNull TextView txtPrivacyPolicy) {
    this.rootView = rootView;
    this.bottomLinear = bottomLinear;
    this.btnStarted = btnStarted;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetStartedBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the constructor call and falls through to the throw, with
    // id still holding the failed view's ID.
    missingId: {
      id = R.id.bottom_linear;
      LinearLayout bottomLinear = rootView.findViewById(id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.btn_started;
      TextView btnStarted = rootView.findViewById(id);
      if (btnStarted == null) {
        break missingId;
      }

      id = R.id.txt_privacy_policy;
      TextView txtPrivacyPolicy = rootView.findViewById(id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means a tree whose root has another type fails here
      // with ClassCastException, even when all three children were found.
      return new ActivityGetStartedBinding((RelativeLayout) rootView, bottomLinear, btnStarted,
          txtPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception is a NullPointerException whose message ends with the resource name of
    // the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
