/*
 * Binds single_file_picker to typed fields: an image view, a text view and two RelativeLayouts
 * inside a RelativeLayout root. inflate turns the layout into views and delegates to bind. bind
 * looks up each child by id in a fixed order and only calls the private constructor once all four
 * are present. Otherwise bind throws, naming the first id that failed.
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

public final class SingleFilePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fileItem;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final RelativeLayout relativeFile;

  @NonNull
  public final RelativeLayout relativeTick;

  private SingleFilePickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fileItem,
      @NonNull TextView fileName, @NonNull RelativeLayout relativeFile,
      @NonNull RelativeLayout relativeTick) {
    this.rootView = rootView;
    this.fileItem = fileItem;
    this.fileName = fileName;
    this.relativeFile = relativeFile;
    this.relativeTick = relativeTick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root only. Attaching is done by hand, so it
    // happens at most once.
    View root = inflater.inflate(R.layout.single_file_picker, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleFilePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // Order is file_item, file_name, relative_file, relative_tick, and the first null stops the
      // search.
      id = R.id.file_item;
      ImageView fileItem = rootView.findViewById(id);
      if (fileItem == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.relative_file;
      RelativeLayout relativeFile = rootView.findViewById(id);
      if (relativeFile == null) {
        break missingId;
      }

      id = R.id.relative_tick;
      // relative_tick is searched only within this rootView, so the same id appearing in other
      // layouts does not matter here.
      RelativeLayout relativeTick = rootView.findViewById(id);
      if (relativeTick == null) {
        break missingId;
      }

      // Reached when all four views exist. The cast throws ClassCastException unless the root
      // given to bind is a RelativeLayout.
      return new SingleFilePickerBinding((RelativeLayout) rootView, fileItem, fileName,
          relativeFile, relativeTick);
    }
    // For example, if file_item and file_name exist but relative_file does not, id equals
    // R.id.relative_file and the error names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
