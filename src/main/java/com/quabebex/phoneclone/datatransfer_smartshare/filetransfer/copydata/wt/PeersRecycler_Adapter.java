/*
 * Shows discovered Wi-Fi Direct devices as a list, one row each with the device name and a connect
 * button. A button click passes the row's adapter position to a listener set through
 * setSinglepeerlistener. Without a listener, clicks do nothing.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;

import java.util.ArrayList;

public class PeersRecycler_Adapter extends RecyclerView.Adapter<PeersRecycler_Adapter.MyViewHolder> {

    /**
     * The list is held by reference, so the owner's changes appear only after it notifies the
     * adapter.
     */
    ArrayList<WifiP2pDevice> devices;
    Context context;
    SinglePeerListener singlepeerlistener;

    public PeersRecycler_Adapter(ArrayList<WifiP2pDevice> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    @NonNull
    @Override
    public PeersRecycler_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_peer_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PeersRecycler_Adapter.MyViewHolder holder, int position) {

        // A device with a null name shows an empty row label.
        holder.txt_peer_name.setText(devices.get(position).deviceName);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_peer_name;
        Button btn_peer_connect;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_peer_name = itemView.findViewById(R.id.txt_peer_name);
            btn_peer_connect = itemView.findViewById(R.id.btn_peer_connect);
            btn_peer_connect.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (singlepeerlistener != null) {
                // getAdapterPosition returns NO_POSITION (-1) while the list is being rebound, so
                // the listener must check the index before reading the device list.
                singlepeerlistener.onPeerClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Can be set or replaced at any time; rows read the field at click time.
     */
    public void setSinglepeerlistener(SinglePeerListener singlepeerlistener) {
        this.singlepeerlistener = singlepeerlistener;
    }


}
