/*
 * Shows ModelFile entries of several kinds in a pick list, choosing each thumbnail by fileType and
 * marking chosen rows with a select overlay. onBindViewHolder branches on the fileType string.
 * "Apps" loads the entry's stored drawable, "Files", "Contacts" and "Audios" load a fixed drawable
 * for each kind, and any other type loads filePath directly. Selection state comes only from
 * isSelected in the shared list. A tap only reports the row's position through
 * InterfaceItemClick.onClick, so the caller must flip the flag and refresh the adapter.
 */
package com.example.quabebex.adapters

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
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
import com.example.quabebex.interfaces.InterfaceItemClick
import com.example.quabebex.model.ModelFile

class PickDataAdapter(
    private val context: Context,
    private val arrayList: ArrayList<ModelFile>,
    private val interfaceItemClick: InterfaceItemClick,


    ) : RecyclerView.Adapter<PickDataAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivItemView: ImageView = itemView.findViewById(R.id.image_itemView)
        val ivSelect: ImageView = itemView.findViewById(R.id.iv_item_select_images)
        val tvContact: TextView = itemView.findViewById(R.id.tv_contacts)
        val tvFileName: TextView = itemView.findViewById(R.id.tv_fileName)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.itemview_pick_data, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val fileType = arrayList[position].fileType

        Log.i("dataactivityss", "onBindViewHolder  : ${arrayList[position].fileName}")
        // This is the default icon: Files keeps it, while Contacts and Audios replace it before
        // the shared Glide call below.
        var drawable = R.drawable.place_holder
        when (fileType) {
            "Apps" -> {
                try {
                    val appIcon = arrayList[position].drawable

                    holder.tvFileName.text = arrayList[position].fileName

                    // App icons get 18-pixel corners, and DiskCacheStrategy.ALL asks Glide to keep
                    // both the original and the transformed data on disk.
                    Glide
                        .with(context)
                        .load(appIcon)
                        .placeholder(R.drawable.place_holder)
                        .transform(CenterCrop(), RoundedCorners(18))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivItemView)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }


            }

            "Files", "Contacts", "Audios" -> {

                if (fileType == "Files") {

                    holder.tvFileName.text = arrayList[position].fileName
                } else if (fileType == "Contacts") {

                    drawable = R.drawable.contact_place_holder
                    holder.tvFileName.text = arrayList[position].fileName
                } else {

                    drawable = R.drawable.ic_audio
                    holder.tvFileName.text = arrayList[position].fileName
                }




                // All three kinds share one request, and they differ only in the drawable chosen
                // above.
                Glide
                    .with(context)
                    .load(drawable)
                    .transform(CenterCrop(), RoundedCorners(18))
                    .into(holder.ivItemView)
            }


            else -> {
                // Any other fileType is treated as a path Glide can load itself, rounded with
                // 25-pixel corners instead of 18.
                Glide
                    .with(context)
                    .load(arrayList[position].filePath)
                    .transform(CenterCrop(), RoundedCorners(25))
                    .into(holder.ivItemView)
            }
        }

        // Visibility is set in both branches, so a recycled holder never keeps the overlay of its
        // previous item.
        if (arrayList[position].isSelected) {
            holder.ivSelect.visibility = View.VISIBLE
        } else {
            holder.ivSelect.visibility = View.GONE
        }

        // Only Contacts rows get a tvContact label, and it is derived from substrings of fileName.
        if (arrayList[position].fileType == "Contacts") {

            val fileName = arrayList[position].fileName

            // The checks run in order: a name containing "sim." becomes Sim 1, then "sim2."
            // becomes Sim 2, then phone or Phone becomes Device, and any other name is shown as it
            // is. For example, "backup_sim2.vcf" fails the first test because "sim2." does not
            // contain "sim.", so it shows Sim 2.
            if (fileName.contains("sim.")) {
                holder.tvContact.text = "Sim 1"
            } else if (fileName.contains("sim2.")) {
                holder.tvContact.text = "Sim 2"
            } else if (fileName.contains("phone") || fileName.contains("Phone")) {
                holder.tvContact.text = "Device"
            } else {
                holder.tvContact.text = fileName
            }


        }

        holder.itemView.setOnClickListener {
            Log.i("DisplayListOfDataActivityss", "onBindViewHolder: ")
            interfaceItemClick.onClick(position)

        }


    }

    override fun getItemCount(): Int {

        return arrayList.size
    }


}
