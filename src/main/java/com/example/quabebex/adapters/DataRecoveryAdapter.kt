/*
 * Binds DataRecoveryModel items into rows, each with a Glide-loaded thumbnail of the item's path
 * and a checkbox. The type string is fixed at construction, so every row takes the same branch.
 * That branch picks whether the name is shown, the placeholder, and the corner radius. Toggling a
 * checkbox writes isSelected back into the shared model list and then reports the position through
 * InterfaceDisplayData, so the owner can read the updated selection from the same list it passed
 * in.
 */
package com.example.quabebex.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.quabebex.R
import com.example.quabebex.databinding.ItemviewRecoveryBinding
import com.example.quabebex.interfaces.InterfaceDisplayData
import com.example.quabebex.model.DataRecoveryModel

import java.util.ArrayList

class DataRecoveryAdapter(
    private val context: Context,
    private val arrayList: ArrayList<DataRecoveryModel>,
    private val displayAllDataInterface: InterfaceDisplayData,
    private val type: String
) :
    RecyclerView.Adapter<DataRecoveryAdapter.MyViewHolder>() {


    inner class MyViewHolder(val binding: ItemviewRecoveryBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val TAG = "DataRecoveryAdapterss"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding =
            ItemviewRecoveryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        Log.i(TAG, "onBindViewHolder type =: $type")
        // "Images" and "Videos" use place_holder with 20px corners, "Documents" uses 18px corners,
        // and "Audios" uses ic_audio with 18px corners. Any other type leaves tvName as the layout
        // or a recycled row left it.
        when(type){
            "Images" -> {
                holder.binding.tvName.visibility = VISIBLE
                holder.binding.tvName.text = arrayList[position].name
                // CenterCrop runs first, so the corners are rounded on the cropped bitmap.
                // DiskCacheStrategy.ALL caches both the source data and the transformed result.
                Glide.with(context)
                    .load(arrayList[position].path)
                    .placeholder(R.drawable.place_holder)
                    .transform(CenterCrop(), RoundedCorners(20))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.binding.iv)


            }
            "Videos" -> {
                holder.binding.tvName.visibility = VISIBLE
                holder.binding.tvName.text = arrayList[position].name
                Glide.with(context)
                    .load(arrayList[position].path)
                    .placeholder(R.drawable.place_holder)
                    .transform(CenterCrop(), RoundedCorners(20))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.binding.iv)


            }
            "Documents" -> {
                holder.binding.tvName.visibility = VISIBLE
                holder.binding.tvName.text = arrayList[position].name
                Glide.with(context)
                    .load(arrayList[position].path)
                    .placeholder(R.drawable.place_holder)
                    .transform(CenterCrop(), RoundedCorners(18))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.binding.iv)


            }
            "Audios" -> {
                holder.binding.tvName.visibility = VISIBLE
                holder.binding.tvName.text = arrayList[position].name
                Glide.with(context)
                    .load(arrayList[position].path)
                    .placeholder(R.drawable.ic_audio)
                    .transform(CenterCrop(), RoundedCorners(18))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.binding.iv)


            }else -> {
                Glide.with(context)
                    .load(arrayList[position].path)
                    .placeholder(R.drawable.place_holder)
                    .transform(CenterCrop(), RoundedCorners(20))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.binding.iv)

            }

        }



        val model = arrayList[position]
        // Detaches the old listener before setting isChecked. Otherwise, on a recycled holder,
        // setting the checked state would fire the previous row's listener and flip that row's
        // model with this row's position.
        holder.binding.ivSelect.setOnCheckedChangeListener(null)
        holder.binding.ivSelect.isChecked = model.isSelected
        holder.binding.ivSelect.setOnCheckedChangeListener { buttonView, isChecked ->
            model.isSelected = isChecked
            // The model is updated before the callback, so the receiver already sees the new
            // isSelected value.
            displayAllDataInterface.onItemClick(position)
        }

    }

    override fun getItemCount(): Int {
        return arrayList.size
    }


}
