/*
 * Binds the activity_qr_scan layout, exposing a banner container, two RelativeLayout sections and
 * a ZXingScannerView under a RelativeLayout root. Calling either inflate builds the tree and
 * passes it to bind. bind finds the four children in order and stops at the first missing one with
 * a NullPointerException naming it. On success the binding holds the same view objects for as long
 * as it is kept.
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

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ActivityQrScanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final RelativeLayout bottomRelative;

    @NonNull
    public final ZXingScannerView qrCodeScanner;

    @NonNull
    public final RelativeLayout relativeTop;

    /**
     * Private; every reference passed in comes from bind after its null check.
     */
    private ActivityQrScanBinding(@NonNull RelativeLayout rootView,
                                  @NonNull LinearLayout bannerLayout, @NonNull RelativeLayout bottomRelative,
                                  @NonNull ZXingScannerView qrCodeScanner, @NonNull RelativeLayout relativeTop) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.bottomRelative = bottomRelative;
        this.qrCodeScanner = qrCodeScanner;
        this.relativeTop = relativeTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately so bind receives the inflated root. Requesting attachment
        // with a null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQrScanBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id tracks the lookup in progress, so the shared throw below reports whichever of the
        // four views was missing first. For example, without qrCodeScanner, relative_top is never
        // searched.
        missingId: {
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

            id = R.id.qrCodeScanner;
            // The assignment checks the class, so a view with this id that is not a
            // ZXingScannerView throws ClassCastException.
            ZXingScannerView qrCodeScanner = rootView.findViewById(id);
            if (qrCodeScanner == null) {
                break missingId;
            }

            id = R.id.relative_top;
            RelativeLayout relativeTop = rootView.findViewById(id);
            if (relativeTop == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a RelativeLayout.
            return new ActivityQrScanBinding((RelativeLayout) rootView, bannerLayout, bottomRelative,
                    qrCodeScanner, relativeTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
