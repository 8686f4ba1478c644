/*
 * Shows the paths in Constants.mList_userFiles as a two-column grid of checkable items and lets
 * the user choose which to send. On open, getFiles reads back the paths saved under the
 * "filesList" preference key, and matching entries start checked, so an earlier choice is
 * restored. Taps arrive through OnFileClick, and the select-all button flips every entry; both
 * keep count in step with the checked items. Done writes the checked FileModels as JSON under the
 * same key and returns count to the caller as "totalSelectedFiles".
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.adapters.FilePickerAdapter;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityFilePickerBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.FileListener;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.FileModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;

@SuppressLint("NotifyDataSetChanged")
public class FilePickerActivity extends AppCompatActivity implements FileListener {

    /**
     * The adapter holds this same list. An entry whose check state changes is replaced with a new
     * FileModel rather than changed in place, and the adapter is then notified.
     */
    private ArrayList<FileModel> mList_userFiles;
    /**
     * Rebuilt on every Done press, so pressing Done again does not add duplicates.
     */
    private ArrayList<FileModel> files_selected;
    private ActivityFilePickerBinding binding;
    /**
     * Number of checked entries shown in txtCountSelection. Every path that changes a check state
     * must adjust it, or the label and the returned total stop matching the list.
     */
    int count = 0;
    FilePickerAdapter filePickerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFilePickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdsManagerSimple.getInstance().showAdMobBannerAd(this,binding.bannerLayout);
        mList_userFiles = new ArrayList<>();
        files_selected = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(FilePickerActivity.this, 2, RecyclerView.VERTICAL, false);
        binding.filesRecycler.setLayoutManager(gridLayoutManager);

        binding.txtCountSelection.setText(count + "");

        // The adapter gets the same list instance, so adding entries to mList_userFiles below is
        // what fills the grid.
        filePickerAdapter = new FilePickerAdapter(FilePickerActivity.this, mList_userFiles, this::OnFileClick);
        binding.filesRecycler.setAdapter(filePickerAdapter);

        // Read before the loop because each current path is compared against it. A missing key
        // yields an empty list, so nothing starts checked.
        ArrayList<String> previousSelectedFiles = getFiles();

        for (int i = 0; i < Constants.mList_userFiles.size(); i++) {
            boolean check = false;
            // Matching is by exact path string. For example, if three paths were saved and only
            // two are still in Constants.mList_userFiles, count ends at 2.
            if (previousSelectedFiles.contains(Constants.mList_userFiles.get(i))) {
                check = true;
                count++;
                binding.txtCountSelection.setText(count + "");
            }
            mList_userFiles.add(new FileModel(Constants.mList_userFiles.get(i), check));
            filePickerAdapter.notifyDataSetChanged();
        }

        binding.btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button text doubles as the toggle state, so the compared literal must match
                // the text the layout and this listener set.
                if(binding.btnSelectAll.getText().equals("Select All")){
                    binding.btnSelectAll.setText("UnSelect");
                    // The reset makes count end at the list size rather than adding to the earlier
                    // tally. With 3 of 10 already checked, count becomes 10, not 13.
                    count = 0;
                    for (int i = 0; i < mList_userFiles.size(); i++) {
                        count++;
                        binding.txtCountSelection.setText(count + "");
                        mList_userFiles.set(i,new FileModel(mList_userFiles.get(i).getPath(),true));
                        filePickerAdapter.notifyDataSetChanged();
                    }
                }else {
                    binding.btnSelectAll.setText("Select All");
                    for (int i = 0; i < mList_userFiles.size(); i++) {
                        mList_userFiles.set(i,new FileModel(mList_userFiles.get(i).getPath(),false));
                        filePickerAdapter.notifyDataSetChanged();
                    }
                    count = 0;
                    binding.txtCountSelection.setText(count + "");
                }
            }
        });


        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects only entries whose check flag is set.
                files_selected.clear();
                for (int i = 0; i < mList_userFiles.size(); i++) {
                    if (mList_userFiles.get(i).isCheck()) {
                        files_selected.add(mList_userFiles.get(i));
                    }
                }
                // With nothing checked, the user must confirm. YES still saves the empty list,
                // which replaces any earlier selection, and NO leaves the picker open.
                if (files_selected.size() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FilePickerActivity.this);
                    builder.setTitle("Alert")
                            .setMessage("No File Selected, Are You Want To Proceed")
                            .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    saveData(files_selected);
                                }
                            })
                            .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                } else {
                    saveData(files_selected);
                }
            }
        });
    }

    /**
     * Stores the models as JSON under "filesList", the key getFiles reads, then returns RESULT_OK
     * with count and closes. apply() writes to disk in the background, but the in-memory
     * preferences already hold the new value for the next read.
     */
    private void saveData(ArrayList<FileModel> files) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(files);
        editor.putString("filesList", json);
        editor.apply();
        Intent intent = new Intent();
        intent.putExtra("totalSelectedFiles", count);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void OnFileClick(int position) {
        // Flips one entry and moves count by one. For example, with count at 2, tapping a checked
        // item unchecks it and shows 1.
        if (mList_userFiles.get(position).isCheck()) {
            count--;
            binding.txtCountSelection.setText(count + "");
            mList_userFiles.set(position, new FileModel(mList_userFiles.get(position).getPath(), false));
            filePickerAdapter.notifyDataSetChanged();
        } else {
            count++;
            binding.txtCountSelection.setText(count + "");
            mList_userFiles.set(position, new FileModel(mList_userFiles.get(position).getPath(), true));
            filePickerAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Returns only the paths of the saved models. When the key is missing, the stored string is
     * null, Gson gives null, and the list falls back to empty, so callers never get null.
     */
    private ArrayList<String> getFiles() {
        ArrayList<String> mFilePaths = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("filesList", null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // FileModel objects instead of untyped maps.
        Type type = new TypeToken<ArrayList<FileModel>>() {
        }.getType();
        ArrayList<FileModel> files = gson.fromJson(json, type);
        if (files == null) {
            files = new ArrayList<>();
        }
        for (int i = 0; i < files.size(); i++) {
            String filePath = files.get(i).getPath();
            mFilePaths.add(filePath);
        }
        return mFilePaths;
    }


}
