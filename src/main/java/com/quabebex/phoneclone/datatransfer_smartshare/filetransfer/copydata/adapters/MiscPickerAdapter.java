/*
 * Shows the caller's list of miscellaneous entries in the file-row layout, each with a thumbnail,
 * a label and a tick mark, and reports row taps as list indices. The entry's name value drives
 * both the thumbnail and the label. The check flag drives the tick. The caller updates the flags
 * in the same list after a tap and notifies the adapter.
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
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.MiscListener;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.MiscModel;

import java.io.File;
import java.util.ArrayList;

public class MiscPickerAdapter extends RecyclerView.Adapter<MiscPickerAdapter.MyMiscViewHolder> {

    /**
     * Held by reference, so the adapter shows the caller's list as it stands at each bind.
     */
    ArrayList<MiscModel> misc_list;
    Context context;
    MiscListener miscListener;

    public MiscPickerAdapter(Context context, ArrayList<MiscModel> misc_list, MiscListener miscListener) {
        this.context = context;
        this.misc_list = misc_list;
        this.miscListener = miscListener;

    }

    @Override
    public MyMiscViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the file-picker row layout, so the holder looks up the same view ids as
        // FilePickerAdapter.
        View view = LayoutInflater.from(context).inflate(R.layout.single_file_picker, parent, false);
        return new MyMiscViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyMiscViewHolder holder, int position) {
        // The name value is treated as a file path for the thumbnail. The audio icon shows while
        // it loads, and centerCrop fills the view.
        Glide.with(context).load(new File(misc_list.get(position).getName())).placeholder(R.drawable.ic_audio).centerCrop().into(holder.file_item);
        // The same value is shown in full as the label. Concatenating with "" turns a null name
        // into "null".
        holder.file_name.setText("" + misc_list.get(position).getName());
        // Both visibility states are set because recycled holders keep the tick state of their
        // last row.
        if (misc_list.get(position).isCheck())
            holder.relative_tick.setVisibility(View.VISIBLE);
        else
            holder.relative_tick.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return misc_list.size();
    }

    class MyMiscViewHolder extends RecyclerView.ViewHolder {
        ImageView file_item;
        RelativeLayout relative_tick;
        RelativeLayout relative_file;
        TextView file_name;

        public MyMiscViewHolder(View itemView) {
            super(itemView);
            file_item = itemView.findViewById(R.id.file_item);
            file_name = itemView.findViewById(R.id.file_name);
            relative_tick = itemView.findViewById(R.id.relative_tick);
            relative_file = itemView.findViewById(R.id.relative_file);
            relative_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up when the tap happens. It is RecyclerView.NO_POSITION
                    // (-1) if the holder is unbound.
                    miscListener.OnMiscClick(getAdapterPosition());
                }
            });
        }
    }
}
