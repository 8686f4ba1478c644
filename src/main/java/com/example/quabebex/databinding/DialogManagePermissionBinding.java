/*
 * Binds the dialog_manage_permission layout, which exposes one button and one text view. inflate
 * builds the tree and hands it to bind. bind looks up btn_grant and then textView, and either
 * returns the binding or throws a NullPointerException naming the first id that is absent.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class DialogManagePermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnGrant;

    @NonNull
    public final TextView textView;

    private DialogManagePermissionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGrant,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.btnGrant = btnGrant;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogManagePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogManagePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root; when attachToParent is true, addView attaches it
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_manage_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogManagePermissionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With btn_grant present but textView missing, the second search breaks out with id set to
        // R.id.textView, so the message below names textView and not btn_grant.
        missingId: {
            id = R.id.btn_grant;
            Button btnGrant = ViewBindings.findChildViewById(rootView, id);
            if (btnGrant == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new DialogManagePermissionBinding((ConstraintLayout) rootView, btnGrant, textView);
        }
        // getResourceName gives the full package:type/name form, so the message names the id in
        // readable form rather than as its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
