/*
 * Shows video thumbnails from VideoModel entries and marks selected ones with a tick overlay.
 * Selection lives in each model's isCheck flag, and the tick is redrawn from that flag on every
 * bind, so a changed flag shows once the row is rebound. A tap on the thumbnail reports the
 * holder's position to the VideoListener.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.VideoListener;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.VideoModel;

import java.io.File;
import java.util.ArrayList;

public class VideoPickerAdapter extends RecyclerView.Adapter<VideoPickerAdapter.VideoPickerViewHolder> {
    Context context;
    ArrayList<VideoModel> mList_UserVideos;
    VideoListener videoListener;

    public VideoPickerAdapter(Context context, ArrayList<VideoModel> mList_UserVideos, VideoListener videoListener) {
        this.context = context;
        this.mList_UserVideos = mList_UserVideos;
        this.videoListener = videoListener;
    }

    @NonNull
    @Override
    public VideoPickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_video_layout, parent, false);
        return new VideoPickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoPickerViewHolder holder, int position) {
        try {

            // getVideoUri is used as a local file path: wrapping it in File makes Glide load a
            // preview from that file; an exception here is swallowed so the tick state below is
            // still applied.
            Glide.with(context).load(new File(mList_UserVideos.get(position).getVideoUri())).centerCrop().into(holder.video_item);
        }catch (Exception e){
        }

        // Both branches set visibility so a recycled holder never keeps a tick from another video.
        if (mList_UserVideos.get(position).isCheck()){
            holder.relative_tick.setVisibility(View.VISIBLE);
        }else {
            holder.relative_tick.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return mList_UserVideos.size();
    }

    class VideoPickerViewHolder extends RecyclerView.ViewHolder {
        ImageView video_item;
        RelativeLayout relative_tick;
        public VideoPickerViewHolder(@NonNull View itemView) {
            super(itemView);
            video_item = itemView.findViewById(R.id.video_item);
            relative_tick = itemView.findViewById(R.id.relative_tick);

            // Only the thumbnail image takes taps; the position is read when the tap happens, so
            // it follows the row after inserts or removals.
            video_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoListener.OnVideoClick(getAdapterPosition());
                }
            });
        }
    }
}
