/*
 * Wraps the inflated activity_manual_connector layout so callers reach its banner container,
 * connect button, two text fields and top RelativeLayout through typed final fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves each child by id in a fixed order and creates the instance through the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. The fields are set
 * once, so the binding keeps returning the same child views for as long as it exists.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityManualConnectorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final TextView btnConnect;

    @NonNull
    public final EditText edittxtHtkey;

    @NonNull
    public final EditText edittxtSsid;

    @NonNull
    public final RelativeLayout relativeTop;

    /**
     * Private, so instances come only from bind, which has already checked that none of these
     * references is null.
     */
    private ActivityManualConnectorBinding(@NonNull RelativeLayout rootView,
                                           @NonNull LinearLayout bannerLayout, @NonNull TextView btnConnect,
                                           @NonNull EditText edittxtHtkey, @NonNull EditText edittxtSsid,
                                           @NonNull RelativeLayout relativeTop) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.btnConnect = btnConnect;
        this.edittxtHtkey = edittxtHtkey;
        this.edittxtSsid = edittxtSsid;
        this.relativeTop = relativeTop;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, the type bind cast the root to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityManualConnectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityManualConnectorBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given false and attachment happens separately below, so the parent still
        // supplies the root's layout params. With attachToParent true the parent must be non-null,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_manual_connector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityManualConnectorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before each lookup, so after a break it holds the first id whose view
        // was not found. For example, if banner_layout resolves but btn_connect does not, the
        // exception names btn_connect and the later ids are never looked up.
        missingId: {
            id = R.id.banner_layout;
            LinearLayout bannerLayout = rootView.findViewById(id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.btn_connect;
            TextView btnConnect = rootView.findViewById(id);
            if (btnConnect == null) {
                break missingId;
            }

            id = R.id.edittxt_htkey;
            EditText edittxtHtkey = rootView.findViewById(id);
            if (edittxtHtkey == null) {
                break missingId;
            }

            id = R.id.edittxt_ssid;
            EditText edittxtSsid = rootView.findViewById(id);
            if (edittxtSsid == null) {
                break missingId;
            }

            id = R.id.relative_top;
            RelativeLayout relativeTop = rootView.findViewById(id);
            if (relativeTop == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the tree is not a RelativeLayout.
            return new ActivityManualConnectorBinding((RelativeLayout) rootView, bannerLayout,
                    btnConnect, edittxtHtkey, edittxtSsid, relativeTop);
        }
        // getResourceName gives the full name in package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
