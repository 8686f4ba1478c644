/*
 * Lists every image the MediaStore reports on external storage in a two-column grid and lets the
 * user check which ones to send. Loading happens in getAllImages at the end of onCreate, after the
 * adapter and buttons are set up. Entries whose paths were saved earlier under "imagesList" come
 * back checked. Taps go to OnImageClick and the select-all button toggles every entry; both keep
 * count equal to the number of checked images. Done stores the checked ImageModels as JSON under
 * the same key and hands count back as "totalSelectedFiles".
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
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.adapters.ImagePickerAdapter;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityImagesPickerBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.ImagesListner;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.ImageModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.TinyDB;

import java.lang.reflect.Type;
import java.util.ArrayList;

@SuppressLint("NotifyDataSetChanged")
public class ImagesPickerActivity extends AppCompatActivity implements ImagesListner {

    /**
     * Shared with the adapter. Entries are replaced with new ImageModels when their check state
     * changes.
     */
    private ArrayList<ImageModel> mList_userImages;
    private ArrayList<ImageModel> images_selected;
    private ActivityImagesPickerBinding binding;
    TinyDB tinyDB;
    /**
     * Checked-image tally shown in txtCountSelection and returned by saveData. It starts at 0, and
     * getAllImages raises it for each restored image.
     */
    int count = 0;
    ImagePickerAdapter imagePickerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImagesPickerBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        AdsManagerSimple.getInstance().showAdMobBannerAd(this,binding.bannerLayout);

        tinyDB = new TinyDB(ImagesPickerActivity.this);
        mList_userImages = new ArrayList<>();
        images_selected = new ArrayList<>();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(ImagesPickerActivity.this, 2, RecyclerView.VERTICAL, false);
        binding.imagesRecycler.setLayoutManager(gridLayoutManager);

        // The adapter keeps this list reference, so the rows added later by getAllImages appear
        // without a new adapter.
        imagePickerAdapter = new ImagePickerAdapter(ImagesPickerActivity.this, mList_userImages, this::OnImageClick);
        binding.imagesRecycler.setAdapter(imagePickerAdapter);

        binding.txtCountSelection.setText(count + "");

        binding.btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button label serves as the select state, so this literal has to match what
                // this listener and the layout set.
                if(binding.btnSelectAll.getText().equals("Select All")){
                    binding.btnSelectAll.setText("UnSelect");
                    // Reset first so count ends equal to the number of images, however many were
                    // checked before.
                    count = 0;
                    for (int i = 0; i < mList_userImages.size(); i++) {
                        count++;
                        binding.txtCountSelection.setText(count + "");
                        mList_userImages.set(i,new ImageModel(mList_userImages.get(i).getPath(),true));
                        imagePickerAdapter.notifyDataSetChanged();
                    }
                }else {
                    binding.btnSelectAll.setText("Select All");
                    for (int i = 0; i < mList_userImages.size(); i++) {
                        mList_userImages.set(i,new ImageModel(mList_userImages.get(i).getPath(),false));
                        imagePickerAdapter.notifyDataSetChanged();
                    }
                    count = 0;
                    binding.txtCountSelection.setText(count + "");
                }
            }
        });


        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilt on each press so repeated Done taps do not add duplicates.
                images_selected.clear();
                for (int i = 0; i < mList_userImages.size(); i++) {
                    if (mList_userImages.get(i).isCheck()) {
                        images_selected.add(mList_userImages.get(i));
                    }
                }
                // An empty selection needs confirmation. YES saves the empty list over the earlier
                // one, and NO keeps the picker open.
                if (images_selected.size() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ImagesPickerActivity.this);
                    builder.setTitle("Alert")
                            .setMessage("No Image Selected, Are You Want To Proceed")
                            .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    saveData(images_selected);
                                }
                            })
                            .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    saveData(images_selected);
                }

            }
        });

        // Runs last so that the adapter and count label exist before rows are added and the
        // adapter is notified.
        getAllImages(ImagesPickerActivity.this);
    }

    /**
     * Reads the saved paths first, then walks the cursor row by row. Each row becomes one
     * ImageModel built from the DATA column. A row whose path is in the saved list starts checked
     * and adds one to count. Because this is called from onCreate on the main thread, each
     * runOnUiThread notification runs at once.
     */
    private void getAllImages(final Activity context) {
        ArrayList<String> previousSelectedImages = getImages();

        ArrayList<String> uniqueAlbums = new ArrayList<>();


        Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cur = context.getContentResolver().query(externalUri, projection, null, null, null);


        // getColumnIndexOrThrow throws IllegalArgumentException if the column is not in the
        // result, instead of returning -1.
        int column_index_data = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int column_index_folder_name = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

        while (cur.moveToNext()) {
            boolean check = false;
            String imgPath = cur.getString(column_index_data);

            // Exact string match. For example, if five paths were saved and two of those images
            // are gone, count ends at 3.
            if (previousSelectedImages.contains(imgPath)) {
                check = true;
                count++;
                binding.txtCountSelection.setText(count + "");
            }

            ImageModel imageModel = new ImageModel(imgPath, check);

            mList_userImages.add(imageModel);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imagePickerAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void OnImageClick(int position) {
        // Only get and set at the same position can fail here, and get fails before count changes,
        // so an error leaves count in step and shows a toast instead of crashing.
        try {
            if (mList_userImages.get(position).isCheck()) {
                count--;
                binding.txtCountSelection.setText(count + "");
                mList_userImages.set(position, new ImageModel(mList_userImages.get(position).getPath(), false));
            } else {
                count++;
                binding.txtCountSelection.setText(count + "");
                mList_userImages.set(position, new ImageModel(mList_userImages.get(position).getPath(), true));
            }
            // A single notification covers both branches.
            imagePickerAdapter.notifyDataSetChanged();
        }
        catch (Exception e){
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same flow as the file picker, but under "imagesList", the key getImages reads. apply()
     * updates the in-memory preferences at once and writes to disk later, then the result carries
     * count and the activity closes.
     */
    private void saveData(ArrayList<ImageModel> images) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(images);
        editor.putString("imagesList", json);
        editor.apply();
        Intent intent = new Intent();
        intent.putExtra("totalSelectedFiles", count);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Turns the saved JSON back into a list of paths. A missing key makes Gson return null, which
     * becomes an empty list, so getAllImages always gets a list to search.
     */
    private ArrayList<String> getImages() {
        ArrayList<String> mFilePaths = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("imagesList", null);
        // The TypeToken keeps the ImageModel element type so Gson can rebuild typed objects from
        // the JSON array.
        Type type = new TypeToken<ArrayList<ImageModel>>() {
        }.getType();
        ArrayList<ImageModel> images = gson.fromJson(json, type);
        if (images == null) {
            images = new ArrayList<>();
        }
        for (int i = 0; i < images.size(); i++) {
            String filePath = images.get(i).getPath();
            mFilePaths.add(filePath);
        }

        return mFilePaths;
    }

}
