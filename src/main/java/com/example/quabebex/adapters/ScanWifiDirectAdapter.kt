/*
 * Lists Wi-Fi Direct peers in a RecyclerView, one row per entry of arrayList, each showing the
 * peer's name and a connect button coloured by that peer's status. A tap on a row's button reports
 * only the row's index to interfaceItemClick, so the receiver looks the peer up in the same list
 * it handed over. The adapter has no method to change the list, so whoever owns it edits it and
 * notifies the adapter.
 */
package com.example.quabebex.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.quabebex.R
import com.example.quabebex.interfaces.InterfaceItemClick
import com.example.quabebex.model.ModelWifiDirect

class ScanWifiDirectAdapter(
    private val userType: String,
    private val context: Context,
    private val arrayList: ArrayList<ModelWifiDirect>,
    private val interfaceItemClick: InterfaceItemClick
) : RecyclerView.Adapter<ScanWifiDirectAdapter.MyViewHolder>() {
    /**
     * attachToRoot is false: RecyclerView attaches the row itself, while parent still supplies the
     * layout params for the inflated root.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val item = inflater.inflate(R.layout.itemview_wifi_direct, parent, false)
        return MyViewHolder(item)
    }

    /**
     * Read on each call, so the count follows the shared list as the owner edits it.
     */
    override fun getItemCount() = arrayList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvDeviceName.text = arrayList[position].deviceName
        // Rows whose status string is exactly "CONNECTED" get recoloured, with the colour chosen
        // by userType being "receiver" or not; any other row gets the layout's colours back, as
        // its view may have shown a connected peer before.
        if (arrayList[position].deviceStatus == "CONNECTED") {
            try{
                if (userType == "receiver"){
                    holder.btnConnect.setBackgroundColor(ContextCompat.getColor(context, R.color.updated_purple))
                    holder.btnConnect.setTextColor(ContextCompat.getColor(context, R.color.white))
                }else{
                    holder.btnConnect.setBackgroundColor(ContextCompat.getColor(context, R.color.updated_sky))
                    holder.btnConnect.setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            }catch (e: java.lang.NoSuchMethodError){ }
        } else {
            holder.btnConnect.setBackgroundColor(ContextCompat.getColor(context, R.color.indicator_off))
            holder.btnConnect.setTextColor(ContextCompat.getColor(context, R.color.text_dark))
        }
        // The listener is replaced on every bind and captures the index bound here; tapping the
        // third row, for example, calls onClick(2).
        holder.btnConnect.setOnClickListener { interfaceItemClick.onClick(position) }
    }

    /**
     * Views are looked up once when a holder is created, not on each bind.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDeviceName: TextView = itemView.findViewById(R.id.tv_peer_name)
        val btnConnect: Button = itemView.findViewById(R.id.btn_peer_connect)
    }
}
