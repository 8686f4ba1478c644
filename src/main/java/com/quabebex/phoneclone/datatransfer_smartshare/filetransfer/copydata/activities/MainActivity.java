/*
 * Lets the user choose whether this device is the old (sending) phone or the new (receiving)
 * phone, and starts the matching connection screen based on the "whereto" mode saved in shared
 * preferences ("wd" or "ht"). Choosing the old phone first writes empty selection lists to
 * preferences as JSON, then opens either the Wi-Fi device scan or a QR/manual dialog in "scan"
 * mode. Choosing the new phone in "ht" mode records the wanted screen in conn_type and either
 * opens it at once or first turns on a hotspot through APManager, whose success callback,
 * onSuccess, forwards the network name and password. Two socket threads on port 2052 pair the
 * devices over the hotspot: the server side moves on to the receiving screen and the client side
 * to the picking screen.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityMainBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.AppsModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.AudioModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.ContactsModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.FileModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.ImageModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.VideoModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.socketsManager.ServerSocket_Hotspot;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.socketsManager.SocketCreator;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.socketsManager.SocketType;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.APManager;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.DefaultFailureListener;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ServerSocketFactory;

/**
 * Implements APManager.OnSuccessListener so that a hotspot started on older API levels calls back
 * into onSuccess, which reads conn_type to pick the next screen.
 */
public class MainActivity extends AppCompatActivity implements APManager.OnSuccessListener {
    private ActivityMainBinding binding;
    /**
     * Both point at the preferences file named by Constants.PREFRENCE_NAME; this shared editor
     * writes "countList" and "phone", while each save method opens its own editor.
     */
    SharedPreferences shf;
    SharedPreferences.Editor edit;
    /**
     * Only ever emptied and stored here; they exist so the old-phone button can overwrite the
     * stored selections with empty JSON arrays.
     */
    private ArrayList<ImageModel> mList_userImages;
    private ArrayList<VideoModel> mList_userVideos;
    private ArrayList<AudioModel> mList_userAudios;
    private ArrayList<FileModel> mList_userFiles;
    private ArrayList<AppsModel> mList_userApps;
    private ArrayList<ContactsModel> mList_userContacts;
    private ArrayList<String> mList_userContactsType;
    /**
     * Set to "qrcode" or "manual" by the dialog buttons before a hotspot is started; onSuccess
     * runs later and does nothing while it is still empty.
     */
    String conn_type = "";
    /**
     * Read once in onCreate, so a different saved mode only takes effect when the activity is
     * created again.
     */
    String whereto = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdsManagerSimple.getInstance().showAdMobBannerAd(this, binding.bannerLayout);

        shf = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        edit = shf.edit();
        whereto = shf.getString("whereto", "");

        mList_userImages = new ArrayList<>();
        mList_userVideos = new ArrayList<>();
        mList_userAudios = new ArrayList<>();
        mList_userFiles = new ArrayList<>();
        mList_userApps = new ArrayList<>();
        mList_userContacts = new ArrayList<>();
        mList_userContactsType = new ArrayList<>();

        // Clears the selection before choosing a path; if whereto is neither "wd" nor "ht", the
        // lists are still cleared but no screen opens.
        binding.btnOldPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList_userImages.clear();
                mList_userVideos.clear();
                mList_userAudios.clear();
                mList_userFiles.clear();
                mList_userApps.clear();
                mList_userContacts.clear();
                mList_userContactsType.clear();

                // Storing the emptied lists overwrites the selections from any earlier session, so
                // the old phone starts with nothing picked. Each list is written as the JSON array
                // "[]", and "countList" goes back to 0.
                saveImages(mList_userImages);
                saveVideos(mList_userVideos);
                saveAudios(mList_userAudios);
                saveFiles(mList_userFiles);
                saveApps(mList_userApps);
                saveContacts(mList_userContacts);
                saveContactsType(mList_userContactsType);
                edit.putInt("countList", 0).apply();

