/*
 * Gives typed access to the views of the dialog_exit layout through final fields, so callers need
 * not look each one up. Callers either start from a LayoutInflater through inflate, which builds
 * the tree and passes it to bind, or call bind on a tree they already inflated. bind searches for
 * each required id in a fixed order. It either returns a binding with all ten child fields filled
 * or throws on the first id it cannot find, so a constructed binding has no null field. getRoot
 * hands back the ConstraintLayout under which the searches were made.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class DialogExitBinding implements ViewBinding {
    /**
     * Top of the inflated tree; bind casts it to ConstraintLayout, so the layout's root element
     * has to be that class or bind throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout addlayout;

    @NonNull
    public final ConstraintLayout clNativeAd;

    @NonNull
    public final Button exitNo;

    @NonNull
    public final Button exitYes;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final View phoneView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textViewExit;

    private DialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout addlayout,
            @NonNull ConstraintLayout clNativeAd, @NonNull Button exitNo, @NonNull Button exitYes,
            @NonNull FrameLayout frameLayout, @NonNull ImageView imageView9, @NonNull View phoneView,
            @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView textViewExit) {
        this.rootView = rootView;
        this.addlayout = addlayout;
        this.clNativeAd = clNativeAd;
        this.exitNo = exitNo;
        this.exitYes = exitYes;
        this.frameLayout = frameLayout;
        this.imageView9 = imageView9;
        this.phoneView = phoneView;
        this.progressBar = progressBar;
        this.textView = textView;
        this.textViewExit = textViewExit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the result stays detached, and the root's XML layout attributes
     * have no parent to interpret them.
     */
    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only lets the inflater build layout
     * params for the root; attaching happens afterwards through addView. Passing attachToParent as
     * true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id in id before searching, so a break out of this labeled block
        // leaves id naming the missing view; only the first missing id in this order is reported.
        missingId: {
            id = R.id.addlayout;
            // A view that exists under this id but has an unrelated class throws
            // ClassCastException on assignment instead of taking the missing-id path.
            RelativeLayout addlayout = ViewBindings.findChildViewById(rootView, id);
            if (addlayout == null) {
                break missingId;
            }

            id = R.id.cl_native_ad;
            ConstraintLayout clNativeAd = ViewBindings.findChildViewById(rootView, id);
            if (clNativeAd == null) {
                break missingId;
            }

            id = R.id.exit_no;
            Button exitNo = ViewBindings.findChildViewById(rootView, id);
            if (exitNo == null) {
                break missingId;
            }

            id = R.id.exit_yes;
            Button exitYes = ViewBindings.findChildViewById(rootView, id);
            if (exitYes == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.imageView9;
            ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.phone_view;
            View phoneView = ViewBindings.findChildViewById(rootView, id);
            if (phoneView == null) {
                break missingId;
            }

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

            id = R.id.textViewExit;
            TextView textViewExit = ViewBindings.findChildViewById(rootView, id);
            if (textViewExit == null) {
                break missingId;
            }

            return new DialogExitBinding((ConstraintLayout) rootView, addlayout, clNativeAd, exitNo, exitYes,
                    frameLayout, imageView9, phoneView, progressBar, textView, textViewExit);
        }
        // Example: if exit_yes is absent while addlayout, cl_native_ad and exit_no exist, id holds
        // R.id.exit_yes here and the message ends with id/exit_yes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
