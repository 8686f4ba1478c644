/*
 * Gathers typed references to the input, button and image views of the activity_generate_qr_code
 * layout into one object with final fields. inflate builds the tree from that layout and forwards
 * it to bind, and bind can also be called directly on a tree built elsewhere. bind finds six views
 * by ID in a fixed order. It either returns a new instance holding all of them with the root, or
 * throws naming the first one it could not find.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityGenerateQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each AppCompatEditText and the TextInputLayout with the matching name are looked up by
   * separate IDs; bind does not check how they are nested.
   */
  @NonNull
  public final AppCompatEditText ageEditText;

  @NonNull
  public final TextInputLayout ageLayout;

  @NonNull
  public final AppCompatEditText fullNameEditText;

  @NonNull
  public final TextInputLayout fullNameLayout;

  @NonNull
  public final Button generateQrCodeButton;

  @NonNull
  public final ImageView qrCodeImageView;

  private ActivityGenerateQrCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText ageEditText, @NonNull TextInputLayout ageLayout,
      @NonNull AppCompatEditText fullNameEditText, @NonNull TextInputLayout fullNameLayout,
      @NonNull Button generateQrCodeButton, @NonNull ImageView qrCodeImageView) {
    this.rootView = rootView;
    this.ageEditText = ageEditText;
    this.ageLayout = ageLayout;
    this.fullNameEditText = fullNameEditText;
    this.fullNameLayout = fullNameLayout;
    this.generateQrCodeButton = generateQrCodeButton;
    this.qrCodeImageView = qrCodeImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false, so the root
    // is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_generate_qr_code, parent, false);
    // The view is added by hand because it was inflated with attachToRoot false; parent must then
    // be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on break it holds the ID of the view that failed.
    // For example, if ageEditText is found but ageLayout is not, id equals R.id.ageLayout.
    missingId: {
      id = R.id.ageEditText;
      AppCompatEditText ageEditText = rootView.findViewById(id);
      if (ageEditText == null) {
        break missingId;
      }

      id = R.id.ageLayout;
      TextInputLayout ageLayout = rootView.findViewById(id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.fullNameEditText;
      AppCompatEditText fullNameEditText = rootView.findViewById(id);
      if (fullNameEditText == null) {
        break missingId;
      }

      id = R.id.fullNameLayout;
      TextInputLayout fullNameLayout = rootView.findViewById(id);
      if (fullNameLayout == null) {
        break missingId;
      }

      id = R.id.generateQrCodeButton;
      Button generateQrCodeButton = rootView.findViewById(id);
      if (generateQrCodeButton == null) {
        break missingId;
      }

      id = R.id.qrCodeImageView;
      ImageView qrCodeImageView = rootView.findViewById(id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      return new ActivityGenerateQrCodeBinding((RelativeLayout) rootView, ageEditText, ageLayout,
          fullNameEditText, fullNameLayout, generateQrCodeButton, qrCodeImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
