/*
 * Gives fields for the nine views of activity_permissions: the btnLetsGo button, plus four images
 * and four text views named for camera, contacts, location and storage. Unlike the other bindings
 * here, its root is a ScrollView, and getRoot returns it with that type. bind finds each view in
 * turn and throws naming the first one that is absent. inflate builds the layout and calls bind.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class ActivityPermissionsBinding implements ViewBinding {
  /**
   * Typed as ScrollView, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLetsGo;

  @NonNull
  public final ImageView ivCameraDown;

  @NonNull
  public final ImageView ivContactsDown;

  @NonNull
  public final ImageView ivLocationDown;

  @NonNull
  public final ImageView ivStorageDown;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvContacts;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvStorage;

  private ActivityPermissionsBinding(@NonNull ScrollView rootView, @NonNull Button btnLetsGo,
      @NonNull ImageView ivCameraDown, @NonNull ImageView ivContactsDown,
      @NonNull ImageView ivLocationDown, @NonNull ImageView ivStorageDown,
      @NonNull TextView tvCamera, @NonNull TextView tvContacts, @NonNull TextView tvLocation,
      @NonNull TextView tvStorage) {
    this.rootView = rootView;
    this.btnLetsGo = btnLetsGo;
    this.ivCameraDown = ivCameraDown;
    this.ivContactsDown = ivContactsDown;
    this.ivLocationDown = ivLocationDown;
    this.ivStorageDown = ivStorageDown;
    this.tvCamera = tvCamera;
    this.tvContacts = tvContacts;
    this.tvLocation = tvLocation;
    this.tvStorage = tvStorage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root that can be passed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; it only decides whether addView runs. A true
    // value with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups, one per field, in field order. The first null jumps past the return to the
    // throw.
    missingId: {
      id = R.id.btn_lets_go;
      Button btnLetsGo = ViewBindings.findChildViewById(rootView, id);
      if (btnLetsGo == null) {
        break missingId;
      }

      // The four images and then the four texts are looked up in camera, contacts, location,
      // storage order. If both iv_location_down and tv_camera are missing, the error names
      // iv_location_down.
      id = R.id.iv_camera_down;
      ImageView ivCameraDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraDown == null) {
        break missingId;
      }

      id = R.id.iv_contacts_down;
      ImageView ivContactsDown = ViewBindings.findChildViewById(rootView, id);
      if (ivContactsDown == null) {
        break missingId;
      }

      id = R.id.iv_location_down;
      ImageView ivLocationDown = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationDown == null) {
        break missingId;
      }

      id = R.id.iv_storage_down;
      ImageView ivStorageDown = ViewBindings.findChildViewById(rootView, id);
      if (ivStorageDown == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_contacts;
      TextView tvContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvContacts == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      // If the layout's top element is not a ScrollView, this cast throws ClassCastException
      // instead of the missing-view error.
      return new ActivityPermissionsBinding((ScrollView) rootView, btnLetsGo, ivCameraDown,
          ivContactsDown, ivLocationDown, ivStorageDown, tvCamera, tvContacts, tvLocation,
          tvStorage);
    }
    // id still holds the id of the failed lookup, because the break happens before it is
    // reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
