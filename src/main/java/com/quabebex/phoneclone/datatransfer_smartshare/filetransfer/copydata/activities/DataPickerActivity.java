/*
 * Lets the user choose categories of data to send, shows how many items are chosen, and estimates
 * their combined size before moving on. A two-column grid of six category tiles opens one picker
 * activity per tile, all with the same request code. On an OK result, every selection list is
 * reloaded from a single SharedPreferences file that holds Gson JSON under a separate key for each
 * category. The send button sums file lengths in KB from those lists. If nothing is chosen it
 * shows a toast; otherwise it shows a dialog with a pie chart of item counts and the scaled total,
 * whose proceed button opens the transfer screen.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.R;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.adapters.DataPickerAdapter;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityDataPickerBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.fileHandling.TextFilePicker;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.CategoryListner;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.AudioModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.ContactsModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.DataCounterModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.FileModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.ImageModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.MainMiscModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.VideoModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt.MyAppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

/**
 * Implements CategoryListner so the grid adapter can report a tapped tile position back to
 * onCategoryClick.
 */
public class DataPickerActivity extends AppCompatActivity implements CategoryListner {

    private ActivityDataPickerBinding binding;

    private String TAG = "BoltSize";
    /**
     * One counter per tile, in the order 0 to 5 that onCategoryClick uses to pick the activity to
     * launch.
     */
    private ArrayList<DataCounterModel> mCountArray;
    /**
     * Running sizes in whole KB, rebuilt from zero on every send click.
     */
    long img_size = 0;
    long vid_size = 0;
    long aud_size = 0;
    long file_size = 0;
    long apps_size = 0;
    long contacts_size = 0;
    /**
     * Set to 1 when any contact is chosen and 0 otherwise, so all contacts together count as a
     * single item in the send total and the pie chart.
     */
    int contactsFile = 0;
    /**
     * Kept in a field so the cancel listener can dismiss the dialog built on the same click; it is
     * replaced each time the dialog is built.
     */
    Dialog dialog = null;
    private int totalFilesToSend = 0;


    DataPickerAdapter dataPickerAdapter;
    private RecyclerView category_recycler;

    private ArrayList<VideoModel> mList_userVideos;
    private ArrayList<String> mList_userImages;
    private ArrayList<AudioModel> mList_userAudios;
    private ArrayList<MainMiscModel> mList_userMisc;
    /**
     * These selection lists are replaced wholesale in onActivityResult and stay empty until the
     * first OK result comes back.
     */
    ArrayList<ImageModel> images = new ArrayList<>();
    ArrayList<VideoModel> videos = new ArrayList<>();
    ArrayList<AudioModel> audios = new ArrayList<>();
    ArrayList<FileModel> files = new ArrayList<>();
    ArrayList<ContactsModel> contacts = new ArrayList<>();
    ArrayList<String> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDataPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsManagerSimple.getInstance().showAdMobBannerAd(this,binding.bannerLayout);

