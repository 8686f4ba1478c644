/*
 * Pairs two devices by hand over a Wi-Fi hotspot or Wi-Fi Direct group, then hands one TCP socket
 * on MyAppConstants.MY_PORT to ManageAllSockets and moves on to the transfer screens. The "choose"
 * intent extra picks the role. With "generate", the screen shows the hotspot name and key, and
 * ServerClass accepts one peer and opens DataRecieverActiviy. With "scan", the device joins the
 * hotspot, and ClientClass connects to the DHCP gateway address and opens DataPickerActivity. A
 * Wi-Fi P2P receiver, active only between onStart and onStop, starts the same server or client
 * when a P2P group forms, depending on whether this device owns the group.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityManualConnectBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityManualConnectorBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.socketsManager.ServerSocket_Hotspot;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.socketsManager.SocketCreator;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.socketsManager.SocketType;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.APManager;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.TetheringDevices;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt.ManageAllSockets;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt.MyAppConstants;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * The mode is read once in onCreate and decides which binding is inflated: gen_binding is set only
 * for "generate" and scan_binding only for "scan", so code that touches one binding must run only
 * in that mode.
 */
public class ManualConnectActivity extends AppCompatActivity {
    /**
     * Set only when the device reports the Wi-Fi Direct feature and stays null otherwise;
     * ServerClass publishes it in MyAppConstants.cnst_manager.
     */
    public WifiP2pManager mWifiP2pManager;
    /**
     * Peer requests and stopPeerDiscovery run only while this is non-null.
     */
    public android.net.wifi.p2p.WifiP2pManager.Channel mWifiP2pChannel = null;
    /**
     * Role taken from the launching intent: "generate" for the hotspot owner, "scan" for the
     * joining device. It must be present, since onCreate and onBackPressed call equals on it.
     */
    String choose = "";
    private BroadcastReceiver wifiP2pReceiver;
    private BroadcastReceiver wifiStatusReceiver;
    private ActivityManualConnectBinding gen_binding;
    private ActivityManualConnectorBinding scan_binding;
    /**
     * Spinner shown while joining the hotspot; HotspotClient cancels it once the old-API join has
     * connected.
     */
    ProgressDialog connectingProgress;
    /**
     * Client wait dialog that touch and Back cannot dismiss; it is closed by its Cancel button,
     * HotspotClientWaitingStop, SetAndStart or a ClientClass connect failure.
     */
    ProgressDialog c_progress;
    /**
     * Wraps the listening socket made by ServerClass or WaitForWifi; it is written from those
     * worker threads and read by CloseServerSocket.
     */
    ServerSocket_Hotspot mServerSocket;
    /**
     * Set to SocketType.HOTSPOT_WIFI by HotspotServer and HotspotClient, and passed into each
     * SocketType that ConnectWifi builds.
     */
    String mConnectionType;
    /**
     * Name of this device's Wi-Fi Direct interface, updated from
     * WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.
     */
    public String mWifiDeviceName;
    private ConnectivityManager mConnectivityManager;


