/*
 * Shows every MediaStore video in a two-column grid backed by mList_userVideos, which the adapter
 * shares. Taps, Select All and the initial load each change the list's entries and keep count
 * equal to the number of checked entries. Done collects the checked entries, stores them as JSON
 * and returns count as the result. The stored list is what getVideos reads on the next visit to
 * pre-check those paths.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.adapters.VideoPickerAdapter;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityVideoPickerBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.VideoListener;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.VideoModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Lets the user pick videos from MediaStore, pre-checking those saved under "videosList", and
 * returns the selection count as "totalSelectedFiles".
 */
@SuppressLint("NotifyDataSetChanged")
public class VideoPickerActivity extends AppCompatActivity implements VideoListener {
    private ArrayList<VideoModel> mList_userVideos;
    private ArrayList<VideoModel> videos_selected;
    private ActivityVideoPickerBinding binding;
    /**
     * The number of checked videos; every handler that flips a check changes it by the same
     * amount.
     */
    int count = 0;
    VideoPickerAdapter videoPickerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPickerBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        AdsManagerSimple.getInstance().showAdMobBannerAd(this,binding.bannerLayout);

        mList_userVideos = new ArrayList<>();
        videos_selected = new ArrayList<>();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(VideoPickerActivity.this, 2, RecyclerView.VERTICAL, false);
        binding.videosRecycler.setLayoutManager(gridLayoutManager);

        // The adapter holds this same list, so replacing entries and calling notifyDataSetChanged
        // is how the grid is updated.
        videoPickerAdapter = new VideoPickerAdapter(VideoPickerActivity.this, mList_userVideos, this::OnVideoClick);
        binding.videosRecycler.setAdapter(videoPickerAdapter);

        binding.txtCountSelection.setText(count + "");

        binding.btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle's state lives only in the button's label, so the compared text must
                // match the label exactly.
                if(binding.btnSelectAll.getText().equals("Select All")){
                    binding.btnSelectAll.setText("UnSelect");
                    // count is reset and then incremented once per video, so with 5 videos it ends
                    // at 5 whatever was checked before.
                    count = 0;
                    for (int i = 0; i < mList_userVideos.size(); i++) {
                        count++;
                        binding.txtCountSelection.setText(count + "");
                        // Entries are replaced with new models rather than changed in place.
                        mList_userVideos.set(i,new VideoModel(mList_userVideos.get(i).getVideoUri(),true));
                        videoPickerAdapter.notifyDataSetChanged();
                    }
                }else {
                    binding.btnSelectAll.setText("Select All");
                    for (int i = 0; i < mList_userVideos.size(); i++) {
                        mList_userVideos.set(i,new VideoModel(mList_userVideos.get(i).getVideoUri(),false));
                        videoPickerAdapter.notifyDataSetChanged();
                    }
                    // Unselecting clears every check, so count is simply set to 0.
                    count = 0;
                    binding.txtCountSelection.setText(count + "");
                }
            }
        });

        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is rebuilt from the check flags on every tap, so repeated taps do
                // not add duplicates.
                videos_selected.clear();
                for (int i = 0; i < mList_userVideos.size(); i++) {
                    if (mList_userVideos.get(i).isCheck()) {
                        videos_selected.add(mList_userVideos.get(i));
                    }
                }
                // With nothing checked, YES still saves the empty list, which clears the stored
                // selection; NO leaves the screen open.
                if (videos_selected.size() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoPickerActivity.this);
                    builder.setTitle("Alert")
                            .setMessage("No Video Selected, Are You Want To Proceed")
                            .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    saveData(videos_selected);
                                }
                            })
                            .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    saveData(videos_selected);
                }

            }
        });
        // Videos are loaded synchronously on the main thread during onCreate.
        getAllVideos(VideoPickerActivity.this);
    }

    private void getAllVideos(final Activity context) {
        // Stored paths from the last Done are used to pre-check matching videos.
        ArrayList<String> previousSelectedVideos = getVideos();

        Uri externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        Cursor cur = context.getContentResolver().query(externalUri, projection, null, null, null);

        int column_index_data = cur.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int column_index_folder_name = cur.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

        while (cur.moveToNext()) {
            boolean check = false;
            String videoPath = cur.getString(column_index_data);
            // Matching is by exact path string; with stored paths a and c and videos a, b, c on
            // the device, a and c start checked and count becomes 2.
            if (previousSelectedVideos.contains(videoPath)) {
                check = true;
                count++;
                binding.txtCountSelection.setText(count + "");
            }

            VideoModel videoModel = new VideoModel(videoPath, check);

            mList_userVideos.add(videoModel);
            // Called from the main thread, so runOnUiThread runs the refresh at once, once per
            // row.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoPickerAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void OnVideoClick(int position) {
        try {
            // Flips one entry and moves count by one in the same direction, keeping it equal to
            // the number of checks.
            if (mList_userVideos.get(position).isCheck()) {
                count--;
                binding.txtCountSelection.setText(count + "");
                mList_userVideos.set(position, new VideoModel(mList_userVideos.get(position).getVideoUri(), false));
            } else {
                count++;
                binding.txtCountSelection.setText(count + "");
                mList_userVideos.set(position, new VideoModel(mList_userVideos.get(position).getVideoUri(), true));
            }
            videoPickerAdapter.notifyDataSetChanged();
        }
        catch (Exception e){
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
        }

    }

    private void saveData(ArrayList<VideoModel> videos) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        // The whole selected list, path and check flag for each video, is stored as one JSON
        // string, replacing the previous selection.
        String json = gson.toJson(videos);
        editor.putString("videosList", json);
        editor.apply();
        Intent intent = new Intent();
        // The caller receives the count, not the list; the list itself is read back from
        // preferences.
        intent.putExtra("totalSelectedFiles", count);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private ArrayList<String> getVideos() {
        ArrayList<String> mFilePaths = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("videosList", null);
        Type type = new TypeToken<ArrayList<VideoModel>>() {
        }.getType();
        // With no stored value, the JSON is null and Gson returns null, which becomes an empty
        // list.
        ArrayList<VideoModel> videos = gson.fromJson(json, type);
        if (videos == null) {
            videos = new ArrayList<>();
        }
        for (int i = 0; i < videos.size(); i++) {
            String filePath = videos.get(i).getVideoUri();
            mFilePaths.add(filePath);
        }

        return mFilePaths;
    }

}