                if (whereto.equals("wd")) {
                    Intent intent = new Intent(MainActivity.this, ScanWifiDevices_Activity.class);
                    // "phone" is set only on the Wi-Fi device path; the hotspot path leaves
                    // whatever value was stored before.
                    edit.putString("phone", "old").apply();
                    startActivity(intent);
                } else if (whereto.equals("ht")) {
                    // The old phone joins a network the new phone shares, so both dialog choices
                    // pass "scan" and need no hotspot or location check here.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_select_connect_layout, null, false);
                    TextView btn_qr_connect = view.findViewById(R.id.btn_qr_connect);
                    TextView btn_manual_connect = view.findViewById(R.id.btn_manual_connect);
                    btn_qr_connect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(MainActivity.this, QRConnectActivity.class);
                            intent.putExtra("choose", "scan");
                            startActivity(intent);
                        }
                    });

                    btn_manual_connect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, ManualConnectActivity.class);
                            intent.putExtra("choose", "scan");
                            startActivity(intent);
                        }
                    });
                    builder.setView(view);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
            }
        });


        // Unlike the old-phone button, this one leaves the stored selection lists alone.
        binding.btnNewPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (whereto.equals("wd")) {
                    Intent intent = new Intent(MainActivity.this, ScanWifiDevices_Activity.class);
                    edit.putString("phone", "latest").apply();
                    startActivity(intent);
                } else if (whereto.equals("ht")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_select_connect_layout, null, false);
                    TextView btn_qr_connect = view.findViewById(R.id.btn_qr_connect);
                    TextView btn_manual_connect = view.findViewById(R.id.btn_manual_connect);

                    btn_qr_connect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            conn_type = "qrcode";
                            // Above API 26 the QR screen is opened directly and needs location
                            // turned on; at 26 or below APManager starts the hotspot and onSuccess
                            // opens the screen with the network details.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {

                                if (checkGPSAvailability()) {
                                    // Releases any reservation left in Constants before the QR
                                    // screen starts; when there is none, nothing is closed.
                                    if (Constants.localOnlyHotspotReservation != null) {
                                        Constants.localOnlyHotspotReservation.close();
                                    }
                                    Intent intent = new Intent(MainActivity.this, QRConnectActivity.class);
                                    intent.putExtra("choose", "generate");
                                    startActivity(intent);

                                } else {
                                    // No screen opens in this case; after enabling location in
                                    // settings the user must tap the QR button again.
                                    enableLocation();
                                }
                            } else {
                                APManager apManager = APManager.getApManager(MainActivity.this);
                                apManager.turnOnHotspot(MainActivity.this, MainActivity.this::onSuccess, new DefaultFailureListener(MainActivity.this));

                            }
                        }
                    });
                    btn_manual_connect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            conn_type = "manual";
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                                // Above API 26 no hotspot is started here, so onSuccess runs
                                // straight away with blank credentials and conn_type "manual"
                                // routes it to ManualConnectActivity.
                                onSuccess("","");
                            }
                            else {
                                APManager apManager = APManager.getApManager(MainActivity.this);
                                apManager.turnOnHotspot(MainActivity.this, MainActivity.this::onSuccess, new DefaultFailureListener(MainActivity.this));

                            }
                        }
                    });
                    builder.setView(view);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }

            }
        });
    }

    /**
     * Like the other save methods, stores the list as a Gson JSON array under its own key
     * ("contactList" here), so an empty list becomes "[]"; apply writes in the background.
     */
    private void saveContacts(ArrayList<ContactsModel> mList_userContacts) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String json = new Gson().toJson(mList_userContacts);
        edit.putString("contactList", json);
        edit.apply();
    }
    private void saveApps(ArrayList<AppsModel> mList_userApps) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String json = new Gson().toJson(mList_userApps);
        edit.putString("appsList", json);
        edit.apply();
    }

    /**
     * Plain strings, so Gson writes a JSON array of strings under "contactsTypeList".
     */
    private void saveContactsType(ArrayList<String> contactsType) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String json = new Gson().toJson(contactsType);
        edit.putString("contactsTypeList", json);
        edit.apply();
    }


    /**
     * The server thread blocks on accept, which is why it runs off the main thread.
     */
    private void hotSpotManuallyServer() {

        ServerClass serverClass = new ServerClass();
        serverClass.start();
    }

    /**
     * Connects to the DHCP gateway address, which is the address the phone received from the
     * network it joined.
     */
    private void hotSpotManuallyClient() {

        Context context = getApplicationContext();
        WifiManager wm = (WifiManager) context.getSystemService(WIFI_SERVICE);
        String ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        // Formatter turns the integer from DhcpInfo into dotted IPv4 text, which getByName then
        // parses without a DNS lookup.
        String gateway = Formatter.formatIpAddress((wm.getDhcpInfo().gateway));
        InetAddress address = null;
        try {
            address = InetAddress.getByName(gateway);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        ClientClass clientClass = new ClientClass(address);
        clientClass.start();
    }

    /**
     * Both branches pass "generate" so the target screen shows the network details for the other
     * phone to join; any other conn_type value leaves the call without effect.
     */
    @Override
    public void onSuccess(String ssid, String networkPassword) {
        if (conn_type.equals("manual")) {
            Intent intent = new Intent(MainActivity.this, ManualConnectActivity.class);
            intent.putExtra("choose", "generate");
            intent.putExtra("ssid", ssid);
            intent.putExtra("password", networkPassword);
            startActivity(intent);
        } else if (conn_type.equals("qrcode")) {
            Intent intent = new Intent(MainActivity.this, QRConnectActivity.class);
            intent.putExtra("choose", "generate");
            intent.putExtra("ssid", ssid);
            intent.putExtra("password", networkPassword);
            startActivity(intent);
        }
    }

    /**
     * Offers a shortcut to the system location settings; Cancel only closes the dialog.
     */
    private void enableLocation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("GPS Alert");
        builder.setMessage("Your Device GPS is Disabled");
        builder.setPositiveButton("Go to Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Returns true when either the GPS or the network location provider is on; for example, GPS
     * off and network on gives true.
     */
    public boolean checkGPSAvailability() {

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            // An exception from either check leaves that flag false, so a provider that cannot be
            // queried counts as off.
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        if (gps_enabled || network_enabled) {
            return true;
        }
        return false;

    }

    private void saveImages(ArrayList<ImageModel> mList_userImages) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String json = new Gson().toJson(mList_userImages);
        edit.putString("imagesList", json);
        edit.apply();
    }

    private void saveVideos(ArrayList<VideoModel> mList_userVideos) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String json = new Gson().toJson(mList_userVideos);
        edit.putString("videosList", json);
        edit.apply();
    }

    private void saveAudios(ArrayList<AudioModel> mList_userAudios) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String json = new Gson().toJson(mList_userAudios);
        edit.putString("audiosList", json);
        edit.apply();
    }

    private void saveFiles(ArrayList<FileModel> mList_userFiles) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String json = new Gson().toJson(mList_userFiles);
        edit.putString("filesList", json);
        edit.apply();
    }

    /**
     * Accepts a single connection on port 2052, registers it with SocketCreator as a hotspot
     * socket and opens DataRecieverActiviy; any exception ends the thread without opening a
     * screen.
     */
    class ServerClass extends Thread {

        ServerSocket_Hotspot mServerSocket;

        /**
         * Nothing in this class assigns it, so SocketType always receives null for the channel in
         * hotspot mode.
         */
        public WifiP2pManager.Channel mWifiP2pChannel = null;

        public ServerClass() {

        }


        @Override
        public void run() {
            try {

                // Port 2052 must match the port ClientClass connects to.
                ServerSocket s = ServerSocketFactory.getDefault().createServerSocket(2052);
                mServerSocket = new ServerSocket_Hotspot(s);
                // Blocks until the other phone connects; only the first connection is taken.
                Socket socket = s.accept();
                socket.setSendBufferSize(4096);
                // Stores the socket in SocketCreator so the next activity can use the same
                // connection.
                SocketCreator.setmSocketType(new SocketType(MainActivity.this, mWifiP2pChannel, socket, SocketType.HOTSPOT_WIFI));
                Intent home_intent = new Intent(MainActivity.this, DataRecieverActiviy.class);
                startActivity(home_intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Connects to the given host on port 2052, wraps the socket in a SocketType and opens
     * DataPickerActivity.
     */
    class ClientClass extends Thread {
        Socket socket = new Socket();
        String hostAddress = "";
        public WifiP2pManager.Channel mWifiP2pChannel = null;

        public ClientClass(InetAddress hostAddress) {
            // The address is turned into text once, here on the calling thread, before run starts.
            this.hostAddress = hostAddress.getHostAddress();
        }

        @Override
        public void run() {


            try {

                // The constructor connects at once and throws if no server is listening, which
                // skips the screen change.
                Socket socket = new Socket(hostAddress, 2052);
                SocketType mSocketType = new SocketType(MainActivity.this, mWifiP2pChannel, socket, SocketType.HOTSPOT_WIFI);
                // Uses the same 4096-byte send buffer as the server side.
                mSocketType.setSendBufferSize(4096);
                Intent home_intent = new Intent(MainActivity.this, DataPickerActivity.class);
                startActivity(home_intent);
                // Finishing removes this activity from the back stack after the picking screen is
                // started.
                finish();

            } catch (Exception e) {
            }
        }
    }


}
