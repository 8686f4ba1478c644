/*
 * Lists recovered files by name, showing a rounded Glide thumbnail for each and opening the file
 * in another app on tap. The adapter holds only file names, and onBindViewHolder rebuilds each
 * full path under a Recovered File folder in external storage on every bind. removeAt drops a name
 * from the same list and refreshes the rows after it.
 */
package com.example.quabebex.adapters

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.quabebex.R
import com.example.quabebex.utils.Utils
import java.io.File

class RecoveredDataAdapter(
    private val context: Context,
    private val arrayList: ArrayList<String>,
) : RecyclerView.Adapter<RecoveredDataAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivFile: ImageView = itemView.findViewById(R.id.iv_recovered_files)
        val tvName: TextView = itemView.findViewById(R.id.tv_recovered_file_name)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.recovered_data_design, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Shrinks the list and animates the row out, then rebinds the following rows so each shows its
     * shifted entry.
     */
    fun removeAt(position: Int) {
        arrayList.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, arrayList.size)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val fileName = arrayList[position]
        // For a name such as scan.jpg, this gives the external storage root followed by /Recovered
        // File/scan.jpg; the folder name contains a space.
        val file = "${Environment.getExternalStorageDirectory()}/Recovered File/$fileName"

        holder.tvName.text = fileName


        // The path string is loaded as a local file, and DiskCacheStrategy.ALL lets Glide reuse
        // cached data when the row is bound again.
        Glide
            .with(context)
            .load(file)
            .placeholder(R.drawable.place_holder)
            .transform(CenterCrop(), RoundedCorners(20))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.ivFile)

        // A tap opens the recovered file in a viewer of its type, through the app's FileProvider.
        holder.itemView.setOnClickListener {
            try {
                // The MIME type comes from Utils.getFileType, and FLAG_GRANT_READ_URI_PERMISSION
                // lets the receiving app read the URI. If no app handles the type, startActivity
                // throws ActivityNotFoundException, which is shown as a toast.
                context.startActivity(Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Utils.getFileUri(context, File(file)), Utils.getFileType(File(file)))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            } catch (e: ActivityNotFoundException) {
                Utils.showToast(context, context.getString(R.string.went_wrong))
            }
        }

    }

    override fun getItemCount(): Int {

        return arrayList.size
    }

}
