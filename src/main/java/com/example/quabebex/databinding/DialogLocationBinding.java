/*
 * Binds the dialog_location layout: two buttons, an image and two text views under a
 * ConstraintLayout root. Construction runs from inflate to bind to the private constructor. bind
 * resolves the five ids in declaration order and stops at the first one it cannot find. It then
 * throws a NullPointerException whose message carries that id's resource name. This class sets no
 * listeners or text; callers do that through the public fields after bind succeeds.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class DialogLocationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancelLocation;

    @NonNull
    public final Button btnEnableLocation;

    @NonNull
    public final ImageView ivLocation;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView6;

    private DialogLocationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancelLocation,
            @NonNull Button btnEnableLocation, @NonNull ImageView ivLocation, @NonNull TextView textView,
            @NonNull TextView textView6) {
        this.rootView = rootView;
        this.btnCancelLocation = btnCancelLocation;
        this.btnEnableLocation = btnEnableLocation;
        this.ivLocation = ivLocation;
        this.textView = textView;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it only supplies layout params during inflation, because attaching is
     * always left to addView; attachToParent true with a null parent throws at addView.
     */
    @NonNull
    public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLocationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block turns each failed search into a jump to the error path; id is assigned
        // before every search, so it always names the view being sought at the moment of the
        // break.
        missingId: {
            id = R.id.btn_cancel_location;
            Button btnCancelLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelLocation == null) {
                break missingId;
            }

            id = R.id.btn_enable_location;
            Button btnEnableLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnEnableLocation == null) {
                break missingId;
            }

            id = R.id.iv_location;
            ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            // The textView id name is bound by the other dialog layouts too, but the search covers
            // only this root's descendants, so views in other trees never match.
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // Reached only when all five searches returned non-null views.
            return new DialogLocationBinding((ConstraintLayout) rootView, btnCancelLocation, btnEnableLocation,
                    ivLocation, textView, textView6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
