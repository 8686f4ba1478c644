/*
 * Binds the activity_permission layout, exposing the RelativeLayout botRel, the grant-permission
 * button and the LinearLayout toplinear as typed final fields. The inflate overloads produce the
 * view tree and call bind. bind checks the three ids in order and throws for the first absent one,
 * so a returned instance never holds a null view.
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

public final class ActivityPermissionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout botRel;

    @NonNull
    public final TextView btnGrantPermission;

    @NonNull
    public final LinearLayout toplinear;

    /**
     * Reached only from bind, which supplies the root already cast and every child already found.
     */
    private ActivityPermissionBinding(@NonNull RelativeLayout rootView,
                                      @NonNull RelativeLayout botRel, @NonNull TextView btnGrantPermission,
                                      @NonNull LinearLayout toplinear) {
        this.rootView = rootView;
        this.botRel = botRel;
        this.btnGrantPermission = btnGrantPermission;
        this.toplinear = toplinear;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root is inflated without container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the parent's layout params but returns the layout root
        // itself, so bind receives that root. Attaching is then done by hand and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // After a failed lookup, id still holds the id that was searched. If bot_rel is found but
        // btn_grant_permission is not, the message names btn_grant_permission and toplinear is
        // never searched.
        missingId: {
            id = R.id.bot_rel;
            RelativeLayout botRel = rootView.findViewById(id);
            if (botRel == null) {
                break missingId;
            }

            id = R.id.btn_grant_permission;
            TextView btnGrantPermission = rootView.findViewById(id);
            if (btnGrantPermission == null) {
                break missingId;
            }

            id = R.id.toplinear;
            LinearLayout toplinear = rootView.findViewById(id);
            if (toplinear == null) {
                break missingId;
            }

            return new ActivityPermissionBinding((RelativeLayout) rootView, botRel, btnGrantPermission,
                    toplinear);
        }
        // getResourceName turns the int id into its package:id/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
