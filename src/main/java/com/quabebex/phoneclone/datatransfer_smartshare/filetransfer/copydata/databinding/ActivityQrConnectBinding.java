/*
 * Gives typed access to the activity_qr_connect layout: a Lottie animation view, the banner
 * container, an ImageView hotspotQr and three RelativeLayout sections inside a RelativeLayout
 * root. The inflate overloads create the tree and delegate to bind. bind resolves the six ids in a
 * fixed sequence and either builds the binding through the private constructor or throws for the
 * first id it cannot find. The fields are final and set once, so an activity can keep the binding
 * and reuse the same views.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityQrConnectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final RelativeLayout bottomRelative;

    @NonNull
    public final ImageView hotspotQr;

    @NonNull
    public final RelativeLayout relAnim;

    @NonNull
    public final RelativeLayout relativeTop;

    /**
     * Accepts views that bind has already found and type-checked; no check is repeated here.
     */
    private ActivityQrConnectBinding(@NonNull RelativeLayout rootView,
                                     @NonNull LottieAnimationView animationView,
                                     @NonNull LinearLayout bannerLayout, @NonNull RelativeLayout bottomRelative,
                                     @NonNull ImageView hotspotQr, @NonNull RelativeLayout relAnim,
                                     @NonNull RelativeLayout relativeTop) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.bannerLayout = bannerLayout;
        this.bottomRelative = bottomRelative;
        this.hotspotQr = hotspotQr;
        this.relAnim = relAnim;
        this.relativeTop = relativeTop;
    }

    /**
     * Covariant override: callers get the RelativeLayout root without casting from View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQrConnectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrConnectBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed through. Inflating detached and adding afterwards means
        // bind receives the layout root, not the parent, and the addView step requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_qr_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQrConnectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets each failed lookup jump past the return to one shared throw. id
        // is updated before every findViewById, so it names the failing view. For example, a
        // missing hotspot_qr stops the search before rel_anim and relative_top.
        missingId: {
            id = R.id.animationView;
            // findViewById is generic, so a view of another class under animationView throws
            // ClassCastException here instead of being reported as missing.
            LottieAnimationView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.banner_layout;
            LinearLayout bannerLayout = rootView.findViewById(id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.bottom_relative;
            RelativeLayout bottomRelative = rootView.findViewById(id);
            if (bottomRelative == null) {
                break missingId;
            }

            id = R.id.hotspot_qr;
            ImageView hotspotQr = rootView.findViewById(id);
            if (hotspotQr == null) {
                break missingId;
            }

            id = R.id.rel_anim;
            RelativeLayout relAnim = rootView.findViewById(id);
            if (relAnim == null) {
                break missingId;
            }

            id = R.id.relative_top;
            RelativeLayout relativeTop = rootView.findViewById(id);
            if (relativeTop == null) {
                break missingId;
            }

            return new ActivityQrConnectBinding((RelativeLayout) rootView, animationView, bannerLayout,
                    bottomRelative, hotspotQr, relAnim, relativeTop);
        }
        // The message uses the resource's full package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
