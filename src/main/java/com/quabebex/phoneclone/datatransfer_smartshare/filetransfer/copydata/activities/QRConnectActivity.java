/*
 * Pairs two devices over a Wi-Fi hotspot by QR code, in one of two modes picked by the "choose"
 * extra. In "generate" mode it starts a local-only hotspot (or takes SSID and password from the
 * intent below Android O), shows the credentials as a JSON QR code and waits on a ServerSocket. In
 * "scan" mode the camera reads that QR code, joins the network and dials the hotspot owner on the
 * same port, retrying each second. Once connected, the socket is handed to ManageAllSockets and
 * the owner goes to DataRecieverActiviy while the scanner goes to DataPickerActivity. The socket
 * and ServerSocket fields are shared between the server thread and closeSockets.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityQrConnectBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityQrScanBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.HotspotModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.APManager;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.MyQR;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.TetheringDevices;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt.ManageAllSockets;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt.MyAppConstants;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Collections;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRConnectActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private final String TAG = getClass().getCanonicalName();
    private WifiManager wifiManager;
    private ConnectivityManager mConnectivityManager;
    /**
     * c_progress is shown when a scan result arrives and is dismissed by the server thread or its
     * Cancel button; connectingProgress is only configured here.
     */
    ProgressDialog c_progress, connectingProgress;
    /**
     * Selects the mode in onCreate, onResume, onPause and onBackPressed; a value other than
     * "generate" or "scan" sets no content view.
     */
    String choose = "";
    private ActivityQrConnectBinding gen_binding;
    private ActivityQrScanBinding scan_binding;
    /**
     * Set by ServerClass to the accepted peer and closed by closeSockets; ClientClass keeps its
     * own socket field instead.
     */
    Socket socket = null;
    ServerSocket serverSocket = null;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        choose = getIntent().getStringExtra("choose");
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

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
            public void onClick(DialogInterface arg0, int arg1) {
                c_progress.cancel();
            }
        });

        mConnectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        TetheringDevices.getInstance().initialize(this);

        if (choose.equals("generate")){
            gen_binding = ActivityQrConnectBinding.inflate(getLayoutInflater());
            setContentView(gen_binding.getRoot());
            AdsManagerSimple.getInstance().showAdMobBannerAd(this, gen_binding.bannerLayout);

            gen_binding.animationView.playAnimation();
            // On O and later the QR code is built inside the hotspot callback with system-chosen
            // credentials; older releases must receive them from the caller as intent extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                turnOnHotspot();
            } else {
                generateQRCode(getIntent().getStringExtra("ssid"), getIntent().getStringExtra("password"));
            }
        }else if (choose.equals("scan")) {
            scan_binding = ActivityQrScanBinding.inflate(getLayoutInflater());
            setContentView(scan_binding.getRoot());
            AdsManagerSimple.getInstance().showAdMobBannerAd(this, scan_binding.bannerLayout);

            setScannerProperties();
        }
    }

    private void setScannerProperties() {
        scan_binding.qrCodeScanner.setFormats(Collections.singletonList(BarcodeFormat.QR_CODE));
        scan_binding.qrCodeScanner.setAutoFocus(true);
        scan_binding.qrCodeScanner.setLaserColor(ContextCompat.getColor(this, R.color.purple_200));
        scan_binding.qrCodeScanner.setMaskColor(ContextCompat.getColor(this, R.color.dark_purple));
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void turnOnHotspot() {
        // Without fine location permission this returns silently, so no QR code is shown and no
        // server thread starts.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        try {

            wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {

                @Override
                public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
                    super.onStarted(reservation);
                    // The reservation is kept in a static so onBackPressed can close it, which
                    // tears the local-only hotspot down.
                    Constants.localOnlyHotspotReservation = reservation;
                    generateQRCode(reservation.getWifiConfiguration().SSID, reservation.getWifiConfiguration().preSharedKey);

                }

                @RequiresApi(api = Build.VERSION_CODES.R)
                @Override
                public void onStopped() {
                    super.onStopped();
                    Log.d(TAG, "Local Hotspot Stopped");
                }

                @RequiresApi(api = Build.VERSION_CODES.R)
                @Override
                public void onFailed(int reason) {
                    super.onFailed(reason);
                    Log.d(TAG, "Local Hotspot failed to start");
                }
            }, new Handler());

        } catch (Exception e) {
        }
    }

    private void generateQRCode(String ssid, String password) {
        HotspotModel hotspotModel = new HotspotModel(ssid, password);
        Gson gson = new Gson();
        String data = gson.toJson(hotspotModel);
        // The QR code carries the Gson JSON of HotspotModel, which handleResult parses back into
        // the same class. Error correction level Q lets about a quarter of the code be damaged and
        // still scan.
        Bitmap qr = MyQR.newInstance(this).setContent(data).setErrorCorrectionLevel(ErrorCorrectionLevel.Q).setMargin(2).getQRCOde();
        gen_binding.hotspotQr.setImageBitmap(qr);
        try {
            ServerClass serverClass = new ServerClass();
            // A newly built thread is not alive, so start() is taken and the blocking accept runs
            // off the UI thread.
            if (serverClass.isAlive())

                serverClass.run();
            else serverClass.start();
        } catch (Exception e) {
            Log.e(TAG, "generateQRCode: " + e);
            e.printStackTrace();
        }
    }

    // Waits for the scanning device to connect, then opens the receiver screen
    class ServerClass extends Thread {
        @Override
        public void run() {
            try {
                // Must use the same port the scanner dials in ClientClass.
                serverSocket = new ServerSocket(MyAppConstants.MY_PORT);
                serverSocket.setReuseAddress(true);
                // Blocks this thread until one scanning device connects, or until closeSockets
                // closes the ServerSocket and accept throws.
                socket = serverSocket.accept();
                // One peer is taken; the port is freed for the next pairing.
                serverSocket.close();
                // The connected socket is stored for the next screen, which reads and writes over
                // it.
                ManageAllSockets.setSocket(socket);
                startActivity(new Intent(QRConnectActivity.this, DataRecieverActiviy.class));
                finish();
                c_progress.dismiss();


            } catch (Exception e) {
                // A port still bound or a failed accept is shown; a socket closed because the
                // screen is being left is not.
                runOnUiThread(() -> {
                    if (!isFinishing()) {
                        Toast.makeText(QRConnectActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void handleResult(Result result) {
        // A null result is ignored; any other result shows the progress dialog before parsing.
        if (result != null) {
            c_progress.show();
            try {
                Gson gson = new Gson();
                // Text that is not HotspotModel JSON throws here and is only logged in the catch
                // below.
                HotspotModel hotspotModel = gson.fromJson(result.getText(), HotspotModel.class);
                // Wi-Fi must be on before a network can be joined; the user is sent to Wi-Fi
                // settings and this scan result is dropped.
                if (!wifiManager.isWifiEnabled()) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    Toast.makeText(this, "Please Turn On Your WiFi", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Android Q and later joins through a network request; older releases add and
                // enable a saved configuration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    connectToWifiForQ(hotspotModel);
                } else {
                    connectToWifi(hotspotModel);
                }
            } catch (Exception e) {
                Log.e(TAG, "handleResult Exception: ");
            }
        }
    }

    private void connectToWifi(HotspotModel hotspotModel) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        // WifiConfiguration needs SSID and passphrase wrapped in double quotes, so MyNet becomes
        // "MyNet" with the quotes as part of the string.
        wifiConfiguration.SSID = String.format("\"%s\"", hotspotModel.getSsid());
        wifiConfiguration.preSharedKey = String.format("\"%s\"", hotspotModel.getPassword());
        // addNetwork returns the id used next; enableNetwork with true disables the other saved
        // networks so the device moves to the hotspot.
        int netId = wifiManager.addNetwork(wifiConfiguration);
        wifiManager.disconnect();
        wifiManager.enableNetwork(netId, true);
        wifiManager.reconnect();

        // The client starts at once, before association completes; its one-second retry covers the
        // time until the hotspot is joined.
        startHotSpotClient();

    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void connectToWifiForQ(HotspotModel hotspotModel) {
        WifiNetworkSpecifier wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                .setSsid(hotspotModel.getSsid())
                .setWpa2Passphrase(hotspotModel.getPassword())
                .build();
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build();
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                // Binding the process sends its sockets over the hotspot network, which otherwise
                // would not carry them because it has no internet access.
                mConnectivityManager.bindProcessToNetwork(network);
                // Runs on the ConnectivityManager callback thread once the requested hotspot
                // network is up.
                startHotSpotClient();

            }

            @Override
            public void onLosing(@NonNull Network network, int maxMsToLive) {
                super.onLosing(network, maxMsToLive);
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
            }
        };
        mConnectivityManager.requestNetwork(networkRequest, networkCallback);
    }

    private void startHotSpotClient() {
        try {
            // DhcpInfo.serverAddress is the hotspot owner's address as a little-endian int, so
            // 0x0100A8C0 formats as 192.168.0.1.
            String hotspotIp = Formatter.formatIpAddress(wifiManager.getDhcpInfo().serverAddress);
            InetAddress inetAddress = null;
            try {
                inetAddress = InetAddress.getByName(hotspotIp);
                // Each attempt gets its own thread, so the blocking connect stays off the UI
                // thread.
                new ClientClass(inetAddress).start();

            } catch (UnknownHostException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Connects to the hotspot owner; retries each second on failure while the screen is open
    class ClientClass extends Thread {
        /**
         * A Socket whose connect failed cannot be reused, so each retry builds a new ClientClass
         * with a fresh one.
         */
        Socket socket = new Socket();
        String hostAdd = "";

        public ClientClass(InetAddress hostAddress) {
            hostAdd = hostAddress.getHostAddress();

        }

        @Override
        public void run() {
            try {
                // No timeout is passed, so connect waits as long as the platform's default connect
                // timeout allows.
                socket.connect(new InetSocketAddress(hostAdd, MyAppConstants.MY_PORT));
                ManageAllSockets.setSocket(socket);
                startActivity(new Intent(QRConnectActivity.this, DataPickerActivity.class));
                finish();

            } catch (Exception e) {
                // Each failed connect starts a new ClientClass with a fresh Socket a second later,
                // so the client keeps dialling until the hotspot owner is listening or the screen
                // is left.
                if (!isFinishing()) {
                    // The retry runs startHotSpotClient again, so the DHCP server address is read
                    // afresh once the Wi-Fi join has finished.
                    new Handler(getMainLooper()).postDelayed(QRConnectActivity.this::startHotSpotClient, 1000);
                }
            }
        }
    }

    /**
     * Called only from onBackPressed in generate mode, so the accept in ServerClass ends.
     */
    private void closeSockets() {
        try {
            // The listening ServerSocket is closed whether or not a client has connected, so a
            // waiting accept() ends and the port is free for the next visit.
            if (serverSocket != null){
                serverSocket.close();
            }
            // Only the server-side socket is closed here; a socket already passed to
            // ManageAllSockets is closed too if the screen is left this way.
            if (socket != null){
                socket.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner view exists only in scan mode; the camera starts on each resume and results
        // come back to handleResult.
        if (choose.equals("scan")) {
            scan_binding.qrCodeScanner.startCamera();
            scan_binding.qrCodeScanner.setResultHandler(this::handleResult);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (choose.equals("scan")) {
            // The camera is released on pause so other apps can use it; onResume starts it again.
            scan_binding.qrCodeScanner.stopCamera();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the QR screen disables the access point, stops the waiting server and closes the
        // local-only hotspot reservation if one was taken.
        if (choose.equals("generate")) {
            APManager.getApManager(this).disableWifiAp();
            closeSockets();
            if (Constants.localOnlyHotspotReservation != null) {
                Constants.localOnlyHotspotReservation.close();
            }
        }
        super.onBackPressed();
    }
}
