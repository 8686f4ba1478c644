/*
 * Binds the activity_received_data layout, giving typed access to its banner container and the
 * RecyclerView receive_files_recycler. inflate builds the tree and calls bind. bind checks both
 * ids in order and builds the binding only if both views exist; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityReceivedDataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final RecyclerView receiveFilesRecycler;

    /**
     * Private, so instances come only out of bind, with both children already found.
     */
    private ActivityReceivedDataBinding(@NonNull RelativeLayout rootView,
                                        @NonNull LinearLayout bannerLayout,
                                        @NonNull RecyclerView receiveFilesRecycler) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.receiveFilesRecycler = receiveFilesRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReceivedDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is left detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReceivedDataBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding the root manually keeps bind's argument the layout root.
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_received_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReceivedDataBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // When banner_layout is absent the search stops there and the message names banner_layout,
        // even if receive_files_recycler is also absent.
        missingId: {
            id = R.id.banner_layout;
            LinearLayout bannerLayout = rootView.findViewById(id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.receive_files_recycler;
            RecyclerView receiveFilesRecycler = rootView.findViewById(id);
            if (receiveFilesRecycler == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // RelativeLayout.
            return new ActivityReceivedDataBinding((RelativeLayout) rootView, bannerLayout,
                    receiveFilesRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
