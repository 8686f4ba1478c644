/*
 * Sends the items the user picked to a connected device over one socket and shows the progress on
 * screen. onCreate reads the picked images, videos, files, audios, app package names and
 * contacts/events data from shared preferences, where they are stored as Gson JSON. It then takes
 * the socket from ManageAllSockets and starts FileSendingThread. The thread walks one index across
 * all lists laid end to end. For each item it writes a FileTransfer header and then a payload
 * through a single ObjectOutputStream, and posts progress to the UI thread. CloseSocket, the
 * back-button dialog and the thread share the mSocketClosed flag, so once the connection is torn
 * down no further teardown dialog or navigation happens.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityDataTransferBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.AudioModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.ContactsModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.EventsModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.FileModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.FileTransfer;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.ImageModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.VideoModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.socketsManager.SocketCreator;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.socketsManager.SocketType;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt.ManageAllSockets;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DataTransferActivity extends AppCompatActivity {

    /**
     * The order of these lists decides the send order: images first, then videos, files, audios
     * and apps. The sending thread reads them from a background thread, so they must be filled
     * before it starts.
     */
    private ArrayList<ImageModel> mList_userImages;
    private ArrayList<VideoModel> mList_userVideos;
    private ArrayList<AudioModel> mList_userAudios;
    private ArrayList<FileModel> mList_userFiles;
    private ArrayList<ContactsModel> mList_userContacts;
    private ArrayList<EventsModel> mList_userEvents;
    private ArrayList<String> mList_userApps;
    Socket mySocket;
    SocketType mySocketType;
    /**
     * Set once the connection is torn down. CloseSocket uses getAndSet on it, so only the first
     * teardown call acts, whichever thread makes it.
     */
    private AtomicBoolean mSocketClosed;
    /**
     * Number of extra slots after the file lists. These are read from the "countList" preference,
     * not counted from the contacts or events lists.
     */
    int countList;
    /**
     * Last computed send percentage. The worker thread writes it and the UI runnable reads it.
     */
    double main_percent = 0;
    /**
     * Shared slot counter. Because it is a field, the loop copies it into a local before posting
     * UI work.
     */
    int i = 0;
    SharedPreferences shf;
    private ActivityDataTransferBinding binding;
    /**
     * Completion dialog, kept in a field so onDestroy can dismiss it and the window is not left
     * attached to a destroyed activity.
     */
    private Dialog dialog;

    private String TAG = "BoltSize";
    /**
     * Connection mode from the "whereto" preference.
     */
    String whereto = "";

    SharedPreferences.Editor edit;

    /**
     * Every selection list is loaded before the thread starts, because run() sizes and indexes
     * them without any further loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = ActivityDataTransferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsManagerSimple.getInstance().showAdMobBannerAd(DataTransferActivity.this, binding.bannerLayout);
        shf = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        edit = shf.edit();
        whereto = shf.getString("whereto", "");


        mList_userContacts = new ArrayList<>();
        mList_userEvents = new ArrayList<>();
        mList_userImages = new ArrayList<>();
        mList_userVideos = new ArrayList<>();
        mList_userAudios = new ArrayList<>();
        mList_userFiles = new ArrayList<>();
        mList_userApps = new ArrayList<>();

        // Each getter returns an empty list when its key is absent, so the size arithmetic in the
        // sending thread never meets null.
        mList_userImages = getImages();
        mList_userVideos = getVideos();
        mList_userAudios = getAudios();
        mList_userFiles = getFiles();
        mList_userContacts = getContacts();
        mList_userEvents = getEvents();
        // countList comes straight from preferences and adds slots beyond the file lists. Contacts
        // use the first of those slots and events the second.
        countList = getCountList();

        mList_userApps = getApps();


        // The flag starts false, so the first CloseSocket call does its work.
        mSocketClosed = new AtomicBoolean(false);
        mySocket = ManageAllSockets.getSocket();

        // With no socket there is nothing to send. CloseSocket(true) is called here on the main
        // thread, so it goes straight to MainActivity without a dialog.
        if (mySocket == null) {
            CloseSocket(true);
        } else {
            new FileSendingThread(mySocket).start();
        }

    }

    /**
     * Tears the connection down once and leaves the screen. Any call after the first is a no-op
     * because of getAndSet. isGoTo true navigates at once. false is the path the worker thread
     * takes, so the dialog is built inside runOnUiThread.
     */
    public void CloseSocket(boolean isGoTo) {


        if (!mSocketClosed.getAndSet(true)) {

            // Clears the socket type held by SocketCreator before leaving.
            SocketCreator.setmSocketType(null);

            if (isGoTo) {
                Intent i = new Intent(DataTransferActivity.this,
                        MainActivity.class);
                startActivity(i);
                finish();
            } else {
                // Dialogs must be shown from the main thread, and this branch is reached from
                // FileSendingThread.
                runOnUiThread(() -> {
                    AlertDialog.Builder b = new AlertDialog.Builder(
                            DataTransferActivity.this);
                    b.setTitle("Note");
                    b.setMessage("The Connection is dismissed");

                    b.setPositiveButton(
                            "OK",
                            (dialog, which) -> {
                                Intent i = new Intent(DataTransferActivity.this,
                                        MainActivity.class);
                                startActivity(i);
                                finish();
                            });
                    AlertDialog d = b.create();
                    d.show();
                });
            }
        }

    }

    /**
     * The dialog cannot be cancelled, so the user must pick Yes or No. Yes closes the socket, which
     * stops the sending thread, and finishes this activity; the transfer counts as torn down, so
     * the thread shows no dialog on the finished screen.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning")
                .setCancelable(false)
                .setMessage("Do you want to cancel?")
                .setNegativeButton("No",
                        (dialog, which) -> dialog.dismiss())

                .setPositiveButton("Yes",
                        (dialog, which) -> {
                            // The flag is set before the socket is closed. The worker's failed
                            // write then reaches CloseSocket(false), getAndSet returns true, and
                            // no second dialog or navigation happens.
                            mSocketClosed.set(true);
                            try {
                                mySocket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            finish();
                        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Reads the images selection saved as JSON under "imagesList". Gson returns null for a missing
     * key, which becomes an empty list. The anonymous TypeToken subclass keeps the element type,
     * so Gson builds ImageModel objects rather than generic maps. The other list getters below
     * follow the same pattern with their own keys.
     */
    private ArrayList<ImageModel> getImages() {
        SharedPreferences prefs = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        ArrayList<ImageModel> productFromShared_imagesList;
        String json = prefs.getString("imagesList", null);
        Type type = new TypeToken<ArrayList<ImageModel>>() {
        }.getType();
        productFromShared_imagesList = gson.fromJson(json, type);

        if (productFromShared_imagesList == null) {
            productFromShared_imagesList = new ArrayList<>();
        }
        return productFromShared_imagesList;
    }

    private ArrayList<VideoModel> getVideos() {
        SharedPreferences prefs = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        ArrayList<VideoModel> productFromShared_videosList;
        String json = prefs.getString("videosList", null);
        Type type = new TypeToken<ArrayList<VideoModel>>() {
        }.getType();
        productFromShared_videosList = gson.fromJson(json, type);

        if (productFromShared_videosList == null) {
            productFromShared_videosList = new ArrayList<>();
        }
        return productFromShared_videosList;
    }

    private ArrayList<AudioModel> getAudios() {
        SharedPreferences prefs = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        ArrayList<AudioModel> productFromShared_audiosList;
        String json = prefs.getString("audiosList", null);
        Type type = new TypeToken<ArrayList<AudioModel>>() {
        }.getType();
        productFromShared_audiosList = gson.fromJson(json, type);

        if (productFromShared_audiosList == null) {
            productFromShared_audiosList = new ArrayList<>();
        }
        return productFromShared_audiosList;
    }


    private ArrayList<FileModel> getFiles() {
        SharedPreferences prefs = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        ArrayList<FileModel> productFromShared_filesList;
        String json = prefs.getString("filesList", null);
        Type type = new TypeToken<ArrayList<FileModel>>() {
        }.getType();
        productFromShared_filesList = gson.fromJson(json, type);

        if (productFromShared_filesList == null) {
            productFromShared_filesList = new ArrayList<>();
        }
        return productFromShared_filesList;
    }

    private ArrayList<ContactsModel> getContacts() {
        SharedPreferences prefs = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        ArrayList<ContactsModel> productFromShared_contactList;
        String json = prefs.getString("contactList", null);
        Type type = new TypeToken<ArrayList<ContactsModel>>() {
        }.getType();
        productFromShared_contactList = gson.fromJson(json, type);
        if (productFromShared_contactList == null) {
            productFromShared_contactList = new ArrayList<>();
        }
        return productFromShared_contactList;
    }

    /**
     * Returns 0 when the key was never written, which adds no extra slots.
     */
    private int getCountList(){
        SharedPreferences prefs = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        return prefs.getInt("countList",0);
    }

    private ArrayList<EventsModel> getEvents() {
        SharedPreferences prefs = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        ArrayList<EventsModel> productFromShared_eventList;
        String json = prefs.getString("eventList", null);
        Type type = new TypeToken<ArrayList<EventsModel>>() {
        }.getType();
        productFromShared_eventList = gson.fromJson(json, type);

        if (productFromShared_eventList == null) {
            productFromShared_eventList = new ArrayList<>();
        }
        return productFromShared_eventList;
    }

    /**
     * Loads the saved app package names and copies them into a fresh list. Each name is later
     * resolved through PackageManager to find its APK.
     */
    private ArrayList<String> getApps() {
        ArrayList<String> appsTotal;
        appsTotal = new ArrayList<>();
        SharedPreferences prefs = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();

        ArrayList<String> productFromShared_appsList;
        String json = prefs.getString("appsList", null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        productFromShared_appsList = gson.fromJson(json, type);

        if (productFromShared_appsList == null) {
            productFromShared_appsList = new ArrayList<>();
        }

        appsTotal.addAll(productFromShared_appsList);
        return appsTotal;
    }


    /**
     * The activity creates it through the Socket constructor. run() writes to socket, so a thread
     * built with the SocketType constructor has no socket to write to.
     */
    public class FileSendingThread extends Thread {
        Socket socket;
        SocketType socketType;

        FileSendingThread(SocketType socketType) {
            this.socketType = socketType;
        }

        FileSendingThread(Socket socket) {
            this.socket = socket;
        }


        /**
         * Sends every slot in order, updates the bars after each one, and then shows the
         * completion dialog. Any IOException ends the loop and leads to CloseSocket(false).
         */
        public void run() {

            try {

                // A single stream is used for the whole transfer, so the receiver reads the
                // objects in exactly this order.
                ObjectOutputStream oos = new ObjectOutputStream(socket.getOutputStream());


                // Total number of send slots: one per file, then the countList slots, where
                // contacts and events each go out as one list.
                int all_list_size = mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size() + mList_userApps.size() + countList;
                i = 0;

                // Example: 2 images, 1 video, 0 files, 1 audio, 1 app and countList 2 give 7
                // slots. Slots 0-1 are images, 2 the video, 3 the audio (files are empty), 4 the
                // app, 5 contacts and 6 events.
                while (i < all_list_size) {

                    // On releases below Android N the percentage is never recomputed, so it stays
                    // at its last value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        double sent = i;
                        double total = all_list_size;

                        // The percent counts slots already finished, not the one being sent. For 7
                        // slots at i = 3: 3 / 7 × 100 = 42.857, rounded to 43.0 and shown as
                        // "43.0%". It never reaches 100 inside the loop; the completion runnable
                        // sets it.
                        main_percent = (sent / total) * 100;
                        main_percent = Math.round(main_percent);
                    }

                    // positions of i inside the videos, files, audios and apps lists
                    int videoIndex = i - mList_userImages.size();
                    // These are negative while i is still in an earlier list. The range checks
                    // below decide which index is actually used.
                    int fileIndex = i - (mList_userImages.size() + mList_userVideos.size());
                    int audioIndex = i - (mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size());
                    int appIndex = i - (mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size());

                    FileTransfer ft = null;
                    // Stays null for the extra count slots and when an app's package cannot be
                    // found. A null file leads to no write for this slot.
                    final File[] f = {null};

                    // Each branch tests i against running sums of the list sizes. An empty list's
                    // range has zero width and is skipped without any special case.
                    if (i < mList_userImages.size()) {
                        f[0] = new File(mList_userImages.get(i).getPath());
                    } else if (i >= mList_userImages.size() && i < mList_userImages.size() + mList_userVideos.size()) {
                        f[0] = new File(mList_userVideos.get(videoIndex).getVideoUri());
                    } else if (i >= mList_userImages.size() + mList_userVideos.size() && i < mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size()) {
                        f[0] = new File(mList_userFiles.get(fileIndex).getPath());
                    } else if (i >= mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() && i < mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size()) {
                        f[0] = new File(mList_userAudios.get(audioIndex).getaPath());
                    } else if (i >= mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size() && i < mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size() + mList_userApps.size()) {
                        try {
                            // sourceDir is the path of the installed APK. If the package is no
                            // longer installed, NameNotFoundException leaves f[0] null and the
                            // slot sends nothing.
                            f[0] = new File(getApplication().getPackageManager().getApplicationInfo(mList_userApps.get(appIndex), 0).sourceDir);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    // The field i moves on before the runnable below runs, so this slot's number is
                    // copied here.
                    int finalI = i;


                    // View updates must run on the main thread. The runnable captures finalI and
                    // the effectively final indexes, not the field. The per-category bars use
                    // index + 1, so the item being sent already shows as counted there, while the
                    // main bar shows only finished slots.
                    runOnUiThread(() -> {
                        binding.mainPercent.setText(main_percent + "%");
                        binding.mainProgress.setMax(all_list_size);
                        binding.mainProgress.setProgress(finalI);
                        binding.txtMainMb.setText(finalI + " / " + all_list_size);

                        if (finalI < mList_userImages.size()) {
                            binding.picProgress.setMax(mList_userImages.size());
                            binding.picProgress.setProgress(finalI + 1);
                            binding.txtPicMb.setText(finalI + 1 + " / " + mList_userImages.size());
                        } else if (finalI >= mList_userImages.size() && finalI < mList_userImages.size() + mList_userVideos.size()) {
                            binding.vidProgress.setMax(mList_userVideos.size());
                            binding.vidProgress.setProgress(videoIndex + 1);
                            binding.txtVidMb.setText(videoIndex + 1 + " / " + mList_userVideos.size());
                        } else if (finalI >= mList_userImages.size() + mList_userVideos.size() && finalI < mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size()) {
                            binding.fileProgress.setMax(mList_userFiles.size());
                            binding.fileProgress.setProgress(fileIndex + 1);
                            binding.txtFileMb.setText(fileIndex + 1 + " / " + mList_userFiles.size());
                        } else if (finalI >= mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() && finalI < mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size()) {
                            binding.audProgress.setMax(mList_userAudios.size());
                            binding.audProgress.setProgress(audioIndex + 1);
                            binding.txtAudMb.setText(audioIndex + 1 + " / " + mList_userAudios.size());
                        } else if (finalI >= mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size() && finalI < mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size() + mList_userApps.size()) {
                            binding.appsProgress.setMax(mList_userApps.size());
                            binding.appsProgress.setProgress(appIndex + 1);
                            binding.txtAppsMb.setText(appIndex + 1 + " / " + mList_userApps.size());
                        } else if (finalI >= mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size() + mList_userApps.size() && finalI < mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size() + mList_userApps.size() + mList_userContacts.size()) {
                            // Contacts go out as one list, so the bar simply jumps to 1 of 1.
                            binding.contactsProgress.setMax(1);
                            binding.contactsProgress.setProgress(1);
                            binding.txtContactsMb.setText("1" + " / " + "1");
                        }

                    });

                    // Extra slots carry whole lists instead of files. The first writes a header
                    // marked "migrationcontact" and then the contacts list. The second writes
                    // "migrationevent" and then the events list. Any later extra slot writes
                    // nothing. The marker sits where a file header carries the file name.
                    if (i >= mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size() + mList_userApps.size() && i < mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size() + mList_userApps.size() + countList) {
                        if (i >= mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size() + mList_userApps.size() && i < mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size() + mList_userApps.size() + 1) {
                            ft = new FileTransfer("", "migrationcontact", 0, all_list_size);
                            oos.writeObject(ft);
                            oos.writeObject(mList_userContacts);
                        } else if (i >= mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size() + mList_userApps.size() + 1 && i < mList_userImages.size() + mList_userVideos.size() + mList_userFiles.size() + mList_userAudios.size() + mList_userApps.size() + 1 + 1) {
                            ft = new FileTransfer("", "migrationevent", 0, all_list_size);
                            oos.writeObject(ft);
                            oos.writeObject(mList_userEvents);
                        }
                    } else {
                        // For a file slot a header goes out only when a file was resolved.
                        // Otherwise the stream is just flushed and reset.
                        if (f[0] != null) {
                            try {
                                // An app's APK is renamed to its app label plus ".apk", so the
                                // receiver does not get the generic file name from sourceDir. Only
                                // an apps slot (appIndex >= 0) has a package to look up.
                                if (appIndex >= 0 && f[0].getAbsolutePath().endsWith(".apk")) {
                                    PackageManager pm = getApplicationContext().getPackageManager();
                                    ApplicationInfo ai;
                                    try {
                                        ai = pm.getApplicationInfo(mList_userApps.get(appIndex), PackageManager.GET_META_DATA);
                                        String appName = (String) pm.getApplicationLabel(ai);
                                        ft = new FileTransfer(f[0].getAbsolutePath(), appName + ".apk", f[0].length(), all_list_size);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ft = new FileTransfer(f[0].getAbsolutePath(), f[0].getName(), f[0].length(), all_list_size);
                                }

                                // File.length() is 0 for a missing file as well as an empty one,
                                // so both send neither header nor bytes. The receiver never hears
                                // of them.
                                if (f[0].length() > 0) {
                                    try {
                                        // The whole file is read into one array sized by a
                                        // long-to-int cast. A very large file makes the allocation
                                        // throw NegativeArraySizeException or OutOfMemoryError,
                                        // and both are caught below.
                                        int fileLength = (int) f[0].length();
                                        byte[] fileBytes = new byte[fileLength];
                                        // try-with-resources closes the file stream before the
                                        // objects are written.
                                        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f[0]))) {
                                            bis.read(fileBytes, 0, fileBytes.length);
                                        }
                                        // The header comes first and the raw bytes follow as a
                                        // second object, the same header-then-payload order used
                                        // for contacts and events.
                                        oos.writeObject(ft);
                                        oos.writeObject(fileBytes);

                                    } catch (NegativeArraySizeException e) {
                                        // file too large for a single byte array; skipped
                                    }
                                }

                            } catch (OutOfMemoryError e) {
                                runOnUiThread(() -> Toast.makeText(DataTransferActivity.this, "Error!", Toast.LENGTH_SHORT).show());
                            } finally {
                                // flush pushes the buffered objects onto the socket. reset clears
                                // the stream's table of objects already written, so earlier byte
                                // arrays are not kept alive and each new object is written in
                                // full.
                                oos.flush();
                                oos.reset();
                            }

                        } else {
                            oos.flush();
                            oos.reset();
                        }
                    }

                    // Advanced only after the slot's writes finish, so a write failure leaves i on
                    // the slot that failed.
                    i++;

                }

                // Closing the socket tells the receiver that the transfer has ended.
                socket.close();

                // Forces the bars to full, since the loop's last update shows all_list_size − 1
                // finished slots.
                runOnUiThread(() -> {
                    binding.mainPercent.setText("100%");
                    binding.mainProgress.setMax(all_list_size);
                    binding.mainProgress.setProgress(all_list_size);
                    binding.txtMainMb.setText(all_list_size + " / " + all_list_size);

                    AlertDialog.Builder b = new AlertDialog.Builder(
                            DataTransferActivity.this);
                    b.setTitle("Congrats").setCancelable(false);
                    b.setMessage("Your Data Has Sent Successfully");
                    // finishAffinity closes every activity in this task, so the back stack holds
                    // only HotspotOrWifiActivity.
                    b.setPositiveButton("GoTo Main", (dialog, which) -> {
                        Intent i = new Intent(DataTransferActivity.this,
                                HotspotOrWifiActivity.class);
                        startActivity(i);
                        finishAffinity();
                    });

                    dialog = b.create();
                    dialog.show();
                });

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // The peer left or a write failed: the user is told and taken back.
                CloseSocket(false);
            } finally {
                // Runs after success too, when the socket has already been closed at the end of
                // the loop.
                try {
                    // The socket is released even when sending fails.
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Dismisses the completion dialog if it was created, so its window does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
