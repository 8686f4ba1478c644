/*
 * Binds the activity_privacy_policy layout, whose RelativeLayout root has one required child, the
 * banner LinearLayout. Both inflate overloads build the tree and pass it to bind, which looks up
 * that single id and either returns a binding or throws an exception naming it.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bannerLayout;

    /**
     * Private, so a binding exists only after bind has found the banner view.
     */
    private ActivityPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
                                         @NonNull LinearLayout bannerLayout) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. When attachToParent is true the
        // root is added afterwards, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id = R.id.banner_layout;
        // With only one view to find, a failed lookup goes straight to the throw without a labeled
        // block. A view of another class under this id throws ClassCastException on assignment.
        LinearLayout bannerLayout = rootView.findViewById(id);
        if (bannerLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new ActivityPrivacyPolicyBinding((RelativeLayout) rootView, bannerLayout);
    }
}
