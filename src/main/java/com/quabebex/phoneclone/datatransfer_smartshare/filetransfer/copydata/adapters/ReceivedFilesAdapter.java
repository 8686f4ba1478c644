/*
 * Shows each received file path as a list row with a thumbnail, the file name and an install
 * button that appears only for .apk archives the package manager can read. Rows are bound by
 * position from the path list given to the constructor. Pressing install hands the row's adapter
 * position to the FileListener, so the caller looks the path up in that same list.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.FileListener;

import java.io.File;
import java.util.ArrayList;

public class ReceivedFilesAdapter extends RecyclerView.Adapter<ReceivedFilesAdapter.MyReceivedFilesHolder> {
    Context context;
    /**
     * Paths read by position on every bind; the constructor keeps the caller's list itself, so
     * caller changes show once the adapter is notified.
     */
    ArrayList<String> files;
    FileListener fileListener;

    public ReceivedFilesAdapter(Context context, ArrayList<String> files, FileListener fileListener) {
        this.context = context;
        this.files = files;
        this.fileListener = fileListener;
    }

    @NonNull
    @Override
    public MyReceivedFilesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_receive_data_layout, parent, false);
        return new MyReceivedFilesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyReceivedFilesHolder holder, int position) {

        File file = new File(files.get(position));
        // Only the name suffix decides this branch, and the check is case-sensitive: "app.apk"
        // takes it, "APP.APK" is bound as a plain file.
        if (file.getName().endsWith(".apk")){
            try {
                PackageManager packageManager = context.getPackageManager();
                // getPackageArchiveInfo can return null for an archive it cannot parse; the
                // resulting exception is caught below, where the row is bound as a plain file.
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                // point the application info at the archive so its icon and label can be loaded
                packageInfo.applicationInfo.sourceDir       = file.getAbsolutePath();
                packageInfo.applicationInfo.publicSourceDir = file.getAbsolutePath();
                // The label comes back as a CharSequence and is cast to String; a label of another
                // type would throw and the row would be bound by the catch below.
                Drawable icon = packageInfo.applicationInfo.loadIcon(packageManager);
                String appName = (String) packageInfo.applicationInfo.loadLabel(packageManager);

                Glide.with(context).load(icon).placeholder(R.drawable.letslayer).centerCrop().into(holder.item);
                holder.fileName.setText(file.getName());
                // Every branch sets the button's visibility because holders are recycled;
                // otherwise a row that once showed an APK would keep its button when rebound to
                // another file.
                holder.btnInstall.setVisibility(View.VISIBLE);
            }catch (Exception e){
                // An archive that cannot be read shows as a plain file, without an install button.
                Glide.with(context).load(file).placeholder(R.drawable.letslayer).centerCrop().into(holder.item);
                holder.fileName.setText(file.getName());
                holder.btnInstall.setVisibility(View.GONE);
            }
        }else {
        // Non-APK files go to Glide as a File, so the placeholder stays whenever Glide cannot
        // decode a preview from the file.
        Glide.with(context).load(file).placeholder(R.drawable.letslayer).centerCrop().into(holder.item);
            holder.fileName.setText(file.getName());
            holder.btnInstall.setVisibility(View.GONE);
            }

    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class MyReceivedFilesHolder extends RecyclerView.ViewHolder {
        ImageView item;
        TextView fileName;
        Button btnInstall;

        public MyReceivedFilesHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.iv_receiveData);
            fileName = itemView.findViewById(R.id.tv_receiveData);
            btnInstall = itemView.findViewById(R.id.btn_install);

            // The listener is attached once per holder, not on each bind; getAdapterPosition is
            // read at click time, giving the row's current position or NO_POSITION (-1) while it
            // is being removed.
            btnInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fileListener.OnFileClick(getAdapterPosition());
                }
            });
        }
    }
}
