/*
 * Binds the dialog_exit_load_native layout and exposes its progress bar and two text views as
 * final fields. inflate creates the tree and passes it to bind. bind resolves progressBar,
 * textView and textView4 in that order and throws on the first one that is absent, naming it in
 * the message. getRoot returns the ConstraintLayout root.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class DialogExitLoadNativeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView4;

    /**
     * Reached only from bind, once all three views were found, so none of the fields can be null.
     */
    private DialogExitLoadNativeBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull TextView textView, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.textView = textView;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitLoadNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitLoadNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached even when attachToParent is true; addView below attaches
        // it, and parent must then be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_exit_load_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitLoadNativeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If only textView4 is missing, the first two searches succeed, id becomes R.id.textView4,
        // and control drops to the throw below, which names that id.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root class throws
            // ClassCastException here, after all three searches have already passed.
            return new DialogExitLoadNativeBinding((ConstraintLayout) rootView, progressBar, textView, textView4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
