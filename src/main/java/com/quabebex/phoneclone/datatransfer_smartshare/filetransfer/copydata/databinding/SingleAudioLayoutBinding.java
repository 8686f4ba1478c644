/*
 * Holds typed references to the views of single_audio_layout: an image view, a text view and two
 * RelativeLayouts inside a RelativeLayout root. inflate builds the tree and hands it to bind. bind
 * finds each child by id, then passes all of them to the private constructor, which sets every
 * final field once. A missing child makes bind throw instead of returning a partly filled binding.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class SingleAudioLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioItem;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final RelativeLayout relativeAudio;

  @NonNull
  public final RelativeLayout relativeTick;

  private SingleAudioLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioItem,
      @NonNull TextView audioName, @NonNull RelativeLayout relativeAudio,
      @NonNull RelativeLayout relativeTick) {
    this.rootView = rootView;
    this.audioItem = audioItem;
    this.audioName = audioName;
    this.relativeAudio = relativeAudio;
    this.relativeTick = relativeTick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is used only to create layout params for the
    // root, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.single_audio_layout, parent, false);
    // Passing attachToParent as true with a null parent throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleAudioLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // Each step stores the id before searching. If a view with that id is not an ImageView, the
      // assignment throws ClassCastException instead of reaching the null check.
      id = R.id.audio_item;
      ImageView audioItem = rootView.findViewById(id);
      if (audioItem == null) {
        break missingId;
      }

      id = R.id.audio_name;
      TextView audioName = rootView.findViewById(id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.relative_audio;
      RelativeLayout relativeAudio = rootView.findViewById(id);
      if (relativeAudio == null) {
        break missingId;
      }

      // The search is limited to this rootView's subtree, so other layouts that use the
      // relative_tick id do not affect the result.
      id = R.id.relative_tick;
      RelativeLayout relativeTick = rootView.findViewById(id);
      if (relativeTick == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast requires the root passed to bind to be a
      // RelativeLayout.
      return new SingleAudioLayoutBinding((RelativeLayout) rootView, audioItem, audioName,
          relativeAudio, relativeTick);
    }
    // id is the first lookup that failed. For example, if audio_name is missing, the error names
    // it and the two later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
