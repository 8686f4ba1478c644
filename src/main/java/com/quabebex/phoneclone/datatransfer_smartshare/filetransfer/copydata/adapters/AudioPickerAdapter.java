/*
 * Shows the caller's list of audio files as rows, each with a thumbnail, a name and a tick mark,
 * and reports row taps as list indices. Each bind reads the path, name and check flag of the entry
 * at the row's index. The adapter keeps no selection of its own. Selection lives in the check
 * flags of the shared list, which the caller updates after the tap callback and then notifies the
 * adapter.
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
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.AudioModel;

import java.io.File;
import java.util.ArrayList;

public class AudioPickerAdapter extends RecyclerView.Adapter<AudioPickerAdapter.MyAudioPickerViewHolder> {

    /**
     * Held by reference, so the row count and contents follow whatever the caller does to this
     * list.
     */
    ArrayList<AudioModel> mList_userAudios;
    Context context;
    AudioListener audioListener;

    public AudioPickerAdapter(Context context, ArrayList<AudioModel> mList_userAudios, AudioListener audioListener) {
        this.context = context;
        this.mList_userAudios = mList_userAudios;
        this.audioListener = audioListener;
    }

    @Override
    public MyAudioPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_audio_layout, parent, false);
        return new MyAudioPickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAudioPickerViewHolder holder, int position) {
        // The thumbnail is loaded from the file at the audio path. The audio icon shows while the
        // load runs, and centerCrop fills the view without distorting it. Loading into the same
        // ImageView replaces any earlier request left on a recycled holder.
        Glide.with(context).load(new File(mList_userAudios.get(position).getaPath())).placeholder(R.drawable.ic_audio).centerCrop().into(holder.audio_item);
        // Concatenating with "" shows a null name as "null" rather than throwing.
        holder.audio_name.setText("" + mList_userAudios.get(position).getaName());
        // Visibility is set in both cases because a recycled holder still carries the tick state
        // of the row it last showed.
        if (mList_userAudios.get(position).isCheck())
            holder.relative_tick.setVisibility(View.VISIBLE);
        else
            holder.relative_tick.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mList_userAudios.size();
    }

    class MyAudioPickerViewHolder extends RecyclerView.ViewHolder {

        ImageView audio_item;
        TextView audio_name;
        RelativeLayout relative_audio;
        RelativeLayout relative_tick;

        public MyAudioPickerViewHolder(View itemView) {
            super(itemView);
            audio_item = itemView.findViewById(R.id.audio_item);
            relative_tick = itemView.findViewById(R.id.relative_tick);
            relative_audio = itemView.findViewById(R.id.relative_audio);
            audio_name = itemView.findViewById(R.id.audio_name);

            // The listener is attached once per holder, in the constructor, not on every bind. The
            // index is resolved only when the tap happens.
            relative_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends RecyclerView.NO_POSITION (-1) if the tap lands while the holder is not
                    // bound to an adapter position.
                    audioListener.OnAudioClick(getAdapterPosition());
                }
            });

        }
    }
}
