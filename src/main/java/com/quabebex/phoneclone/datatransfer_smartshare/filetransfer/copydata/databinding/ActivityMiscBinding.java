/*
 * Holds typed references to the views of the activity_misc layout: a banner container, done and
 * select-all buttons, a RecyclerView, the LinearLayout relation and a selection count text.
 * inflate creates the tree and passes it to bind. bind finds the six children by id one after
 * another and stops at the first one that is absent. Only when all six resolve does it build the
 * binding around the RelativeLayout root. Callers then use the public final fields and getRoot,
 * which keep pointing at the same views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

public final class ActivityMiscBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final TextView btnDone;

    @NonNull
    public final TextView btnSelectAll;

    @NonNull
    public final RecyclerView miscRecycler;

    @NonNull
    public final LinearLayout relation;

    @NonNull
    public final TextView txtCountSelection;

    /**
     * Only bind calls this, after every argument has been checked against null.
     */
    private ActivityMiscBinding(@NonNull RelativeLayout rootView,
                                @NonNull LinearLayout bannerLayout, @NonNull TextView btnDone,
                                @NonNull TextView btnSelectAll, @NonNull RecyclerView miscRecycler,
                                @NonNull LinearLayout relation, @NonNull TextView txtCountSelection) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.btnDone = btnDone;
        this.btnSelectAll = btnSelectAll;
        this.miscRecycler = miscRecycler;
        this.relation = relation;
        this.txtCountSelection = txtCountSelection;
    }

    /**
     * Returns the root stored at bind time as a RelativeLayout rather than the View declared by
     * ViewBinding.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMiscBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent, so the root is inflated without container layout params and
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMiscBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the parent only shapes layout params. Attaching
        // happens in the next step, which throws NullPointerException on a null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_misc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMiscBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each null check leaves the block by break, skipping the return and falling through to
        // the throw with id still naming the view that failed. For example, a layout lacking
        // misc_recycler fails on the fourth lookup, and relation and txt_count_selection are never
        // searched.
        missingId: {
            id = R.id.banner_layout;
            LinearLayout bannerLayout = rootView.findViewById(id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.btn_done;
            TextView btnDone = rootView.findViewById(id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.btn_select_all;
            TextView btnSelectAll = rootView.findViewById(id);
            if (btnSelectAll == null) {
                break missingId;
            }

            id = R.id.misc_recycler;
            // findViewById infers RecyclerView from the assignment, so a view with this id of
            // another class throws ClassCastException here rather than returning null.
            RecyclerView miscRecycler = rootView.findViewById(id);
            if (miscRecycler == null) {
                break missingId;
            }

            id = R.id.relation;
            LinearLayout relation = rootView.findViewById(id);
            if (relation == null) {
                break missingId;
            }

            id = R.id.txt_count_selection;
            TextView txtCountSelection = rootView.findViewById(id);
            if (txtCountSelection == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout throws ClassCastException if the layout's top
            // view is of another class.
            return new ActivityMiscBinding((RelativeLayout) rootView, bannerLayout, btnDone,
                    btnSelectAll, miscRecycler, relation, txtCountSelection);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
