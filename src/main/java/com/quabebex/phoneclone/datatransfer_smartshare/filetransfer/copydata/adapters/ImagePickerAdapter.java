/*
 * Shows the caller's images as a list of thumbnails with a tick mark for each checked entry, and
 * reports a tap on a thumbnail as the entry's index. Each bind loads the image from the entry's
 * path and reads its check flag. Nothing else is shown per row. Selection lives only in the shared
 * list's check flags, which the caller changes and then redraws through the adapter.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.ImagesListner;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.ImageModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImagePickerViewHolder> {

    /**
     * Stored by reference, so the adapter reflects the caller's own list and its check flags.
     */
    ArrayList<ImageModel> mImagesList;
    Context context;
    ImagesListner imagesListner;
    private String TAG="BoltSize";
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public ImagePickerAdapter(Context context, ArrayList<ImageModel> mImagesList, ImagesListner imagesListner) {
        this.context = context;
        this.mImagesList = mImagesList;
        this.imagesListner = imagesListner;
        // The preferences and editor are opened once per adapter; nothing in this adapter reads
        // or writes them.
        preferences = context.getSharedPreferences(Constants.PREFRENCE_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @Override
    public ImagePickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds each row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.single_image_layout, parent, false);
        return new ImagePickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImagePickerViewHolder holder, int position) {
        // No placeholder is set, so the cell stays empty until the image is decoded. centerCrop
        // fills the view without stretching. Loading into the same ImageView replaces a recycled
        // holder's earlier request.
        Glide.with(context).load(new File(mImagesList.get(position).getPath())).centerCrop().into(holder.image_item);
        // Both branches matter because a recycled holder keeps whatever tick visibility it had for
        // its previous row.
        if (mImagesList.get(position).isCheck())
            holder.relative_tick.setVisibility(View.VISIBLE);
        else
            holder.relative_tick.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mImagesList.size();
    }


    class ImagePickerViewHolder extends RecyclerView.ViewHolder {

        ImageView image_item;
        RelativeLayout relative_tick;
        public ImagePickerViewHolder(View itemView) {
            super(itemView);
            image_item = itemView.findViewById(R.id.image_item);
            relative_tick = itemView.findViewById(R.id.relative_tick);
            // The tap target is the image view itself rather than a wrapping layout, so only taps
            // on the thumbnail reach the listener.
            image_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Read at tap time, so the index matches the row's current position. It is
                    // RecyclerView.NO_POSITION (-1) when the holder is unbound.
                    imagesListner.OnImageClick(getAdapterPosition());

                }
            });
        }
    }
}
