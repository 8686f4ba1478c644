/*
 * Holds typed references to the three required children of the user consent layout: an accept
 * button, a privacy text view and a nested RelativeLayout. inflate produces activity_user_consent
 * and passes its root to bind. bind returns a complete instance or throws, naming the first
 * missing id. getRoot returns the top-level RelativeLayout.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class ActivityUserConsentBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here, not a ConstraintLayout, and bind casts the passed view to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final TextView btnPrivacy;

  @NonNull
  public final RelativeLayout relBotm;

  private ActivityUserConsentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAccept,
      @NonNull TextView btnPrivacy, @NonNull RelativeLayout relBotm) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnPrivacy = btnPrivacy;
    this.relBotm = relBotm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the layout root is what gets bound; the attach step
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserConsentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    // A break from any failed lookup leaves the block with id holding the missing view's id.
    // Finding all three returns from inside the block.
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      TextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.rel_botm;
      RelativeLayout relBotm = ViewBindings.findChildViewById(rootView, id);
      if (relBotm == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a RelativeLayout fails
      // this cast.
      return new ActivityUserConsentBinding((RelativeLayout) rootView, btnAccept, btnPrivacy,
          relBotm);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
