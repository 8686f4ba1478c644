/*
 * Lists File objects as rows with a rounded thumbnail, a name and a delete icon, and shows the
 * package's own icon and label for .apk files. onBindViewHolder first queues a Glide load of the
 * file and shows its file name, then the APK branch may overwrite both. Row taps go to
 * onItemClick, and the delete icon goes to onCheckboxClicked of the InterfaceDisplayData callback.
 * removeAt edits the same list the adapter reads from, so a caller can drop a row once its file is
 * handled.
 */
package com.example.quabebex.adapters

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.quabebex.R
import com.example.quabebex.interfaces.InterfaceDisplayData
import java.io.File

class HistoryAdapter(
    private val context: Context,
    private val arrayList: ArrayList<File>,
    private val interfaceItemClick: InterfaceDisplayData,
) : RecyclerView.Adapter<HistoryAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivFile: ImageView = itemView.findViewById(R.id.iv_received_files)
        val tvName: TextView = itemView.findViewById(R.id.tv_received_file_name)
        val iv_deletefile: ImageView = itemView.findViewById(R.id.iv_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.itemview_show_received_files, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Removes the entry and animates its row out, then rebinds the rows from position onward so
     * their click listeners capture their new indices; removing index 2 of 5 rebinds the rows now
     * at 2 and 3.
     */
    fun removeAt(position: Int) {
        arrayList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, arrayList.size)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val file: File = arrayList[position]
        // Centre-crops to the view first and then rounds the corners with a 20-pixel radius, with
        // the placeholder shown while the file loads.
        Glide
            .with(context)
            .load(file)
            .transform(CenterCrop(), RoundedCorners(20))
            .placeholder(R.drawable.place_holder)
            .into(holder.ivFile)
        holder.tvName.text = arrayList[position].name
        val fileName = arrayList[position].name


        // For APK files, show the app's icon and label instead of the file name
        if (fileName.endsWith(".apk")) {
            try {
                val pm: PackageManager = context.packageManager
                // getPackageArchiveInfo returns null for an archive it cannot parse; the !! then
                // throws, and the empty catch leaves the thumbnail and file name that were already
                // set.
                val info = pm.getPackageArchiveInfo(file.absolutePath, 0)
                // Pointing both source directories at the archive lets loadIcon and loadLabel read
                // resources from a package that is not installed.
                info!!.applicationInfo.sourceDir = file.absolutePath
                info.applicationInfo.publicSourceDir = file.absolutePath
                val icon: Drawable = info.applicationInfo.loadIcon(pm)
                val name = info.applicationInfo.loadLabel(pm) as String
                // A new Glide request into the same ImageView replaces the file thumbnail request
                // queued above.
                Glide
                    .with(context)
                    .load(icon)
                    .placeholder(R.drawable.place_holder)
                    .centerCrop()
                    .into(holder.ivFile)
                holder.tvName.text = name
            } catch (_: Exception) {
            }
        }

        holder.itemView.setOnClickListener {
            interfaceItemClick.onItemClick(position)
        }

        holder.iv_deletefile.setOnClickListener {

            interfaceItemClick.onCheckboxClicked(position)
        }


    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

}
