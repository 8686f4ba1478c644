/*
 * Lets the user pick installed non-system apps, stores the picked package names in shared
 * preferences as a JSON string, and returns the selection count to the caller. onCreate binds the
 * adapter to the empty list first. The AsyncTask then loads apps off the UI thread into a separate
 * buffer, which onPostExecute merges in. Apps named in the stored list start checked and add to
 * count. Taps from the adapter come back through OnAudioClick to toggle one item, and Proceed
 * collects checked packages and saves them, asking first if none are checked.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.adapters.AppsPickerAdapter;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityAppsPickerBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.AudioListener;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.AppsModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class AppsPickerActivity extends AppCompatActivity implements AudioListener {

    private String TAG = getClass().getCanonicalName();
    private ActivityAppsPickerBinding appsPickerBinding;
    private AppsPickerAdapter appsPickerAdapter;

    /**
     * Backs the adapter; only changed on the UI thread, and only gets items once loading finishes.
     */
    private ArrayList<AppsModel> appsModelArrayList = new ArrayList<>();
    /**
     * Package names gathered by the Proceed button and handed to saveData.
     */
    private ArrayList<String> savePackagesList = new ArrayList<>();

    /**
     * Number of checked items, shown in txtCountSelection and returned as totalSelectedFiles;
     * every path that changes a check flag also updates it.
     */
    private int count = 0;

    /**
     * Filled by the loading thread alone; onPostExecute moves them into the list and count that
     * the UI thread reads and writes.
     */
    private final ArrayList<AppsModel> loadedApps = new ArrayList<>();
    /**
     * Pre-selected apps found by the loader, added to count in onPostExecute.
     */
    private int loadedCount = 0;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appsPickerBinding = ActivityAppsPickerBinding.inflate(getLayoutInflater());
        setContentView(appsPickerBinding.getRoot());

        AdsManagerSimple.getInstance().showAdMobBannerAd(this, appsPickerBinding.bannerLayout);


        // Shows 0 until loading adds the pre-selected apps.
        appsPickerBinding.txtCountSelection.setText("" + count);
        initRecyclerView();


        appsPickerBinding.btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The button's own label holds the toggle state, so this string must match the
                // label set in the else branch or the toggle stops switching.
                if (appsPickerBinding.btnSelectAll.getText().toString().equals("Select All")) {
                    appsPickerBinding.btnSelectAll.setText("Un Select");
                    // Every item becomes checked, so count is simply the list size, e.g. 12 apps
                    // gives 12 however many were checked before.
                    count = appsModelArrayList.size();
                    for (int j = 0; j < appsModelArrayList.size(); j++) {

                        appsModelArrayList.get(j).setCheck(true);
                    }
                } else {
                    appsPickerBinding.btnSelectAll.setText("Select All");
                    count = 0;
                    for (int k = 0; k < appsModelArrayList.size(); k++) {

                        appsModelArrayList.get(k).setCheck(false);

                    }
                }
                appsPickerBinding.txtCountSelection.setText("" + count);
                // Whole-list notify because any item may have changed.
                appsPickerAdapter.notifyDataSetChanged();
            }
        });


        appsPickerBinding.btnProceed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (int i = 0; i < appsModelArrayList.size(); i++) {

                    if (appsModelArrayList.get(i).isCheck()) {
                        savePackagesList.add(appsModelArrayList.get(i).getAppPackage());
                    }

                }

                // With nothing checked, the user must confirm before an empty list overwrites the
                // stored selection.
                if (savePackagesList.isEmpty()) {
                    showAlertDialog();

                } else {
                    saveData(savePackagesList);
                }
            }
        });


    }

    private void showAlertDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AppsPickerActivity.this);
        alertDialog.setTitle("Alert").setMessage("No App Selected, Do You Want To Proceed?")

                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saves the empty list, so the next load starts with no app pre-checked.
                        saveData(savePackagesList);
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

    }


    /**
     * The adapter is bound to the list before loading, so onPostExecute fills the same list
     * instance and its notify shows it.
     */
    private void initRecyclerView() {
        appsPickerAdapter = new AppsPickerAdapter(this, appsModelArrayList, this);
        appsPickerBinding.rvApps.setLayoutManager(new GridLayoutManager(this, 2,
                LinearLayoutManager.VERTICAL, false));
        appsPickerBinding.rvApps.setAdapter(appsPickerAdapter);
        // Loading starts only after the adapter is attached, so the notify in onPostExecute
        // reaches it.
        Async async = new Async();
        async.execute();
    }

    /**
     * Runs on the background thread; it reads preferences, queries installed packages and appends
     * to loadedApps, bumping loadedCount for each pre-selected one.
     */
    private void getAllApps() {
        ArrayList<String> savedApps = getSavedApps();
        int flags = PackageManager.GET_META_DATA |
                PackageManager.GET_SHARED_LIBRARY_FILES |
                PackageManager.GET_UNINSTALLED_PACKAGES;
        PackageManager pm = this.getPackageManager();

        List<ApplicationInfo> applicationInfo = pm.getInstalledApplications(flags);
        for (ApplicationInfo packageInfo : applicationInfo) {
            // Only entries without the system flag are listed; system entries add nothing to
            // loadedApps.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {

                //this is a system apps
                pm.getLaunchIntentForPackage(packageInfo.packageName);

            } else {
                // This is a third party app
                Boolean isCheck;

                // Matching against stored package names restores the previous selection, e.g.
                // stored [a, b] with installed a and c gives a checked and loadedCount 1.
                if (savedApps.contains(packageInfo.packageName)) {
                    loadedCount++;
                    isCheck = true;
                } else {
                    isCheck = false;
                }

                // Label and icon are loaded here on the worker thread, so the adapter only binds
                // ready values.
                loadedApps.add(new AppsModel(packageInfo.loadLabel(pm).toString(), packageInfo.packageName, packageInfo.loadIcon(pm), isCheck));
            }
        }

    }

    /**
     * Overwrites the appsList key with a JSON array of package names, the form getSavedApps parses
     * back, then finishes with count as totalSelectedFiles. apply writes to disk asynchronously,
     * so the result is returned without waiting for that write.
     */
    private void saveData(ArrayList<String> apps) {
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        final Gson gson = new Gson();

        String appsString = gson.toJson(apps);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("appsList", appsString);
        editor.apply();

        Intent intent = new Intent();
        intent.putExtra("totalSelectedFiles", count);
        setResult(RESULT_OK, intent);
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void OnAudioClick(int position) {
        // Flips one item and moves count by one in the same direction, so it keeps matching the
        // number of checked items.
        if (appsModelArrayList.get(position).isCheck()) {
            count = count - 1;
            appsModelArrayList.get(position).setCheck(false);

        } else {
            count = count + 1;
            appsModelArrayList.get(position).setCheck(true);

        }
        appsPickerBinding.txtCountSelection.setText("" + count);
        appsPickerAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the appsList JSON back into package names. A missing key makes getString return null
     * and Gson return null, which becomes an empty list, so a first run pre-checks nothing.
     */
    private ArrayList<String> getSavedApps() {
        ArrayList<String> arrayList = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE);
        ArrayList<String> userSavedApps;
        final Gson gson = new Gson();

        String gsonString = sharedPreferences.getString("appsList", null);
        java.lang.reflect.Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        userSavedApps = gson.fromJson(gsonString, type);
        if (userSavedApps == null) {
            userSavedApps = new ArrayList<>();
        }
        arrayList.addAll(userSavedApps);
        return arrayList;
    }

    /**
     * Raw AsyncTask: onPreExecute and onPostExecute run on the UI thread around doInBackground,
     * which runs getAllApps on a worker thread.
     */
    class Async extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner stays visible until onPostExecute hides it.
            appsPickerBinding.progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            getAllApps();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Count and list are pushed to the UI only after loading, since doInBackground cannot
            // touch views or the list and count that the UI thread uses.
            appsModelArrayList.addAll(loadedApps);
            count += loadedCount;
            appsPickerBinding.txtCountSelection.setText("" + count);
            appsPickerBinding.progressBar.setVisibility(View.GONE);

            appsPickerAdapter.notifyDataSetChanged();


        }
    }

}