        category_recycler = findViewById(R.id.category_recycler);
        // Two tiles per row, scrolling vertically.
        category_recycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));

        mList_userVideos = new ArrayList<>();
        mList_userImages = new ArrayList<>();
        mList_userAudios = new ArrayList<>();
        // The file list lives in a static field of Constants rather than in this activity, and is
        // immediately replaced by the external storage scan below.
        Constants.mList_userFiles = new ArrayList<>();
        mList_userMisc = new ArrayList<>();
        mCountArray = new ArrayList<>();

        Constants.mList_userFiles = new TextFilePicker().listExternalStorage(DataPickerActivity.this);

        // The image, video, audio and misc lists were just created empty, so those tiles start at
        // zero and only the Files tile reflects the storage scan. Both Contacts and Apps read the
        // size of mList_userMisc.
        mCountArray.add(new DataCounterModel("Images", mList_userImages.size()));
        mCountArray.add(new DataCounterModel("Videos", mList_userVideos.size()));
        mCountArray.add(new DataCounterModel("Audios", mList_userAudios.size()));
        mCountArray.add(new DataCounterModel("Files", Constants.mList_userFiles.size()));
        mCountArray.add(new DataCounterModel("Contacts", mList_userMisc.size()));
        mCountArray.add(new DataCounterModel("Apps", mList_userMisc.size()));


        // The adapter receives the counters and a callback into onCategoryClick with the tapped
        // position.
        dataPickerAdapter = new DataPickerAdapter(DataPickerActivity.this, mCountArray, this::onCategoryClick);
        category_recycler.setAdapter(dataPickerAdapter);

        // Starts as "Send (0)" because totalFilesToSend is only raised after a picker returns.
        binding.btnSendData.setText("Send (" + totalFilesToSend + ")");
        binding.btnSendData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting first keeps repeated taps from adding the same selection twice.
                img_size = 0;
                vid_size = 0;
                aud_size = 0;
                file_size = 0;
                contacts_size = 0;
                apps_size = 0;
                // Each length is divided by 1024 separately, so remainders are lost per file:
                // three 1500-byte images give 1 + 1 + 1 = 3 KB rather than 4500 / 1024 = 4 KB. A
                // path that does not exist has length 0 and adds nothing.
                for (int i = 0; i < images.size(); i++) {
                    File f = new File(images.get(i).getPath());
                    Long length = f.length();
                    if (length != null) {
                        img_size += length / 1024;
                    }
                }
                for (int i = 0; i < videos.size(); i++) {
                    // A video with a null URI is skipped, and the URI string is used directly as a
                    // file path.
                    if (videos.get(i).getVideoUri() != null) {
                        File f = new File(videos.get(i).getVideoUri());
                        Long length = f.length();
                        if (length != null) {
                            vid_size += length / 1024;
                        }
                    }
                }
                for (int i = 0; i < audios.size(); i++) {
                    File f = new File(audios.get(i).getaPath());
                    Long length = f.length();
                    if (length != null) {
                        aud_size += length / 1024;
                    }
                }
                for (int i = 0; i < files.size(); i++) {
                    File f = new File(files.get(i).getPath());
                    Long length = f.length();
                    if (length != null) {
                        file_size += length / 1024;
                    }
                }
                try {
                    // The serialized contact list adds its length in whole KB too. If
                    // serialization throws, contacts_size stays at 0.
                    contacts_size += getBytesFromList(contacts) / 1024;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Each chosen package name is resolved to its installed APK via sourceDir, and
                // that file's length in KB goes into file_size. A package that is no longer
                // installed is logged and skipped.
                for (int i = 0; i < apps.size(); i++) {
                    try {
                        ApplicationInfo ai = getApplication().getPackageManager().getApplicationInfo(apps.get(i), 0);
                        File f = new File(ai.sourceDir);
                        file_size += f.length() / 1024;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }


                // Only when all six selections are empty does the user get a toast instead of the
                // dialog.
                if (images.isEmpty() && videos.isEmpty() && audios.isEmpty() && files.isEmpty() && contacts.isEmpty() && apps.isEmpty()) {
                    Toast.makeText(DataPickerActivity.this, "Please select at least one file to proceed!", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog view is inflated fresh on each click, so each dialog gets its own
                    // chart and buttons.
                    View proceed = LayoutInflater.from(DataPickerActivity.this).inflate(R.layout.dialog_proceed_next_layout, null, false);
                    TextView btn_proceed = proceed.findViewById(R.id.btn_proceed);
                    TextView btn_cancel = proceed.findViewById(R.id.btn_cancel);
                    TextView txt_data_size = proceed.findViewById(R.id.txt_data_size);

                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DataPickerActivity.this);

                    PieChart pieChart = proceed.findViewById(R.id.piechart);
                    // Slices are sized by item count, not by bytes, and the Contacts slice uses
                    // contactsFile, so it is either 0 or 1.
                    pieChart.addPieSlice(new PieModel("Image", images.size(), Color.parseColor("#0091EA")));  //Blue
                    pieChart.addPieSlice(new PieModel("Video", videos.size(), Color.parseColor("#6200EA")));
                    pieChart.addPieSlice(new PieModel("File", files.size(), Color.parseColor("#D50000")));  //Red
                    pieChart.addPieSlice(new PieModel("Audio", audios.size(), Color.parseColor("#FFD600")));  //Yellow
                    pieChart.addPieSlice(new PieModel("Contacts", contactsFile, Color.parseColor("#C000D5")));  //Voilet
                    pieChart.addPieSlice(new PieModel("Apps", apps.size(), Color.parseColor("#00EA3B")));  //Green
                    pieChart.startAnimation();
                    // The KB total is cast to int and scaled with integer division, which drops
                    // remainders. For example, 1536 KB shows as 1 MB, and 2,097,152 KB becomes
                    // 2048 MB and then 2 GB.
                    int totalSize = (int) (img_size + vid_size + aud_size + file_size + apps_size + contacts_size);
                    // The newline puts the unit on its own line under the number.
                    String data = totalSize + "\n KB";
                    if (totalSize >= 1024) {
                        totalSize = totalSize / 1024;
                        data = totalSize + "\n MB";
                        if (totalSize >= 1024) {
                            totalSize = totalSize / 1024;
                            data = totalSize + "\n GB";
                        }
                    }

                    txt_data_size.setText(data);


                    btn_proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the transfer screen and then asks the ad manager for an
                            // interstitial.
                            Intent intent = new Intent(DataPickerActivity.this, DataTransferActivity.class);
                            startActivity(intent);
                            AdsManagerSimple.getInstance().showInterstitialAd(DataPickerActivity.this);
                        }
                    });

                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Refers to the field, which by the time of the click holds the dialog
                            // created just below.
                            dialog.dismiss();
                        }
                    });
                    alertDialogBuilder.setView(proceed);
                    dialog = alertDialogBuilder.create();
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onCategoryClick(int item) {
        // Tile positions 0 to 5 map to image, video, audio, file, contact and app pickers. All
        // share one request code, so onActivityResult cannot tell which picker returned and
        // reloads every category.
        if (item == 0) {
            startActivityForResult(new Intent(DataPickerActivity.this, ImagesPickerActivity.class),
                    MyAppConstants.SELECTED_FILES);
        } else if (item == 1) {
            startActivityForResult(new Intent(DataPickerActivity.this, VideoPickerActivity.class),
                    MyAppConstants.SELECTED_FILES);
        } else if (item == 2) {
            startActivityForResult(new Intent(DataPickerActivity.this, AudioPickerActivity.class),
                    MyAppConstants.SELECTED_FILES);
        } else if (item == 3) {
            startActivityForResult(new Intent(DataPickerActivity.this, FilePickerActivity.class),
                    MyAppConstants.SELECTED_FILES);
        } else if (item == 4) {
            startActivityForResult(new Intent(DataPickerActivity.this, ContactsPickerActivity.class),
                    MyAppConstants.SELECTED_FILES);
        } else if (item == 5) {
            startActivityForResult(new Intent(DataPickerActivity.this, AppsPickerActivity.class),
                    MyAppConstants.SELECTED_FILES);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for the shared request code count. A non-null intent is required, but
        // its contents are not read because the selections come from SharedPreferences.
        if (resultCode == RESULT_OK && requestCode == MyAppConstants.SELECTED_FILES) {
            if (data != null) {
                // Cleared before reloading so that removing all contacts in a picker drops the
                // contacts item from the total.
                contactsFile = 0;
                images = getImages();
                videos = getVideos();
                audios = getAudios();
                files = getFiles();
                contacts = getContacts();
                apps = getSavedApps();
                if (!contacts.isEmpty()) {
                    contactsFile = 1;
                }

                // For example, 2 images, 1 video, no audio, no files, 5 contacts and 3 apps give 2
                // + 1 + 0 + 0 + 1 + 3 = 7.
                totalFilesToSend = images.size() + videos.size() + audios.size() + files.size() + contactsFile + apps.size();
                binding.btnSendData.setText("Send (" + totalFilesToSend + ")");
            }

        }
    }


    /**
     * Reads the "imagesList" JSON. If the key is absent the string is null, Gson returns null for
     * it, and an empty list is returned instead, so callers never get null.
     */
    private ArrayList<ImageModel> getImages() {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("imagesList", null);
        Type type = new TypeToken<ArrayList<ImageModel>>() {
        }.getType();
        ArrayList<ImageModel> list = gson.fromJson(json, type);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same pattern under the "videosList" key, returning an empty list when nothing is stored.
     */
    private ArrayList<VideoModel> getVideos() {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("videosList", null);
        Type type = new TypeToken<ArrayList<VideoModel>>() {
        }.getType();
        ArrayList<VideoModel> list = gson.fromJson(json, type);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same pattern under the "audiosList" key, returning an empty list when nothing is stored.
     */
    private ArrayList<AudioModel> getAudios() {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("audiosList", null);
        Type type = new TypeToken<ArrayList<AudioModel>>() {
        }.getType();
        ArrayList<AudioModel> list = gson.fromJson(json, type);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same pattern under the "filesList" key, returning an empty list when nothing is stored.
     */
    private ArrayList<FileModel> getFiles() {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("filesList", null);
        Type type = new TypeToken<ArrayList<FileModel>>() {
        }.getType();
        ArrayList<FileModel> list = gson.fromJson(json, type);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same pattern under the "contactList" key, returning an empty list when nothing is stored.
     */
    private ArrayList<ContactsModel> getContacts() {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("contactList", null);
        Type type = new TypeToken<ArrayList<ContactsModel>>() {
        }.getType();
        ArrayList<ContactsModel> list = gson.fromJson(json, type);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Reads package names stored under "appsList" and copies them into a new list, returning an
     * empty list when the key is absent.
     */
    private ArrayList<String> getSavedApps() {
        ArrayList<String> selectedApps = new ArrayList<>();
        SharedPreferences selApps = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = selApps.getString("appsList", null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> apps = gson.fromJson(json, type);
        if (apps == null) {
            apps = new ArrayList<>();
        }
        selectedApps.addAll(apps);
        return selectedApps;
    }

    /**
     * Measures the contact list by writing it with Java serialization into memory and counting the
     * bytes, stream header included. Every element must be Serializable, or writeObject throws
     * NotSerializableException, which is an IOException that the caller catches. An empty list
     * still produces a few bytes, but fewer than 1024, so it adds 0 KB.
     */
    public static long getBytesFromList(ArrayList<ContactsModel> conList) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(conList);
        oos.close();
        return baos.toByteArray().length;
    }
}
