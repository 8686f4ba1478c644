/*
 * Binds the activity_scan_wifi_devices layout: a banner container, a RecyclerView recyclerPeers,
 * two TextViews and two RelativeLayouts, one of them named txtScanning, all under a RelativeLayout
 * root. Either inflate overload builds the tree and passes it to bind. bind resolves the six
 * children in a fixed order and returns a binding only when every one is present. Callers then
 * read the final fields, which stay bound to the same views for the life of the instance.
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

public final class ActivityScanWifiDevicesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bannerLayoutScan;

    @NonNull
    public final RecyclerView recyclerPeers;

    @NonNull
    public final RelativeLayout topbarRel;

    @NonNull
    public final TextView txtNoDevice;

    /**
     * Declared RelativeLayout despite its name, so code using it must treat it as a layout
     * container, not a text view.
     */
    @NonNull
    public final RelativeLayout txtScanning;

    @NonNull
    public final TextView txtWtNameTopbar;

    /**
     * Only bind calls this, after all six lookups have succeeded.
     */
    private ActivityScanWifiDevicesBinding(@NonNull RelativeLayout rootView,
                                           @NonNull LinearLayout bannerLayoutScan,
                                           @NonNull RecyclerView recyclerPeers, @NonNull RelativeLayout topbarRel,
                                           @NonNull TextView txtNoDevice, @NonNull RelativeLayout txtScanning,
                                           @NonNull TextView txtWtNameTopbar) {
        this.rootView = rootView;
        this.bannerLayoutScan = bannerLayoutScan;
        this.recyclerPeers = recyclerPeers;
        this.topbarRel = topbarRel;
        this.txtNoDevice = txtNoDevice;
        this.txtScanning = txtScanning;
        this.txtWtNameTopbar = txtWtNameTopbar;
    }

    /**
     * Returns the root as RelativeLayout, narrowing ViewBinding's View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanWifiDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanWifiDevicesBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only provides layout params during inflation. The root is attached
        // afterwards when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_scan_wifi_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanWifiDevicesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each missing view breaks out with id set to its own id, so the throw reports the first
        // failure. For example, if txt_no_device is absent, the message names it and txt_scanning
        // and txt_wt_name_topbar are not looked up.
        missingId: {
            id = R.id.banner_layout_scan;
            LinearLayout bannerLayoutScan = rootView.findViewById(id);
            if (bannerLayoutScan == null) {
                break missingId;
            }

            id = R.id.recycler_peers;
            RecyclerView recyclerPeers = rootView.findViewById(id);
            if (recyclerPeers == null) {
                break missingId;
            }

            id = R.id.topbar_rel;
            RelativeLayout topbarRel = rootView.findViewById(id);
            if (topbarRel == null) {
                break missingId;
            }

            id = R.id.txt_no_device;
            TextView txtNoDevice = rootView.findViewById(id);
            if (txtNoDevice == null) {
                break missingId;
            }

            id = R.id.txt_scanning;
            // Assigned as RelativeLayout, so the view with this id must be one, or the assignment
            // throws ClassCastException.
            RelativeLayout txtScanning = rootView.findViewById(id);
            if (txtScanning == null) {
                break missingId;
            }

            id = R.id.txt_wt_name_topbar;
            TextView txtWtNameTopbar = rootView.findViewById(id);
            if (txtWtNameTopbar == null) {
                break missingId;
            }

            return new ActivityScanWifiDevicesBinding((RelativeLayout) rootView, bannerLayoutScan,
                    recyclerPeers, topbarRel, txtNoDevice, txtScanning, txtWtNameTopbar);
        }
        // getResourceName yields the package:id/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