    /**
     * Receives the outcome of the network request made in connect().
     */
    public ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);

        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);

        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);

        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first because the layout and every later branch depend on it; a value other than
        // "generate" or "scan" leaves the activity without a content view.
        choose = getIntent().getStringExtra("choose");
        connectingProgress = new ProgressDialog(this);
        connectingProgress.setTitle("Connecting");
        connectingProgress.setMessage("please wait while connection to wifi");
        connectingProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        c_progress = new ProgressDialog(this);
        c_progress.setTitle(R.string.app_name);
        c_progress.setMessage("Client starts, wait while to find and connect with server");
        c_progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        c_progress.setCancelable(false);
        c_progress.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                c_progress.cancel();
                // Cancelling the client wait also closes any listening socket held in
                // mServerSocket.
                CloseServerSocket();
            }
        });
        mConnectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The P2P manager is requested only on devices that list the Wi-Fi Direct feature.
        if (IsWifiDirectAvailable(this)) {
            mWifiP2pManager = (WifiP2pManager) getApplicationContext().getSystemService(Context.WIFI_P2P_SERVICE);
        }
        // TetheringDevices is set up before any branch below can reach HotspotClient, which
        // queries its gateway device.
        TetheringDevices.getInstance().initialize(this);
        wifiP2pReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(intent.getAction())) {
                    WifiP2pDevice wifiP2pDevice = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
                    mWifiDeviceName = wifiP2pDevice.deviceName;
                } else {
                    if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(intent.getAction())) {
                        if (mWifiP2pChannel != null) {
                            try {
                                // The peer list is requested only when fine location permission is
                                // granted; otherwise the broadcast is ignored.
                                if (ActivityCompat.checkSelfPermission(ManualConnectActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                mWifiP2pManager.requestPeers(mWifiP2pChannel, new WifiP2pManager.PeerListListener() {
                                    @Override
                                    public void onPeersAvailable(WifiP2pDeviceList wifiP2pDeviceList) {

                                    }
                                });
                            } catch (IllegalArgumentException e) {

                            }
                        }
                    } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(intent.getAction())) {
                        WifiP2pInfo wifiP2pInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
                        // Only a formed group starts sockets. The group owner listens as server
                        // and the other member connects as client; the member side uses
                        // hotSpotManuallyClient, which targets the Wi-Fi DHCP gateway address.
                        if (wifiP2pInfo.groupFormed) {
                            if (wifiP2pInfo.isGroupOwner) {
                                Log.e("TAG", "onReceive: Owner");
                                hotSpotManuallyServer();

                            } else {
                                Log.e("TAG", "onReceive: Client");
                                hotSpotManuallyClient();
                            }
                        }
                    }
                }
            }
        };
        wifiStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                }
            }
        };
        // Hotspot-owner mode shows the SSID and key passed by the caller. Prefixing with "" means
        // a missing extra is shown as the text null instead of failing.
        if (choose.equals("generate")) {
            gen_binding = ActivityManualConnectBinding.inflate(getLayoutInflater());
            setContentView(gen_binding.getRoot());
            AdsManagerSimple.getInstance().showAdMobBannerAd(ManualConnectActivity.this, gen_binding.bannerLayout);
            String ssid = getIntent().getStringExtra("ssid");
            String password = getIntent().getStringExtra("password");
            gen_binding.txtHtName.setText("" + ssid);
            gen_binding.txtHtKey.setText("" + password);

            // Above Oreo (API 27 and up), the hotspot is not started here: the user is sent to the
            // system tether settings and starts the server with btnStartServer. On API 26 and
            // lower, for example, hotSpotManuallyServer runs during onCreate.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                gen_binding.btnStartServer.setVisibility(View.VISIBLE);
                gen_binding.linearLayoutSsid.setVisibility(View.GONE);
                gen_binding.linearLayoutKey.setVisibility(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setMessage("Unable to turn on WiFi hotspot. Please enable it manually and connect other device manually");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent tetherSettings = new Intent(Intent.ACTION_MAIN, null);
                        tetherSettings.addCategory(Intent.CATEGORY_LAUNCHER);
                        // Opens the Settings app's TetherSettings screen by explicit component
                        // name, in a new task.
                        tetherSettings.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
                        tetherSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(tetherSettings);
                    }
                });
                builder.create().show();
            } else {
                hotSpotManuallyServer();
            }
            // The listener is set on either path; only the API 27+ branch makes the button visible
            // here.
            gen_binding.btnStartServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hotSpotManuallyServer();
                }
            });
        } else if (choose.equals("scan")) {
            scan_binding = ActivityManualConnectorBinding.inflate(getLayoutInflater());
            setContentView(scan_binding.getRoot());
            AdsManagerSimple.getInstance().showAdMobBannerAd(ManualConnectActivity.this, scan_binding.bannerLayout);
            // On API 27 and up, the SSID and key fields are hidden, and Connect assumes the device
            // is already on the hotspot, going straight to the gateway client.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                scan_binding.edittxtSsid.setVisibility(View.GONE);
                scan_binding.edittxtHtkey.setVisibility(View.GONE);
                scan_binding.btnConnect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hotSpotManuallyClient();
                    }
                });
            } else {
                scan_binding.btnConnect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String ssid = scan_binding.edittxtSsid.getText().toString().trim();
                        String key = scan_binding.edittxtHtkey.getText().toString().trim();
                        // Both fields are trimmed first, so input made only of spaces counts as
                        // empty and is refused.
                        if (ssid.isEmpty()) {
                            Toast.makeText(ManualConnectActivity.this, "Please Enter Valid SSID", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (key.isEmpty()) {
                            Toast.makeText(ManualConnectActivity.this, "Please Enter Valid KEY", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        // With Wi-Fi off, the user is sent to Wi-Fi settings and must press
                        // Connect again afterwards.
                        if (!wifiManager.isWifiEnabled()) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            Toast.makeText(ManualConnectActivity.this, "Please Turn On Your WiFi", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            connect(ssid, key);
                        } else {
                            connectingProgress.show();
                            WifiConfiguration wifiConfiguration = new WifiConfiguration();
                            // WifiConfiguration expects an ASCII SSID and a WPA passphrase wrapped
                            // in double quotes; for example, MyNet becomes "MyNet" with the quotes
                            // as part of the string.
                            wifiConfiguration.SSID = String.format("\"%s\"", ssid);
                            wifiConfiguration.preSharedKey = String.format("\"%s\"", key);

                            // addNetwork returns the new configuration's id, or -1 when the
                            // network cannot be added; the receiver below matches this id.
                            int netId = wifiManager.addNetwork(wifiConfiguration);
                            // The order is disconnect, then enable with attemptConnect set to true
                            // (which disables the other saved networks), then reconnect, which
                            // moves the device onto the hotspot.
                            wifiManager.disconnect();
                            wifiManager.enableNetwork(netId, true);
                            wifiManager.reconnect();


                            // Runs once the new network is connected (its DHCP lease taken), so the
                            // gateway is the hotspot's; the sticky state of the old one is skipped.
                            registerReceiver(new BroadcastReceiver() {
                                @Override
                                public void onReceive(Context context, Intent intent) {
                                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                                    if (networkInfo != null && networkInfo.isConnected() && wifiManager.getConnectionInfo().getNetworkId() == netId) {
                                        // Unregistering before HotspotClient means the receiver
                                        // acts at most once, even when later state broadcasts
                                        // arrive.
                                        unregisterReceiver(this);
                                        HotspotClient();
                                    }
                                }
                            }, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
                        }

                    }
                });
            }


        }
    }


    /**
     * Join path for Android Q and later: asks ConnectivityManager for a Wi-Fi network matching the
     * SSID and WPA2 passphrase, with the SSID marked hidden, and the request result goes to
     * mNetworkCallback. connectingProgress is shown here but is not closed by this method.
     */
    public void connect(String networkSSID, String networkPass) {
        connectingProgress.show();
        WifiNetworkSpecifier wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder().setSsid(networkSSID).setWpa2Passphrase(networkPass).setIsHiddenSsid(true).build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NetworkRequest nr = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).setNetworkSpecifier(wifiNetworkSpecifier).build();
            mConnectivityManager.requestNetwork(nr, mNetworkCallback);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the owner screen turns the access point off through APManager and frees the
        // listening port before the activity finishes; scan mode adds nothing.
        if (choose.equals("generate")) {
            APManager.getApManager(ManualConnectActivity.this).disableWifiAp();
            CloseServerSocket();
        } else if (choose.equals("scan")) {

        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both receivers are registered here and unregistered in onStop, so P2P and Wi-Fi state
        // events are handled only while the screen is visible. Each registerReceiver must be
        // matched by exactly one unregisterReceiver, or the extra unregister throws
        // IllegalArgumentException.
        IntentFilter peerIntentFilter = new IntentFilter();
        peerIntentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        peerIntentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        peerIntentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        registerReceiver(wifiP2pReceiver, peerIntentFilter);
        IntentFilter wifiIntentFilter = new IntentFilter();
        wifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(wifiStatusReceiver, wifiIntentFilter);

    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(wifiP2pReceiver);
        unregisterReceiver(wifiStatusReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listening socket is also freed when the activity ends without Back, for example
        // after finish() once a peer connects.
        CloseServerSocket();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (mWifiP2pChannel != null) {
                // stopPeerDiscovery is called without a listener, so its result is ignored.
                mWifiP2pManager.stopPeerDiscovery(mWifiP2pChannel, null);
            }
        }
    }


    /**
     * Three outcomes, checked in order. On API 23+ with tethering already on but no write-settings
     * grant, the user is sent to grant it. Otherwise, if tethering is off and
     * setWifiTetheringEnabled(true) fails, the user is sent to tether settings. Otherwise the wait
     * animation plays and WaitForWifi listens. Because && short-circuits, setWifiTetheringEnabled
     * runs only when tethering is off, and a successful enable falls through to the listening
     * branch.
     */
    private void HotspotServer() {
        mConnectionType = SocketType.HOTSPOT_WIFI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && TetheringDevices.getInstance().isWifiTetheringEnabled() && !Settings.System.canWrite(ManualConnectActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name);
            builder.setMessage("To use WiFi hotspot, App needs to modify System Settings. Or enable hotspot manually");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // ACTION_MANAGE_WRITE_SETTINGS needs the package: URI to open this app's own
                    // permission page.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            });
            builder.create().show();
        } else if (!TetheringDevices.getInstance().isWifiTetheringEnabled() && !TetheringDevices.getInstance().setWifiTetheringEnabled(true)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name);
            builder.setMessage("Unable to turn on WiFi hotspot. Please enable it manually");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent tetherSettings = new Intent(Intent.ACTION_MAIN, null);
                    tetherSettings.addCategory(Intent.CATEGORY_LAUNCHER);
                    tetherSettings.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
                    tetherSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(tetherSettings);
                }
            });
            builder.create().show();
        } else {
            HotspotServerWaitingStart();
            WaitForWifi();
        }
    }

    /**
     * Reached once the old-API join has connected. With no gateway device known to
     * TetheringDevices, it shows a dialog whose Retry button calls this method again; otherwise it
     * shows the client wait dialog and connects to the gateway.
     */
    private void HotspotClient() {
        //when client
        connectingProgress.cancel();
        mConnectionType = SocketType.HOTSPOT_WIFI;
        if (TetheringDevices.getInstance().getGatewayDevice() == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name);
            builder.setMessage("Error! Please retry ");
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HotspotClient();
                }
            });
            builder.create().show();
        } else {
            HotspotClientWaitingStart();
            hotSpotManuallyClient();
        }
    }



    /**
     * Scans the system feature list case-insensitively for FEATURE_WIFI_DIRECT, skipping null
     * entries and entries with no name (such as the OpenGL ES version entry); returns false when
     * none matches.
     */
    private boolean IsWifiDirectAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        FeatureInfo[] features = pm.getSystemAvailableFeatures();
        for (FeatureInfo info : features) {
            if (info != null && info.name != null && info.name.equalsIgnoreCase(PackageManager.FEATURE_WIFI_DIRECT)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing while no listening socket exists; otherwise the close runs on a new short-lived
     * thread, so the caller returns at once.
     */
    private void CloseServerSocket() {
        if (mServerSocket != null) {
            Thread close = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mServerSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            close.start();
        }
    }



    /**
     * Waits for a single connection on port 9484 on a background thread. The server socket is
     * stored in mServerSocket, so CloseServerSocket can unblock it. On failure, the timeout dialog
     * is shown on the UI thread.
     */
    private void WaitForWifi() {
        Thread acceptWifi = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ServerSocket serverSocket = new ServerSocket(MyAppConstants.MY_PORT);
                    mServerSocket = new ServerSocket_Hotspot(serverSocket);
                    serverSocket.setReuseAddress(true);
                    // Blocks this worker thread until one peer connects; only that single socket
                    // is taken.
                    Socket sk = serverSocket.accept();
                    ManageAllSockets.setSocket(sk);
                } catch (Exception e) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HotspotServerWaitingStop();
                        }
                    });
                }
            }
        });
        acceptWifi.start();
    }




    /**
     * Closes the client wait dialog, registers the wrapped socket with SocketCreator, then opens
     * the receiver screen for "server" or the picker for "client"; any other type only registers
     * the socket.
     */
    private void SetAndStart(SocketType socket, String type) {
        if (c_progress != null) {
            c_progress.cancel();
        }
        SocketCreator.setmSocketType(socket);
        if (type.equals("server")) {
            Intent intent = new Intent(ManualConnectActivity.this, DataRecieverActiviy.class);
            startActivity(intent);
        } else if (type.equals("client")) {
            startActivity(new Intent(ManualConnectActivity.this, DataPickerActivity.class));
        }
    }



    /**
     * On a worker thread, waits 3000 ms, connects to address on MY_PORT, wraps the socket in a
     * SocketType with a 4096-byte send buffer and passes it to SetAndStart as "client". A connect
     * or setup failure closes the client wait dialog on the UI thread; an interrupted sleep is
     * caught by the outer block and ends the thread with no message.
     */
    private void ConnectWifi(final String address) {
        Thread connectWifi = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    Socket socket;
                    try {
                        socket = new Socket(address, MyAppConstants.MY_PORT);
                        SocketType socketType = new SocketType(ManualConnectActivity.this, mWifiP2pChannel, socket, mConnectionType);
                        socketType.setSendBufferSize(4096);
                        SetAndStart(socketType, "client");
                    } catch (final Exception exc) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HotspotClientWaitingStop();
                            }
                        });
                    }
                } catch (Exception exc) {
                }
            }
        });
        connectWifi.start();
    }

    private void HotspotClientWaitingStop() {
        c_progress.cancel();
    }

    private void HotspotClientWaitingStart() {
        c_progress.show();
    }

    /**
     * Uses gen_binding, so it is valid only in "generate" mode.
     */
    private void HotspotServerWaitingStart() {
        gen_binding.animationView.playAnimation();
    }

    /**
     * Shows a one-button timeout dialog; its OK button only dismisses it.
     */
    private void HotspotServerWaitingStop() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage("Waiting timeout, Server did not found any client available in range, Try again");
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * Each call builds a new ServerClass thread and starts it, so each call tries to bind MY_PORT
     * again. A second bind while an earlier thread still listens throws, which ends in the error
     * toast.
     */
    private void hotSpotManuallyServer() {
        ServerClass serverClass = new ServerClass();
        if (serverClass.isAlive()) {
            serverClass.run();
        } else {
            serverClass.start();

        }
    }

    /**
     * Client side of the manual link: on its own thread, connects to port 9484 on the given host,
     * stores the socket in ManageAllSockets, then opens the picker and finishes this activity.
     * A connect failure closes the client dialog and is shown as a toast.
     */
    class ClientClass extends Thread {

        /**
         * Created unconnected and connected in run(), so one ClientClass serves one attempt.
         */
        Socket socket = new Socket();
        /**
         * Textual IP of the server, taken in the constructor; the InetAddress passed in must be
         * non-null.
         */
        String hostAddress = "";
        public WifiP2pManager.Channel mWifiP2pChannel = null;


        public ClientClass(InetAddress hostAddress) {
            this.hostAddress = hostAddress.getHostAddress();
        }

        @Override
        public void run() {
            try {
                socket.connect(new InetSocketAddress(hostAddress, MyAppConstants.MY_PORT));
                ManageAllSockets.setSocket(socket);
                // startActivity and finish are called from this worker thread; finish ends this
                // activity once the picker has been asked to open.
                startActivity(new Intent(ManualConnectActivity.this, DataPickerActivity.class));
                finish();
            } catch (Exception e) {
                Log.e("TAG", "run: Exception1: " + e);
                runOnUiThread(() -> {
                    HotspotClientWaitingStop();
                    Toast.makeText(ManualConnectActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                });
            }
        }
    }

    /**
     * Server side of the manual link: binds MY_PORT, waits for one peer, hands its socket to
     * ManageAllSockets, opens the receiver screen and finishes this activity. Any failure is
     * logged and shown as a toast unless the activity is finishing.
     */
    class ServerClass extends Thread {
        /**
         * Inside run, the bare names mServerSocket and mWifiP2pChannel refer to these fields; the
         * activity's socket field is reached through ManualConnectActivity.this.
         */
        ServerSocket_Hotspot mServerSocket;
        public android.net.wifi.p2p.WifiP2pManager.Channel mWifiP2pChannel = null;
        ServerSocket serverSocket = null;
        Socket socket = null;

        @Override
        public void run() {

            try {
                // Publishes the activity's P2P manager and this thread's own channel field through
                // MyAppConstants statics before the socket is opened.
                MyAppConstants.cnst_manager = mWifiP2pManager;
                MyAppConstants.cnst_channel = mWifiP2pChannel;
                serverSocket = new ServerSocket(MyAppConstants.MY_PORT);
                // Stored in the activity's field, so that Cancel, Back and onDestroy free the port.
                ManualConnectActivity.this.mServerSocket = new ServerSocket_Hotspot(serverSocket);
                serverSocket.setReuseAddress(true);
                // Blocks this thread until one peer connects.
                socket = serverSocket.accept();
                // One peer is taken; the port is freed for the next pairing.
                serverSocket.close();
                // The accepted socket stays open after the server socket is closed;
                // ManageAllSockets holds it from here.
                ManageAllSockets.setSocket(socket);
                startActivity(new Intent(ManualConnectActivity.this, DataRecieverActiviy.class));
                finish();
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The exception is captured from the enclosing catch; it is effectively
                        // final, so the lambda-style inner class may read it. A socket closed
                        // because the screen is being left is no error to show.
                        if (!isFinishing()) {
                            Toast.makeText(ManualConnectActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                Log.e("TAG", "run: Exception:" + e);
            }


        }



    }

    private void hotSpotManuallyClient() {
        // connects to the server running on the Wi-Fi gateway (the hotspot owner)
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ipAddress = Formatter.formatIpAddress(manager.getConnectionInfo().getIpAddress());
        // formatIpAddress reads the int as little-endian, lowest byte first; for example, a
        // gateway of 0x012BA8C0 is formatted as 192.168.43.1.
        String ipGat = Formatter.formatIpAddress(manager.getDhcpInfo().gateway);

        InetAddress hostAddress = null;
        try {
            // getByName parses a numeric address without a DNS lookup; if it throws, hostAddress
            // is still null when passed to ClientClass.
            hostAddress = InetAddress.getByName(ipGat);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // The connect runs on ClientClass's own thread, so this method returns at once.
        ClientClass clientClass = new ClientClass(hostAddress);
        clientClass.start();


    }
}
