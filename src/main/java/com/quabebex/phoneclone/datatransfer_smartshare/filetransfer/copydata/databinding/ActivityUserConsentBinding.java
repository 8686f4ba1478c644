/*
 * Binds the activity_user_consent layout, exposing accept and privacy buttons and the
 * RelativeLayout relBotm. The inflate overloads build the tree and hand it to bind. bind finds the
 * three children in order and returns a binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityUserConsentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnAccept;

    @NonNull
    public final TextView btnPrivacy;

    @NonNull
    public final RelativeLayout relBotm;

    /**
     * Private, so instances are produced only by bind, with checked, non-null views.
     */
    private ActivityUserConsentBinding(@NonNull RelativeLayout rootView,
                                       @NonNull TextView btnAccept, @NonNull TextView btnPrivacy,
                                       @NonNull RelativeLayout relBotm) {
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
        // No parent, so the root is not attached and takes no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserConsentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and attaching by hand keeps the root as bind's argument. A null
        // parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_user_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserConsentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If btn_accept is found but btn_privacy is not, id still holds btn_privacy when the block
        // is left, so the message names it and rel_botm is not searched.
        missingId: {
            id = R.id.btn_accept;
            TextView btnAccept = rootView.findViewById(id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btn_privacy;
            TextView btnPrivacy = rootView.findViewById(id);
            if (btnPrivacy == null) {
                break missingId;
            }

            id = R.id.rel_botm;
            RelativeLayout relBotm = rootView.findViewById(id);
            if (relBotm == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ActivityUserConsentBinding((RelativeLayout) rootView, btnAccept, btnPrivacy,
                    relBotm);
        }
        // The resource name in package:id/entry form is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
