/*
 * Shows a list of ModelFile entries as rows in a RecyclerView. Each row gets a friendly label
 * built from its file name and a check icon that follows isSelected. A tap sends the row's
 * position to InterfaceItemClick. The adapter never changes isSelected itself, so a row's icon
 * only updates when it is bound again.
 */
package com.example.quabebex.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.quabebex.R
import com.example.quabebex.interfaces.InterfaceItemClick
import com.example.quabebex.model.ModelFile

import java.util.ArrayList

class ContactsPickerAdapter(
    private val context: Context,
    private val arrayList: ArrayList<ModelFile>,
    private val interfaceItemClick: InterfaceItemClick
) :
    RecyclerView.Adapter<ContactsPickerAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvContact: TextView = itemView.findViewById(R.id.tv_contacts)
        val ivSelect: ImageView = itemView.findViewById(R.id.iv_select_contacts)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.itemview_contacts, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // The checks run in order and are case-sensitive. "contacts_sim.vcf" becomes "Sim 1" and
        // "contacts_sim2.vcf" becomes "Sim 2", because "sim2." does not contain "sim.".
        // "phone_sim.vcf" also becomes "Sim 1", since the sim test comes first. "PHONE.vcf" shows
        // its raw name.
        if (arrayList[position].fileName.contains("sim.")){
            holder.tvContact.text= "Sim 1"
        }else if(arrayList[position].fileName.contains("sim2.")){
            holder.tvContact.text= "Sim 2"
        }else if (arrayList[position].fileName.contains("phone") || arrayList[position].fileName.contains("Phone")) {
            holder.tvContact.text= "Device"
        }else{
            holder.tvContact.text =  arrayList[position].fileName
        }

        if (arrayList[position].isSelected) {
            holder.ivSelect.visibility = View.VISIBLE
        }else{
            // GONE instead of INVISIBLE, so an unselected row keeps no empty space for the icon.
            holder.ivSelect.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            Log.i("DisplayListOfDataActivityss", "onBindViewHolder  adapter : ")
            // Passes the position captured when the row was bound, not the holder's current
            // adapter position.
            interfaceItemClick.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
