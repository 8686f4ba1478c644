/*
 * Shows the caller's list of files as rows, each with a thumbnail, the file's name and a tick
 * mark, and reports taps on a row as list indices. Every bind works from the entry's path alone:
 * the thumbnail loads from it and the label is its last segment. Selection is kept in each entry's
 * check flag. The caller flips the flag after the tap callback and notifies the adapter.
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
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.FileListener;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.FileModel;

import java.io.File;
import java.util.ArrayList;

public class FilePickerAdapter extends RecyclerView.Adapter<FilePickerAdapter.MyFilePickerViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the adapter always shows the caller's current list after a
     * notify.
     */
    private ArrayList<FileModel> mList_UserFiles;
    private FileListener fileListener;


    public FilePickerAdapter(Context context, ArrayList<FileModel> mList_UserFiles, FileListener fileListener) {
        this.context = context;
        this.mList_UserFiles = mList_UserFiles;
        this.fileListener = fileListener;
    }

    @Override
    public MyFilePickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_file_picker, parent, false);
        return new MyFilePickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyFilePickerViewHolder holder, int position) {

        // Glide loads the thumbnail from the file at the entry's path. The file icon is shown
        // while it loads, and centerCrop fills the view. A recycled holder's earlier request is
        // replaced by this one.
        Glide.with(context).load(new File(mList_UserFiles.get(position).getPath())).placeholder(R.drawable.ic_file).centerCrop().into(holder.file_item);
        // Only the last path segment is shown; for example "/storage/docs/report.pdf" is labelled
        // "report.pdf".
        holder.file_name.setText("" + new File(mList_UserFiles.get(position).getPath()).getName());
        // Both visibility states are set because holders are reused across rows with different
        // check flags.
        if (mList_UserFiles.get(position).isCheck())
            holder.relative_tick.setVisibility(View.VISIBLE);
        else
            holder.relative_tick.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mList_UserFiles.size();
    }

    class MyFilePickerViewHolder extends RecyclerView.ViewHolder {

        ImageView file_item;
        TextView file_name;
        RelativeLayout relative_tick;
        RelativeLayout relative_file;

        public MyFilePickerViewHolder(View itemView) {
            super(itemView);
            file_item = itemView.findViewById(R.id.file_item);
            file_name = itemView.findViewById(R.id.file_name);
            relative_tick = itemView.findViewById(R.id.relative_tick);
            relative_file = itemView.findViewById(R.id.relative_file);
            // The listener is registered once when the holder is created, and the index is
            // resolved per tap.
            relative_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delivers RecyclerView.NO_POSITION (-1) if the holder is not bound when
                    // tapped.
                    fileListener.OnFileClick(getAdapterPosition());
                }
            });
        }
    }
}
