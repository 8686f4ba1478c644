/*
 * Lists Google Drive File objects by name in a RecyclerView. Each row offers a thumbnail tap and
 * an overflow PopupMenu, and both only pass the row position to GoogleDriveFilesRVCallBack.
 * Opening, renaming, copying and sharing are left to that callback, which has to map the position
 * back into the same list.
 */
package com.example.quabebex.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.recyclerview.widget.RecyclerView

import com.example.quabebex.R
import com.example.quabebex.databinding.ItemviewDriveBinding
import com.example.quabebex.interfaces.GoogleDriveFilesRVCallBack
import com.google.api.services.drive.model.File

import java.util.ArrayList

class DisplayGoogleDriveFilesAdapter(
    private val context: Context,
    private val arrayList: ArrayList<File>,
    private val googleDriveFilesRVCallBack: GoogleDriveFilesRVCallBack
) : RecyclerView.Adapter<DisplayGoogleDriveFilesAdapter.MyViewHolder>() {


    inner class MyViewHolder(val binding: ItemviewDriveBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding =
            ItemviewDriveBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(binding)
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.binding.tvName.visibility = View.VISIBLE
        holder.binding.tvName.text = arrayList[position].name
        // A TextView has to be selected for marquee ellipsizing to scroll its text. Without
        // marquee set on the view, this has no visible effect.
        holder.binding.tvName.isSelected = true
        // A thumbnail tap is a shortcut for the menu's open entry and calls the same callback.
        holder.binding.iv.setOnClickListener {
            googleDriveFilesRVCallBack.onFileOpen(position)
        }

        holder.binding.ivMore.setOnClickListener {
            // A new menu is inflated on each tap and anchored to the more icon, so no popup state
            // lives between taps.
            val popup = PopupMenu(context, holder.binding.ivMore)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.menu_drive, popup.menu)
            // A menu id that no branch matches does nothing. The popup is still dismissed, and
            // returning true marks the click as handled.
            popup.setOnMenuItemClickListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    R.id.open -> {
                        googleDriveFilesRVCallBack.onFileOpen(position)
                    }
                    R.id.rename -> {
                        googleDriveFilesRVCallBack.onFileRename(position)
                    }
                    R.id.copy -> {
                        googleDriveFilesRVCallBack.onFileCopy(position)
                    }
                    R.id.share -> {
                        googleDriveFilesRVCallBack.onFileShare(position)
                    }
                }
                popup.dismiss()
                true
            }
            popup.show()
        }

    }

    override fun getItemCount(): Int {
        // The count is read from the list each time, so changes the owner makes to the list only
        // show after it notifies the adapter.
        return arrayList.size
    }

}
