/*
 * Lists audio files from the device media store in a two-column grid, lets the user check them,
 * and saves the checked entries to shared preferences under audiosList as a JSON array of
 * AudioModel objects. onCreate builds the list and adapter and wires the buttons, then calls
 * getAllAudio synchronously on the UI thread. Files whose path appears in the stored list start
 * checked. Item taps arrive through OnAudioClick, which replaces the model at that position with
 * one carrying the flipped state, while count tracks checked items for the label and the result.
 * Done gathers checked entries, confirms if there are none, and finishes.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.adapters.AudioPickerAdapter;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityAudioPickerBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.AudioListener;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.AudioModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;

import java.util.ArrayList;

public class AudioPickerActivity extends AppCompatActivity implements AudioListener {

    private ActivityAudioPickerBinding binding;
    /**
     * Every audio row found; backs the adapter, so rows are replaced in place rather than the list
     * being swapped.
     */
    private ArrayList<AudioModel> mList_userAudios;
    /**
     * Refilled from scratch by each Done click.
     */
    private ArrayList<AudioModel> audios_selected;
    private AudioPickerAdapter audioPickerAdapter;
    /**
     * Checked-item count, shown in txtCountSelection and returned to the caller.
     */
    int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdsManagerSimple.getInstance().showAdMobBannerAd(this, binding.bannerLayout);


        mList_userAudios = new ArrayList<>();
        audios_selected = new ArrayList<>();
        binding.audiosRecycler.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
        // The method reference routes adapter taps to OnAudioClick with the tapped position.
        audioPickerAdapter = new AudioPickerAdapter(this, mList_userAudios, this::OnAudioClick);

        binding.audiosRecycler.setAdapter(audioPickerAdapter);
        binding.txtCountSelection.setText("" + count);

        binding.btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {

                // The button's label doubles as the toggle state, so this text must match the
                // label set in the else branch.
                if (binding.btnSelectAll.getText().equals("Select All")) {
                    binding.btnSelectAll.setText("Un Select");
                    // Reset first, then counted up once per row, so the label ends at the list
                    // size, e.g. 5 rows gives 5 even if 2 were already checked.
                    count = 0;
                    for (int j = 0; j < mList_userAudios.size(); j++) {
                        count++;
                        binding.txtCountSelection.setText("" + count);
                        // Each row is rebuilt from its path, name, album and artist with a true
                        // flag, instead of being changed in place.
                        mList_userAudios.set(j, new AudioModel(mList_userAudios.get(j).getaPath(),
                                mList_userAudios.get(j).getaName(),
                                mList_userAudios.get(j).getaAlbum(),
                                mList_userAudios.get(j).getaArtist(), true));


                        audioPickerAdapter.notifyDataSetChanged();

                    }
                } else {
                    binding.btnSelectAll.setText("Select All");
                    // Starting from the count left by select-all or toggles, each checked row
                    // takes one off, so 3 checked rows with count 3 end at 0.
                    for (int k = 0; k < mList_userAudios.size(); k++) {
                        // only checked items are counted
                        if (mList_userAudios.get(k).isCheck()) {
                            count--;
                        }
                        binding.txtCountSelection.setText("" + count);

                        mList_userAudios.set(k, new AudioModel(mList_userAudios.get(k).getaPath()
                                , mList_userAudios.get(k).getaName(),
                                mList_userAudios.get(k).getaAlbum(),
                                mList_userAudios.get(k).getaArtist(), false));

                        audioPickerAdapter.notifyDataSetChanged();
                    }
                }


            }
        });


        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared so that pressing Done again after answering NO does not add the same
                // entries twice.
                audios_selected.clear();
                for (int i = 0; i < mList_userAudios.size(); i++) {
                    if (mList_userAudios.get(i).isCheck()) {
                        audios_selected.add(mList_userAudios.get(i));
                    }


                }

                // With nothing checked, the user confirms before an empty list replaces the stored
                // selection.
                if (audios_selected.size() == 0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AudioPickerActivity.this);
                    alertDialog.setTitle("Alert").setMessage("No Audio Selected, Are You Want To Proceed")

                            .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // audios_selected is still empty here, so YES stores an empty
                                    // array and the next load pre-checks nothing.
                                    saveData(audios_selected);

                                }
                            })
                            .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //do nothing

                                }
                            });
                    AlertDialog mainDialog = alertDialog.create();
                    mainDialog.show();

                } else {
                    saveData(audios_selected);

                }


            }
        });

        // Runs last because loading updates both the adapter and the count label, which must
        // already exist.
        getAllAudio(this);
    }

    /**
     * Queries the external audio collection for path, album and artist and appends one model per
     * row to mList_userAudios, checking rows whose path is in the saved list. It runs on the
     * calling thread, which from onCreate is the UI thread.
     */
    public void getAllAudio(Context context) {

        ArrayList<String> selected_audios = getAudios();

        Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{

                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.ALBUM,
                MediaStore.Audio.ArtistColumns.ARTIST
        };


        // No selection, arguments or sort order, so all rows come back in the provider's default
        // order; a null cursor leaves the list empty.
        Cursor cursor = context.getContentResolver().query(collection, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

                AudioModel audioModel = new AudioModel();
                // Column indexes follow the projection order: 0 path, 1 album, 2 artist.
                String path = cursor.getString(0);
                String album = cursor.getString(1);
                String artist = cursor.getString(2);
                // A row without a file path (newer Android versions may leave it empty) can be
                // neither named nor sent, so it is not listed.
                if (path == null) {
                    continue;
                }
                // The name is the text after the last slash, e.g. /x/y/song.mp3 gives song.mp3;
                // with no slash lastIndexOf is -1 and the whole path is kept.
                String name = path.substring(path.lastIndexOf("/") + 1);
                audioModel.setaName(name);
                audioModel.setaAlbum(album);
                audioModel.setaArtist(artist);
                audioModel.setaPath(path);
                Boolean isCheck;

                // Matching is by the full path string, so a file that has moved is not
                // pre-checked.
                if (selected_audios.contains(path)) {
                    count++;
                    binding.txtCountSelection.setText("" + count);
                    isCheck = true;
                } else {
                    isCheck = false;
                }
                audioModel.setCheck(isCheck);
                mList_userAudios.add(audioModel);
                // Called on the UI thread, runOnUiThread runs the notify at once, once per row.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        audioPickerAdapter.notifyDataSetChanged();
                    }
                });
            }
            cursor.close();
        }


    }


    @Override
    public void OnAudioClick(int position) {
        // Replaces the model at position with a copy holding the flipped flag and moves count by
        // one, keeping it in step with the checked rows.
        if (mList_userAudios.get(position).isCheck()) {
            count -= 1;
            binding.txtCountSelection.setText("" + count);
            mList_userAudios.set(position, new AudioModel(mList_userAudios.get(position).getaPath()
                    , mList_userAudios.get(position).getaName(),
                    mList_userAudios.get(position).getaAlbum(),
                    mList_userAudios.get(position).getaArtist(), false));
            audioPickerAdapter.notifyDataSetChanged();

        } else {
            count += 1;
            binding.txtCountSelection.setText("" + count);
            mList_userAudios.set(position, new AudioModel(mList_userAudios.get(position).getaPath()
                    , mList_userAudios.get(position).getaName(),
                    mList_userAudios.get(position).getaAlbum(),
                    mList_userAudios.get(position).getaArtist(), true));
            audioPickerAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Stores the full models, not just paths, under audiosList; getAudios later reads them back
     * and keeps only the paths. The count returned is the field, not the size of the list passed
     * in.
     */
    private void saveData(ArrayList<AudioModel> audioArrayList) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        final Gson gson = new Gson();

        String audiosString = gson.toJson(audioArrayList);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("audiosList", audiosString);
        editor.apply();

        Intent intent = new Intent();
        intent.putExtra("totalSelectedFiles", count);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the saved paths. A missing key makes getString and Gson give null, which becomes an
     * empty list, so a first run pre-checks nothing.
     */
    private ArrayList<String> getAudios() {
        ArrayList<String> arrayList = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        ArrayList<AudioModel> userSavedAudios;
        final Gson gson = new Gson();

        String gsonString = sharedPreferences.getString("audiosList", null);
        java.lang.reflect.Type type = new TypeToken<ArrayList<AudioModel>>() {
        }.getType();
        userSavedAudios = gson.fromJson(gsonString, type);
        if (userSavedAudios == null) {
            userSavedAudios = new ArrayList<>();
        }
        for (int i = 0; i < userSavedAudios.size(); i++) {

            arrayList.add(userSavedAudios.get(i).getaPath());

        }

        return arrayList;
    }


}
