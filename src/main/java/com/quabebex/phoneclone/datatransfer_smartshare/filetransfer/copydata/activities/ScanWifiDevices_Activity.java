/*
 * Drives Wi-Fi Direct from one screen. It starts peer discovery, shows the peers it is sent in a
 * list, and connects to the one tapped. The MyPeersReciever broadcast receiver, registered only
 * while resumed, hands peer lists and connection info to the two public listeners. After a group
 * forms, the connecting flag makes sure a single server or client thread is started, chosen by
 * group ownership.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityScanWifiDevicesBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt.MyMainWifiServer;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt.MyPeersReciever;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt.MySingleWifiClient;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt.PeersRecycler_Adapter;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt.SinglePeerListener;

import java.util.ArrayList;

/**
 * Wi-Fi Direct: lists the peers found nearby; tapping one forms a group with it. The group owner
 * listens (MyMainWifiServer), the other connects to it (MySingleWifiClient), and the "phone"
 * preference then opens the sender's or the receiver's screen.
 */
public class ScanWifiDevices_Activity extends AppCompatActivity implements SinglePeerListener {
    private ActivityScanWifiDevicesBinding binding;
    private WifiP2pManager wifiP2pManager;
    private WifiP2pManager.Channel channel;
    private MyPeersReciever receiver;
    private IntentFilter intentFilter;
    private final ArrayList<WifiP2pDevice> peers = new ArrayList<>();
    private PeersRecycler_Adapter adapter;
    /**
     * Set once a formed group has been handled; later connection-info callbacks are ignored, so no
     * second server or client thread is started.
     */
    private boolean connecting = false;
    private MyMainWifiServer server;
    public TextView txt_wt_name_topbar;

    /**
     * Each peer list replaces the previous one in full; the scanning label is hidden after the
     * first list, and the empty label shows whenever the list has no devices.
     */
    public WifiP2pManager.PeerListListener peerListListener = peerList -> {
        peers.clear();
        peers.addAll(peerList.getDeviceList());
        adapter.notifyDataSetChanged();
        binding.txtScanning.setVisibility(View.GONE);
        binding.txtNoDevice.setVisibility(peers.isEmpty() ? View.VISIBLE : View.GONE);
    };

    /**
     * Connection info that arrives before a group is formed is ignored, and so is any that arrives
     * after the first group was handled.
     */
    public WifiP2pManager.ConnectionInfoListener connectionInfoListener = info -> {
        if (!info.groupFormed || connecting) return;
        connecting = true;
        txt_wt_name_topbar.setText("Connected");
        // The group owner waits for the peer; the other device connects to the owner's address,
        // which is the only address known from the group info.
        if (info.isGroupOwner) {
            server = new MyMainWifiServer(wifiP2pManager, channel, this);
            server.start();
        } else {
            new MySingleWifiClient(info.groupOwnerAddress, this).start();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanWifiDevicesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsManagerSimple.getInstance().showAdMobBannerAd(this, binding.bannerLayoutScan);
        txt_wt_name_topbar = binding.txtWtNameTopbar;

        adapter = new PeersRecycler_Adapter(peers, this);
        adapter.setSinglepeerlistener(this);
        binding.recyclerPeers.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerPeers.setAdapter(adapter);

        wifiP2pManager = (WifiP2pManager) getApplicationContext().getSystemService(Context.WIFI_P2P_SERVICE);
        // Passing the main looper makes the P2P callbacks run on the main thread, where the
        // listeners touch views.
        channel = wifiP2pManager.initialize(this, getMainLooper(), null);
        receiver = new MyPeersReciever(wifiP2pManager, channel, this);
        intentFilter = new IntentFilter();
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        // No action listener is given, so a failed start of discovery is not reported here.
        wifiP2pManager.discoverPeers(channel, null);
    }

    @Override
    public void onPeerClick(View v, int index) {
        // A negative index, such as -1 for an item no longer in the list, is ignored.
        if (index < 0) return;
        WifiP2pConfig config = new WifiP2pConfig();
        config.deviceAddress = peers.get(index).deviceAddress;
        txt_wt_name_topbar.setText(peers.get(index).deviceName);
        // The result is not reported here; a successful connection shows up as a
        // connection-changed broadcast and then reaches connectionInfoListener.
        wifiP2pManager.connect(channel, config, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Broadcasts that arrive while the screen is paused are missed; onResume registers again
        // and receives what comes after.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A server still waiting for its peer frees the port.
        if (server != null) {
            server.STOP();
        }
    }
}
