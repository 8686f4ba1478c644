/*
 * Shows the caller's list of apps as rows, each with an icon, a name and a tick mark, and reports
 * taps on a row as a list index. Each row is drawn from the list entry at its index, and the row
 * count is the list's size. The caller is expected to flip the check flag in that same list and
 * notify the adapter so the tick is redrawn.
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

import com.bumptech.glide.Glide;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.AudioListener;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.AppsModel;

import java.util.ArrayList;

public class AppsPickerAdapter extends RecyclerView.Adapter<AppsPickerAdapter.MyAppsPickerViewHolder> {

    /**
     * Stored by reference, not copied, so changes the caller makes to the list or its items appear
     * on the next bind.
     */
    ArrayList<AppsModel> appsModelArrayList;
    Context context;
    AudioListener audioListener;


    public AppsPickerAdapter(Context context, ArrayList<AppsModel> appsModelArrayList, AudioListener audioListener) {
        this.context = context;
        this.appsModelArrayList = appsModelArrayList;
        this.audioListener = audioListener;
    }

    @Override
    public MyAppsPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.single_apps_layout, parent, false);
        return new MyAppsPickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAppsPickerViewHolder holder, int position) {
        // Glide ties the load to the context's lifecycle, and loading into a recycled ImageView
        // replaces its earlier request.
        Glide.with(context).load(appsModelArrayList.get(position).getAppIcon()).into(holder.appIcon);
        // The empty-string concatenation turns a null name into the text "null" instead of
        // throwing.
        holder.appName.setText("" + appsModelArrayList.get(position).getAppName());
        // Both branches are needed because holders are recycled: a holder last bound to a checked
        // app would otherwise keep its tick when it shows an unchecked one.
        if (appsModelArrayList.get(position).isCheck())
            holder.relative_tick.setVisibility(View.VISIBLE);
        else
            holder.relative_tick.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return appsModelArrayList.size();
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

            relative_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it matches the row's current place in
                    // the list. It is RecyclerView.NO_POSITION (-1) if the holder is not bound.
                    audioListener.OnAudioClick(getAdapterPosition());
                }
            });

        }
    }

}
