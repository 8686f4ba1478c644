/*
 * Binds the dialog_permissions layout and exposes its thirty-two child views as final fields. Most
 * fields fall into seven name groups: calendar, call, contact, location, phone, sms and storage.
 * Each group has a ConstraintLayout, an ImageView, a TextView and a plain View, and a button, a
 * header image, a heading text and view1 complete the set. inflate builds the tree and hands it to
 * bind. bind resolves the ids in alphabetical order of field name and throws on the first one
 * missing, so only a full set reaches the private constructor.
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

public final class DialogPermissionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLetsGo;

    /**
     * The seven fields typed as plain View accept any view class in the layout, so changing those
     * elements' classes never breaks bind's assignments.
     */
    @NonNull
    public final View calendarView;

    @NonNull
    public final View callView;

    @NonNull
    public final View contactView;

    /**
     * The image, container and text fields are typed narrowly; changing any of these elements in
     * the layout to an unrelated class makes bind throw ClassCastException.
     */
    @NonNull
    public final ImageView ivCalender;

    @NonNull
    public final ImageView ivCall;

    @NonNull
    public final ImageView ivContact;

    @NonNull
    public final ImageView ivLocation;

    @NonNull
    public final ImageView ivPhone;

    @NonNull
    public final ImageView ivSms;

    @NonNull
    public final ImageView ivStorage;

    /**
     * The seven ConstraintLayout containers are found by id anywhere under the root, so how they
     * nest inside one another does not affect the search.
     */
    @NonNull
    public final ConstraintLayout layoutCalendar;

    @NonNull
    public final ConstraintLayout layoutCallLog;

    @NonNull
    public final ConstraintLayout layoutContact;

    @NonNull
    public final ConstraintLayout layoutLocation;

    @NonNull
    public final ConstraintLayout layoutPhone;

    @NonNull
    public final ConstraintLayout layoutSms;

    @NonNull
    public final ConstraintLayout layoutStorage;

    @NonNull
    public final View locationView;

    @NonNull
    public final ImageView permissionUpperImg;

    @NonNull
    public final View phoneView;

    @NonNull
    public final TextView requiredPermissionsTextview;

    @NonNull
    public final View smsView;

    @NonNull
    public final View storageView;

    @NonNull
    public final TextView tvCalendar;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvSms;

    @NonNull
    public final TextView tvStorage;

    @NonNull
    public final View view1;

    /**
     * Called only from bind with all thirty-two views found. Many parameters share a type, so the
     * argument order in bind must match this list exactly; a swap would still compile and wire the
     * wrong views to fields.
     */
    private DialogPermissionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLetsGo,
            @NonNull View calendarView, @NonNull View callView, @NonNull View contactView,
            @NonNull ImageView ivCalender, @NonNull ImageView ivCall, @NonNull ImageView ivContact,
            @NonNull ImageView ivLocation, @NonNull ImageView ivPhone, @NonNull ImageView ivSms,
            @NonNull ImageView ivStorage, @NonNull ConstraintLayout layoutCalendar,
            @NonNull ConstraintLayout layoutCallLog, @NonNull ConstraintLayout layoutContact,
            @NonNull ConstraintLayout layoutLocation, @NonNull ConstraintLayout layoutPhone,
            @NonNull ConstraintLayout layoutSms, @NonNull ConstraintLayout layoutStorage, @NonNull View locationView,
            @NonNull ImageView permissionUpperImg, @NonNull View phoneView,
            @NonNull TextView requiredPermissionsTextview, @NonNull View smsView, @NonNull View storageView,
            @NonNull TextView tvCalendar, @NonNull TextView tvCall, @NonNull TextView tvContact,
            @NonNull TextView tvLocation, @NonNull TextView tvPhone, @NonNull TextView tvSms,
            @NonNull TextView tvStorage, @NonNull View view1) {
        // Each assignment fills a public final field once, so after construction the binding's
        // references cannot be repointed, though the views themselves stay mutable.
        this.rootView = rootView;
        this.btnLetsGo = btnLetsGo;
        this.calendarView = calendarView;
        this.callView = callView;
        this.contactView = contactView;
        this.ivCalender = ivCalender;
        this.ivCall = ivCall;
        this.ivContact = ivContact;
        this.ivLocation = ivLocation;
        this.ivPhone = ivPhone;
        this.ivSms = ivSms;
        this.ivStorage = ivStorage;
        this.layoutCalendar = layoutCalendar;
        this.layoutCallLog = layoutCallLog;
        this.layoutContact = layoutContact;
        this.layoutLocation = layoutLocation;
        this.layoutPhone = layoutPhone;
        this.layoutSms = layoutSms;
        this.layoutStorage = layoutStorage;
        this.locationView = locationView;
        this.permissionUpperImg = permissionUpperImg;
        this.phoneView = phoneView;
        this.requiredPermissionsTextview = requiredPermissionsTextview;
        this.smsView = smsView;
        this.storageView = storageView;
        this.tvCalendar = tvCalendar;
        this.tvCall = tvCall;
        this.tvContact = tvContact;
        this.tvLocation = tvLocation;
        this.tvPhone = tvPhone;
        this.tvSms = tvSms;
        this.tvStorage = tvStorage;
        this.view1 = view1;
    }

    /**
     * Returns the root that bind was given, already cast, so callers need no cast of their own.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience path with no parent: the result stays detached, and the root's XML layout
        // attributes have no parent to interpret them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToRoot false; when attachToParent is true, addView below does
        // the attaching, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each of the thirty-two steps sets id before searching, so any break leaves the failing
        // id for the error path, and no search after the first failure runs.
        missingId: {
            id = R.id.btn_lets_go;
            // The first search: if btn_lets_go is missing, the exception names it and none of the
            // other thirty-one ids is checked.
            Button btnLetsGo = ViewBindings.findChildViewById(rootView, id);
            if (btnLetsGo == null) {
                break missingId;
            }

            id = R.id.calendar_view;
            View calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.call_view;
            View callView = ViewBindings.findChildViewById(rootView, id);
            if (callView == null) {
                break missingId;
            }

            id = R.id.contact_view;
            View contactView = ViewBindings.findChildViewById(rootView, id);
            if (contactView == null) {
                break missingId;
            }

            // Ids are matched by exact resource name, so iv_calender here and tv_calendar below
            // each have to appear in the layout with these spellings.
            id = R.id.iv_calender;
            ImageView ivCalender = ViewBindings.findChildViewById(rootView, id);
            if (ivCalender == null) {
                break missingId;
            }

            id = R.id.iv_call;
            ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
            if (ivCall == null) {
                break missingId;
            }

            id = R.id.iv_contact;
            ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
            if (ivContact == null) {
                break missingId;
            }

            id = R.id.iv_location;
            ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            id = R.id.iv_phone;
            ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivPhone == null) {
                break missingId;
            }

            id = R.id.iv_sms;
            ImageView ivSms = ViewBindings.findChildViewById(rootView, id);
            if (ivSms == null) {
                break missingId;
            }

            id = R.id.iv_storage;
            ImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
            if (ivStorage == null) {
                break missingId;
            }

            id = R.id.layout_calendar;
            ConstraintLayout layoutCalendar = ViewBindings.findChildViewById(rootView, id);
            if (layoutCalendar == null) {
                break missingId;
            }

            id = R.id.layout_call_log;
            ConstraintLayout layoutCallLog = ViewBindings.findChildViewById(rootView, id);
            if (layoutCallLog == null) {
                break missingId;
            }

            id = R.id.layout_contact;
            ConstraintLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
            if (layoutContact == null) {
                break missingId;
            }

            id = R.id.layout_location;
            ConstraintLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
            if (layoutLocation == null) {
                break missingId;
            }

            // layout_Phone and tv_Phone keep an uppercase P; resource names are case-sensitive, so
            // the layout must use the same case.
            id = R.id.layout_Phone;
            ConstraintLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhone == null) {
                break missingId;
            }

            id = R.id.layout_sms;
            ConstraintLayout layoutSms = ViewBindings.findChildViewById(rootView, id);
            if (layoutSms == null) {
                break missingId;
            }

            id = R.id.layout_storage;
            ConstraintLayout layoutStorage = ViewBindings.findChildViewById(rootView, id);
            if (layoutStorage == null) {
                break missingId;
            }

            id = R.id.location_view;
            View locationView = ViewBindings.findChildViewById(rootView, id);
            if (locationView == null) {
                break missingId;
            }

            id = R.id.permission_upper_img;
            ImageView permissionUpperImg = ViewBindings.findChildViewById(rootView, id);
            if (permissionUpperImg == null) {
                break missingId;
            }

            // phone_view is also bound in dialog_exit, and ids are app-wide constants, but the
            // search stays inside this rootView, so only this layout's view is returned.
            id = R.id.phone_view;
            View phoneView = ViewBindings.findChildViewById(rootView, id);
            if (phoneView == null) {
                break missingId;
            }

            id = R.id.required_permissions_textview;
            TextView requiredPermissionsTextview = ViewBindings.findChildViewById(rootView, id);
            if (requiredPermissionsTextview == null) {
                break missingId;
            }

            id = R.id.sms_view;
            View smsView = ViewBindings.findChildViewById(rootView, id);
            if (smsView == null) {
                break missingId;
            }

            id = R.id.storage_view;
            View storageView = ViewBindings.findChildViewById(rootView, id);
            if (storageView == null) {
                break missingId;
            }

            id = R.id.tv_calendar;
            TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendar == null) {
                break missingId;
            }

            id = R.id.tv_call;
            TextView tvCall = ViewBindings.findChildViewById(rootView, id);
            if (tvCall == null) {
                break missingId;
            }

            id = R.id.tv_contact;
            TextView tvContact = ViewBindings.findChildViewById(rootView, id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_Phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_sms;
            TextView tvSms = ViewBindings.findChildViewById(rootView, id);
            if (tvSms == null) {
                break missingId;
            }

            id = R.id.tv_storage;
            TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
            if (tvStorage == null) {
                break missingId;
            }

            // view1 is the last search, so if only it is absent, every other search has already
            // run and succeeded before the exception.
            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // Reached only when every search succeeded; the cast requires a ConstraintLayout root
            // and throws ClassCastException otherwise.
            return new DialogPermissionsBinding((ConstraintLayout) rootView, btnLetsGo, calendarView, callView,
                    contactView, ivCalender, ivCall, ivContact, ivLocation, ivPhone, ivSms, ivStorage, layoutCalendar,
                    layoutCallLog, layoutContact, layoutLocation, layoutPhone, layoutSms, layoutStorage, locationView,
                    permissionUpperImg, phoneView, requiredPermissionsTextview, smsView, storageView, tvCalendar,
                    tvCall, tvContact, tvLocation, tvPhone, tvSms, tvStorage, view1);
        }
        // Example: if sms_view is missing but every earlier id exists, id is R.id.sms_view and the
        // message ends with id/sms_view. A missing tv_sms later in the order would go unreported
        // until sms_view is restored.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
