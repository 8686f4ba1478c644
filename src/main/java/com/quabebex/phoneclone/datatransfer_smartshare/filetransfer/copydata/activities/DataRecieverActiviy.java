/*
 * Runs the receiving side of a transfer on a worker thread. It reads the socket as header/payload
 * object pairs until the expected count is reached or the stream ends. Files go to disk and
 * contact lists go to the contacts provider. Each item updates the progress views through
 * runOnUiThread, and one final UI step shows a modal dialog whose only button restarts at
 * HotspotOrWifiActivity. The worker owns the socket and closes it on every exit path.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityDataRecieverBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.ContactsModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.FileTransfer;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt.ManageAllSockets;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.Socket;
import java.util.ArrayList;

/**
 * The new phone's side of a transfer: reads what DataTransferActivity writes to the socket held by
 * ManageAllSockets (a FileTransfer header, then the file's bytes or the contacts list) until the
 * sender has sent its total or closed the socket, saves the files in this app's Downloads folder,
 * inserts the contacts and shows the progress, then that the transfer ended or that a read failed.
 */
public class DataRecieverActiviy extends AppCompatActivity {
    /**
     * Used only as the log tag when a read fails.
     */
    private final String TAG = "BoltSize";
    private ActivityDataRecieverBinding binding;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDataRecieverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsManagerSimple.getInstance().showAdMobBannerAd(this, binding.bannerLayout);
        binding.animationView.playAnimation();

        // With no socket nothing is read, the animation keeps playing and no dialog ever appears.
        Socket socket = ManageAllSockets.getSocket();
        if (socket != null) {
            new FileReceivingThread(socket).start();
        }
    }

    class FileReceivingThread extends Thread {
        private final Socket socket;

        FileReceivingThread(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            File folder = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            int received = 0;
            // Starts at 1 so the loop runs for the first item; after each item it becomes the
            // total carried by the latest header.
            int total = 1;
            boolean ended = false;
            // Set between reading the header and its payload, so an end of stream can be told
            // apart: between items or inside one.
            boolean inItem = false;
            try (ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(socket.getInputStream()))) {
                while (received < total) {
                    // Every item is two objects in a fixed order, a FileTransfer header and then
                    // its payload; reading them out of step would make the casts below fail.
                    FileTransfer ft = (FileTransfer) ois.readObject();
                    inItem = true;
                    Object payload = ois.readObject();
                    inItem = false;
                    // Two header names are reserved: "migrationcontact" carries a contacts list,
                    // and "migrationevent" has its payload read and dropped; every other name is a
                    // file's name.
                    if (ft.getName().equals("migrationcontact")) {
                        insertContacts((ArrayList<ContactsModel>) payload);
                    } else if (!ft.getName().equals("migrationevent")) {
                        // The file is named after the header, so a second item with the same name
                        // overwrites the first.
                        try (FileOutputStream out = new FileOutputStream(new File(folder, ft.getName()))) {
                            out.write((byte[]) payload);
                        }
                    }
                    received++;
                    // Example: with a total of 3, the third item makes received 3 and the loop
                    // stops without another read.
                    total = ft.getTotal();
                    showProgress(received, total);
                }
                // Reached only when the count was met; an end of stream or an error is handled by
                // the catches below.
                ended = true;
            } catch (EOFException e) {
                // The sender closed the connection, which ends the transfer: its total also counts
                // the slots it sends nothing for (an empty file, an app no longer installed). A
                // close in the middle of an item (a cancelled send) is a failed transfer.
                ended = !inItem;
            } catch (Exception e) {
                // a read failed: the dialog below tells
                Log.e(TAG, "receiving: " + e);
            } finally {
                // Closing here, after the stream's own close, makes sure the socket is released
                // whether the loop ended, hit the end of stream or failed.
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            // The lambda needs a final copy of the result.
            boolean complete = ended;
            runOnUiThread(() -> {
                // On failure the progress views are left at the last item that arrived.
                if (complete) {
                    binding.mainPercent.setText("100%");
                    binding.mainProgress.setProgress(binding.mainProgress.getMax());
                }
                binding.animationView.pauseAnimation();
                dialog = new AlertDialog.Builder(DataRecieverActiviy.this)
                        .setTitle(complete ? "Congrats" : "Note").setCancelable(false)
                        .setMessage(complete ? "Your Data Has Been Received Successfully"
                                : "The Connection is dismissed: the transfer failed")
                        .setPositiveButton("GoTo Main", (d, which) -> {
                            startActivity(new Intent(DataRecieverActiviy.this, HotspotOrWifiActivity.class));
                            // finishAffinity closes every activity of this task, so Back from the
                            // hub cannot return to a finished transfer.
                            finishAffinity();
                        }).create();
                dialog.show();
            });
        }
    }

    private void showProgress(int received, int total) {
        runOnUiThread(() -> {
            // The maximum is set before the progress so the progress is not clamped to an older,
            // smaller maximum.
            binding.mainProgress.setMax(total);
            binding.mainProgress.setProgress(received);
            // Example: 2 of 3 gives 66.67, which rounds to 67%.
            binding.mainPercent.setText(Math.round(received * 100.0 / total) + "%");
            binding.txtMainMb.setText(received + " / " + total);
        });
    }

    /** Each contact becomes a raw contact on this phone with its name and number. */
    private void insertContacts(ArrayList<ContactsModel> contacts) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (ContactsModel contact : contacts) {
            // The index of this contact's RawContacts insert within the batch; both data rows
            // back-reference it to get the new raw contact id. For the second contact, three ops
            // already exist, so the index is 3.
            int rawContact = ops.size();
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContact)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getName()).build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContact)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contact.getNumber())
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        }
        // An empty contacts list skips the provider call entirely.
        if (!ops.isEmpty()) {
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed with the activity so it does not outlive its window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
