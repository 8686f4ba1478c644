/*
 * Shows a list of ModelDisplayData entries as rows with an icon, a name, an item count and a
 * checkbox, and reports taps back through an InterfaceDisplayData callback. onCreateViewHolder
 * inflates one row layout, onBindViewHolder fills it from arrayList by position, and getItemCount
 * reads the same list, so the caller's list is the adapter's only data source. Taps on the
 * checkbox and on the row body both go to onCheckboxClicked, and the more icon goes to
 * onItemClick. The adapter itself never changes isSelected, so the caller must update the list and
 * notify the adapter before a tick changes.
 */
package com.example.quabebex.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.quabebex.R
import com.example.quabebex.interfaces.InterfaceDisplayData
import com.example.quabebex.model.ModelDisplayData

class DisplayListOfDataAdapter(
    private val context: Context,
    private val arrayList: ArrayList<ModelDisplayData>,
    private val displayAllDataInterface: InterfaceDisplayData
) : RecyclerView.Adapter<DisplayListOfDataAdapter.MyViewHolder>() {

    /**
     * Looks up each row view once when the holder is created, so binding only assigns values
     * instead of searching the layout again.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivItemView: ImageView = itemView.findViewById(R.id.iv_itemView)
        val radioItemView: CheckBox = itemView.findViewById(R.id.radio_itemView)
        val itemName: TextView = itemView.findViewById(R.id.tv_name)
        val itemSize: TextView = itemView.findViewById(R.id.tv_item_size)
        val ivMore: ImageView = itemView.findViewById(R.id.iv_more)
        val layout: ConstraintLayout = itemView.findViewById(R.id.layout)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.itemview_display_list_data, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.ivItemView.setImageResource(arrayList[position].drawable)
        holder.itemName.text = arrayList[position].name
        // Joins the count and the localized word with a space, so itemsSize 12 shows as "12"
        // followed by the items string.
        holder.itemSize.text =
            arrayList[position].itemsSize.toString() + " " + context.getString(R.string.items)

        holder.radioItemView.isChecked = arrayList[position].isSelected.not()


        // The checkbox mirrors isSelected on every bind, so a recycled row never keeps the
        // previous item's tick.
        holder.radioItemView.isChecked = arrayList[position].isSelected


        holder.radioItemView.setOnClickListener {
            Log.i("clickss", "onBindViewHolder: ")
            displayAllDataInterface.onCheckboxClicked(position)
        }

        holder.layout.setOnClickListener {
            displayAllDataInterface.onCheckboxClicked(position)
        }

        holder.ivMore.setOnClickListener {
            displayAllDataInterface.onItemClick(position)
        }


    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

}
