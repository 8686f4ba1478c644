/*
 * Lets the user pick which contact accounts to transfer, shown as a two-column grid of account
 * tiles. onCreate fills an allow-list of account-type strings and wires the buttons.
 * loadContactsWithType then scans raw contacts for matching accounts and pre-checks those saved on
 * an earlier visit. Tile taps come back through OnAudioClick, and every handler keeps the shared
 * count and the models' check flags in step. On Proceed, each checked account's contacts and phone
 * numbers are gathered, the account names and contacts are written as Gson JSON to shared
 * preferences, and the count is returned as the activity result.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.adapters.ContactsPickerAdapter;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityContactsPickerBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.interfaces.AudioListener;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.ContactsModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.models.ContactsTypeModel;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContactsPickerActivity extends AppCompatActivity implements AudioListener {
    private String TAG = getClass().getCanonicalName();
    private ActivityContactsPickerBinding contactsPickerBinding;
    /**
     * One tile per distinct account name. The adapter is given this same list, so changed check
     * flags show after notifyDataSetChanged.
     */
    private ArrayList<ContactsTypeModel> contactsTypeModelArrayList = new ArrayList<>();
    private ContactsPickerAdapter contactsPickerAdapter;
    /**
     * Account names of checked tiles, collected on Proceed and saved as JSON under
     * contactsTypeList.
     */
    private ArrayList<String> saveAccountType = new ArrayList<>();
    /**
     * One ContactsModel per phone number of each contact in a checked account, filled by
     * contactsClicked.
     */
    private ArrayList<ContactsModel> savedContacts = new ArrayList<>();
    /**
     * Account types whose contacts are offered; filled in onCreate before the scan reads it.
     */
    private List<String> devicesAccountsList = new ArrayList<>();
    /**
     * Number of checked tiles; shown in txtCountSelection and returned as totalSelectedFiles.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactsPickerBinding = ActivityContactsPickerBinding.inflate(getLayoutInflater());
        setContentView(contactsPickerBinding.getRoot());
        AdsManagerSimple.getInstance().showAdMobBannerAd(ContactsPickerActivity.this, contactsPickerBinding.bannerLayout);
        // Exact account-type strings accepted by the filter in loadContactsWithType; any type
        // containing "sim" also passes there.
        devicesAccountsList.add("vnd.sec.contact.phone");
        devicesAccountsList.add("com.htc.android.pcsc");
        devicesAccountsList.add("com.sonyericsson.localcontacts");
        devicesAccountsList.add("com.lge.sync");
        devicesAccountsList.add("com.lge.phone");
        devicesAccountsList.add("vnd.tmobileus.contact.phone");
        devicesAccountsList.add("com.android.huawei.phone");
        devicesAccountsList.add("Local Phone Account");
        devicesAccountsList.add("com.xiaomi");
        devicesAccountsList.add("com.oppo.contacts.device");
        devicesAccountsList.add("com.google");
        devicesAccountsList.add(".sim");


        contactsPickerBinding.btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button text doubles as the toggle state: "Select All" checks every tile and
                // sets count to the tile total, while any other text clears them all and sets
                // count to 0.
                if ("Select All".contentEquals(contactsPickerBinding.btnSelectAll.getText())) {
                    contactsPickerBinding.btnSelectAll.setText("Un Select");
                    count = contactsTypeModelArrayList.size();
                    for (int i = 0; i < contactsTypeModelArrayList.size(); i++) {
                        contactsTypeModelArrayList.get(i).setCheck(true);
                    }
                } else {
                    contactsPickerBinding.btnSelectAll.setText("Select All");
                    count = 0;
                    for (int i = 0; i < contactsTypeModelArrayList.size(); i++) {
                        contactsTypeModelArrayList.get(i).setCheck(false);
                    }

                }
                contactsPickerBinding.txtCountSelection.setText("" + count);
                contactsPickerAdapter.notifyDataSetChanged();
            }
        });
        contactsPickerBinding.btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For each checked tile, in tile order, record its account name and collect its
                // contacts.
                for (int i = 0; i < contactsTypeModelArrayList.size(); i++) {
                    if (contactsTypeModelArrayList.get(i).isCheck()) {
                        saveAccountType.add(contactsTypeModelArrayList.get(i).getAccountName());
                        contactsClicked(i);
                    }
                }
                // No checked tile means nothing was recorded, so the user must confirm proceeding
                // with an empty selection.
                if (saveAccountType.isEmpty()) {
                    showAlertDialog();
                } else {
                    // saveData calls finish(), which does not end this handler, so
                    // saveContactsData still runs, stores its list and sets the same result again.
                    saveData(saveAccountType);
                    saveContactsData(savedContacts);
                }
            }
        });


        // The adapter must exist before the scan, because the scan calls notifyDataSetChanged on
        // it.
        initRecyclerView();
        loadContactsWithType();
    }

    private void initRecyclerView() {
        this.contactsPickerAdapter = new ContactsPickerAdapter(this, contactsTypeModelArrayList, this);
        contactsPickerBinding.rvContacts.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        contactsPickerBinding.rvContacts.setAdapter(contactsPickerAdapter);

    }

    /**
     * Runs the raw-contacts query on the main thread, then hides the progress bar. Each matching
     * account name yields one tile, checked if that name is in the saved list. For example,
     * accounts A (saved) and B (not saved) give count 1. The Select All text follows the last tile
     * added, so in that example it ends as "Select All".
     */
    private void loadContactsWithType() {
        List<String> accountNameList = new ArrayList<>();

        ContentResolver resolver = this.getContentResolver();
        Cursor cur = resolver.query(ContactsContract.RawContacts.CONTENT_URI, null, null, null, null);

        // A null or empty cursor skips the loop but still reaches the close and the UI updates
        // below.
        if ((cur != null ? cur.getCount() : 0) > 0) {
            while (cur != null && cur.moveToNext()) {

                String id = cur.getString(cur.getColumnIndex(ContactsContract.RawContacts._ID));
                String name = cur.getString(cur.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_NAME));
                String contactType = cur.getString(cur.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE));
                Log.e("TAG", "....Account is: " + contactType + "... Name: " + name);
                // Duplicates are judged by account name alone, so a second account type with a
                // name already seen adds no tile. A null type never matches.
                if (devicesAccountsList != null && contactType != null && (devicesAccountsList.contains(contactType) || contactType.contains("sim")) && !accountNameList.contains(name)) {
                    // Reads and parses the saved preference list again for every new account.
                    boolean isContactTypeSelected = getSavedContactsType().contains(name);
                    accountNameList.add(name);
                    contactsTypeModelArrayList.add(new ContactsTypeModel(contactType, name, isContactTypeSelected));
                    if (isContactTypeSelected) {
                        count++;
                        contactsPickerBinding.btnSelectAll.setText("Un Select");
                    } else {
                        contactsPickerBinding.btnSelectAll.setText("Select All");

                    }
                }

            }


        }
        if (cur != null) {
            cur.close();
        }
        contactsPickerBinding.txtCountSelection.setText("" + count);
        contactsPickerBinding.progressBar.setVisibility(View.GONE);
        contactsPickerAdapter.notifyDataSetChanged();
    }

    /**
     * Persists the checked account names so the next visit pre-checks them, then sets the result
     * with count and finishes.
     */
    private void saveData(ArrayList<String> list) {
        SharedPreferences preferences = getSharedPreferences(Constants.PREFRENCE_NAME, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString("contactsTypeList", json);
        editor.apply();
        Intent intent = new Intent();
        intent.putExtra("totalSelectedFiles", count);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Stores the gathered contacts as JSON under contactList. An empty list is still written,
     * replacing any earlier one.
     */
    private void saveContactsData(ArrayList<ContactsModel> contactsList) {
        SharedPreferences contactsListPreference = getSharedPreferences(Constants.PREFRENCE_NAME, Context.MODE_PRIVATE);
        Editor contactsListEditor = contactsListPreference.edit();
        Gson contactsListGson = new Gson();
        String contactsListJson = contactsListGson.toJson(contactsList);
        contactsListEditor.putString("contactList", contactsListJson);
        // DataTransferActivity sends the contacts in the first of its "countList" list slots.
        contactsListEditor.putInt("countList", contactsList.isEmpty() ? 0 : 1);
        contactsListEditor.apply();
        Intent mIntent = new Intent();
        mIntent.putExtra("totalSelectedFiles", count);
        setResult(RESULT_OK, mIntent);
        finish();


    }

    /**
     * Returns the names stored by saveData. With no stored value, Gson returns null for the null
     * string, and that becomes an empty list.
     */
    private ArrayList<String> getSavedContactsType() {
        SharedPreferences preferences = getSharedPreferences(Constants.PREFRENCE_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = preferences.getString("contactsTypeList", null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> list = gson.fromJson(json, type);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Called back by the adapter with a tile position to toggle. Unchecking sets the button to
     * "Select All"; checking leaves the text unchanged, even when it makes every tile checked. A
     * bad position throws inside the try and is only printed.
     */
    @Override
    public void OnAudioClick(int position) {
        try {
            if (contactsTypeModelArrayList.get(position).isCheck()) {
                count--;
                contactsTypeModelArrayList.get(position).setCheck(false);
                contactsPickerBinding.btnSelectAll.setText("Select All");
            } else {
                count++;
                contactsTypeModelArrayList.get(position).setCheck(true);
            }

            contactsPickerBinding.txtCountSelection.setText("" + count);
            contactsPickerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Queries contacts with the tile's account name and type appended as URI query parameters. For
     * each contact flagged with a phone number, it reads the numbers from the Phone table by
     * CONTACT_ID. A contact with two numbers adds two ContactsModel entries, and one without
     * numbers adds none. Any exception ends the scan quietly and keeps the entries already added.
     */
    private void contactsClicked(int position) {
        try {
            ContentResolver resolver = getContentResolver();
            Uri.Builder uriBuilder = Contacts.CONTENT_URI.buildUpon();
            uriBuilder.appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME, contactsTypeModelArrayList.get(position).getAccountName());
            uriBuilder.appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE, contactsTypeModelArrayList.get(position).getContactType());

            Uri uri = uriBuilder.build();
            Cursor cursor = resolver.query(uri, new String[]{Contacts.LOOKUP_KEY, Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(Contacts._ID));
                Log.e(TAG, "OnAudioClick: " + name);
                boolean hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(Contacts.HAS_PHONE_NUMBER)) > 0;
                if (hasPhoneNumber) {
                    Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                    while (phoneCursor.moveToNext()) {
                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        Log.e(TAG, "OnAudioClick: Number is" + phoneNumber);
                        savedContacts.add(new ContactsModel(name, phoneNumber));
                    }
                    phoneCursor.close();
                }
            }
            cursor.close();
        } catch (Exception ignored) {
        }
    }
    /**
     * YES saves the empty selections and finishes with count as the result. NO only closes the
     * dialog, leaving the picker open for another choice.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ContactsPickerActivity.this);
        builder.setTitle("Alert")
                .setMessage("No Contact Selected, Do You Want To Proceed?")
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveData(saveAccountType);
                        saveContactsData(savedContacts);
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
