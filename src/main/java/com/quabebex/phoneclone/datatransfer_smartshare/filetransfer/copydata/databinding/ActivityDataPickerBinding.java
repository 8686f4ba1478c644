/*
 * Binds the activity_data_picker tree, rooted in a RelativeLayout, to four public final views.
 * inflate builds the tree and calls bind, which finds each id or throws with the name of the first
 * missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityDataPickerBinding implements ViewBinding {
  /**
   * Held privately and returned from getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final RelativeLayout bottomRelativeBtn;

  @NonNull
  public final TextView btnSendData;

  @NonNull
  public final RecyclerView categoryRecycler;

  /**
   * bottomRelativeBtn is typed RelativeLayout and btnSendData is typed TextView, whatever their
   * names suggest. The arguments are positional and must follow the order bind passes them in.
   */
  private ActivityDataPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull RelativeLayout bottomRelativeBtn,
      @NonNull TextView btnSendData, @NonNull RecyclerView categoryRecycler) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bottomRelativeBtn = bottomRelativeBtn;
    this.btnSendData = btnSendData;
    this.categoryRecycler = categoryRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the root's layout_ attributes are not applied
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_data_picker, parent, false);
    // Throws NullPointerException if parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataPickerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // A missing category_recycler is found last. The first three lookups succeed, id becomes
    // R.id.category_recycler, and the break leads to the throw.
    missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bottom_relative_btn;
      RelativeLayout bottomRelativeBtn = rootView.findViewById(id);
      if (bottomRelativeBtn == null) {
        break missingId;
      }

      id = R.id.btn_send_data;
      TextView btnSendData = rootView.findViewById(id);
      if (btnSendData == null) {
        break missingId;
      }

      id = R.id.category_recycler;
      RecyclerView categoryRecycler = rootView.findViewById(id);
      if (categoryRecycler == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise this throws ClassCastException.
      return new ActivityDataPickerBinding((RelativeLayout) rootView, bannerLayout,
          bottomRelativeBtn, btnSendData, categoryRecycler);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
