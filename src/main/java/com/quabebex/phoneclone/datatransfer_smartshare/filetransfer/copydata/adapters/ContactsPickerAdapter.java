/*
 * Lists contact accounts in the app-row layout and gives each row a short label derived from its
 * account name, plus a tick mark for its check flag. Row taps go back to the caller as indices
 * into the same list. The caller is expected to change the check flags in that list and notify the
 * adapter, since the adapter keeps no selection state.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.AudioListener;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.ContactsTypeModel;

import java.util.ArrayList;

public class ContactsPickerAdapter extends RecyclerView.Adapter<ContactsPickerAdapter.MyAppsPickerViewHolder>{

    /**
     * Kept by reference, so edits to the caller's list show after the next notify call.
     */
    ArrayList<ContactsTypeModel> contactsModelArrayList;
    Context context;
    AudioListener audioListener;


    public ContactsPickerAdapter(Context context, ArrayList<ContactsTypeModel> contactsModelArrayList, AudioListener audioListener) {
        this.context = context;
        this.contactsModelArrayList = contactsModelArrayList;
        this.audioListener = audioListener;
    }

    @Override
    public MyAppsPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the app-row layout, so the holder finds the same view ids as the apps adapter.
        View view = LayoutInflater.from(context).inflate(R.layout.single_apps_layout, parent, false);
        return new MyAppsPickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAppsPickerViewHolder holder, int position) {
        // getAccountName must not return null, or the contains calls below throw
        // NullPointerException.
        String accName= contactsModelArrayList.get(position).getAccountName();
        // The checks run in order and the first match wins. A name containing "sim." reads "Sim 1"
        // even if it also contains "phone". "local_phone" reads "Device". "PHONE" matches neither
        // casing tested, so it is shown unchanged, like any other unmatched name.
        if (accName.contains("sim.")) {
            holder.appName.setText("Sim 1");
        } else if (accName.contains("sim2.")){
            holder.appName.setText("Sim 2");

        }  else if (accName.contains("phone") || accName.contains("Phone")){
            holder.appName.setText("Device");

        }else{
            holder.appName.setText(accName);
        }

        // Set in both branches because a recycled holder would otherwise keep the previous row's
        // tick.
        if (contactsModelArrayList.get(position).isCheck())
            holder.relative_tick.setVisibility(View.VISIBLE);
        else
            holder.relative_tick.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return contactsModelArrayList.size();
    }

    class MyAppsPickerViewHolder extends RecyclerView.ViewHolder {

        ImageView appIcon;
        TextView appName;
        RelativeLayout relative_app;
        RelativeLayout relative_tick;


        public MyAppsPickerViewHolder(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.app_icon);
            relative_tick = itemView.findViewById(R.id.relative_tick);
            relative_app = itemView.findViewById(R.id.relative_app);
            appName = itemView.findViewById(R.id.app_name);

            // Only the row container reacts to taps. The index is resolved when the tap happens,
            // not when the row is bound.
            relative_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is
                    // not currently bound.
                    audioListener.OnAudioClick(getAdapterPosition());
                }
            });

        }
    }

}
