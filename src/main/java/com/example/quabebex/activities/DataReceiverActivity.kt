/*
 * Receives a batch of items over the socket held by SocketHandler on a background thread. It
 * writes files to external storage and adds contacts to the system contacts provider, then shows
 * the result and opens the history screen. onCreate loads the saved history from preferences,
 * clears the shared received-files list and starts ReceiveData. That thread adds each saved path
 * to both lists, sets the failed flag on errors, and posts progress and completion to the UI
 * thread with runOnUiThread. EventBus is registered between onStart and onStop so that
 * ad-visibility events can toggle the banner.
 */
package com.example.quabebex.activities

import android.app.Dialog
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.example.quabebex.R
import com.example.quabebex.ads.newAds.AdsManager
import com.example.quabebex.ads.newAds.appOpenPkg.AdModel
import com.example.quabebex.connection.SocketHandler
import com.example.quabebex.databinding.ActivityDataReceiverBinding
import com.example.quabebex.model.ModelContacts
import com.example.quabebex.model.ModelFile
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DataReceiverActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDataReceiverBinding
    /**
     * Kept so that cancelTransfer and the cancel dialog can interrupt the running thread; null
     * until onCreate starts it.
     */
    private var receiveData: ReceiveData? = null
    private lateinit var prefs: SharedPreferences
    private var userType: String? = null
    /**
     * Every saved path across sessions: loaded from preferences in onCreate, appended by
     * ReceiveData, and written back as JSON in receiveCompleted.
     */
    private var historyList = ArrayList<String>()
    /** Set when an item could not be read or saved: the end of the transfer then shows the failure. */
    private var failed = false
    private val TAG: String = "DataReceiverActivityss"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.changeLanguage(this@DataReceiverActivity, Constants.languageCode)
        binding = ActivityDataReceiverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivNextbtn.setOnClickListener {
            finish()
        }
        binding.apply {
            Log.i(TAG, "onCreate else  : ")
            // Subscribers get the banner hidden from the start.
            if (Constants.isSubscribed) {
                binding.bannerLayout.visibility = View.GONE
            }
        }

        // The "historyList" key in this preferences file is read by getHistoryListFromPrefs and
        // written back by receiveCompleted.
        prefs = getSharedPreferences("Smart Switch", MODE_PRIVATE)
        historyList = getHistoryListFromPrefs()

        // Cleared before the thread starts, so the shared list holds only this session's paths.
        Constants.mReceivedFilesList.clear()

        binding.ripple.startRippleAnimation()
        receiveData = ReceiveData()
        receiveData!!.start()
    }

    /**
     * Runs on the UI thread once the transfer loop ends or the stream fails. It saves historyList,
     * stops the ripple and reveals the done button. If any item failed it shows the went_wrong
     * text; otherwise it sets the percentage to 100%. On done, a user without a subscription first
     * sees an interstitial, and the history screen opens from onAdClosed. Subscribers go straight
     * to it.
     */
    private fun receiveCompleted() {
        val editor = prefs.edit()
        editor.putString("historyList", Gson().toJson(historyList))
        editor.apply()
        binding.ripple.stopRippleAnimation()
        binding.btnDone.visibility = View.VISIBLE
        binding.tvCompleted.visibility = View.VISIBLE
        if (failed) binding.tvCompleted.setText(R.string.went_wrong) else binding.tvPercentage.text = "100%"

        binding.btnDone.setOnClickListener {
            if (!Constants.isSubscribed) {

                AdsManager.instance.showInterstitial(
                    this, true,
                    this@DataReceiverActivity,
                    object :
                        AdsManager.InterstitialAdListener {
                        override fun onAdClosed() {
                            startActivity(
                                Intent(this@DataReceiverActivity, HistoryActivity::class.java)
                                    .putExtra("type", "Receiver")
                            )

                            finish()
                        }


                    })
            } else {
                startActivity(
                    Intent(this@DataReceiverActivity, HistoryActivity::class.java)
                        .putExtra("type", "Receiver")
                )
                finish()
            }

        }
    }

    /**
     * A null list adds nothing. A contact is skipped only when its number string exactly equals a
     * stored number. For example, "+15551234" does not match "5551234". The existing numbers are
     * fetched once before the loop, so repeats inside the received list are each inserted. A
     * contact with a null name throws at the !! below. The per-item handler in ReceiveData catches
     * it, which sets failed and leaves the rest of that list unprocessed.
     */
    private fun insertReceivedContacts(list: ArrayList<ModelContacts>?) {
        if (list != null) {
            val existingContactsList = getExistingContactsList()
            for (i in list.indices) {
                if (!existingContactsList.contains(list[i].number)) {
                    val addContactsUri = ContactsContract.Data.CONTENT_URI
                    // Each new contact first gets its own raw contact row; that row id links the
                    // name row and the phone row inserted next.
                    val rawContactId = getContactId()

                    val displayName: String = list[i].name!!
                    insertReceivedContactName(addContactsUri, rawContactId, displayName)

                    val phoneNumber = list[i].number
                    insertReceivedContactNumber(addContactsUri, rawContactId, phoneNumber)
                }
            }
        }

    }

    /**
     * Inserts an empty raw contact and returns the id parsed from the URI the provider gives back.
     * A null URI throws at the !!.
     */
    private fun getContactId(): Long {
        val values = ContentValues()
        val rawContactUri = contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, values)
        return ContentUris.parseId(rawContactUri!!)
    }

    /**
     * Stores the whole received name in the GIVEN_NAME column of a structured-name data row.
     */
    private fun insertReceivedContactName(
        addContactsUri: Uri,
        rawContactId: Long,
        displayName: String
    ) {
        val values = ContentValues()
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
        values.put(
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
        )
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, displayName)

        contentResolver.insert(addContactsUri, values)
    }

    /**
     * Adds one phone data row, always typed as mobile, for the given raw contact.
     */
    private fun insertReceivedContactNumber(
        addContactsUri: Uri,
        rawContactId: Long,
        phoneNumber: String
    ) {
        val values = ContentValues()
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
        values.put(
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        )
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber)
        values.put(
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
        )

        contentResolver.insert(addContactsUri, values)
    }

    /**
     * Walks every contact. For each one whose HAS_PHONE_NUMBER is above zero, it runs a separate
     * query for that contact's numbers, so the number of queries grows with the contact count.
     * Numbers are returned exactly as stored, duplicates included. An empty or null cursor gives
     * an empty list.
     */
    private fun getExistingContactsList(): ArrayList<String> {
        val contactNumberList = ArrayList<String>()

        val cr = this.contentResolver
        val cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
        if ((cur?.count ?: 0) > 0) {
            while (cur != null && cur.moveToNext()) {
                val id = cur.getString(
                    cur.getColumnIndex(ContactsContract.Contacts._ID)
                )
                val name = cur.getString(
                    cur.getColumnIndex(
                        ContactsContract.Contacts.DISPLAY_NAME
                    )
                )

                if (cur.getInt(
                        cur.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER
                        )
                    ) > 0
                ) {
                    val pCur = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(id), null
                    )
                    while (pCur!!.moveToNext()) {
                        val phoneNo = pCur.getString(
                            pCur.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                            )
                        )
                        contactNumberList.add(phoneNo)
                    }
                    pCur.close()
                }
            }
        }
        cur?.close()
        return contactNumberList
    }

    /**
     * Reads the stream in this order: an int count, then for each item a ModelFile header. The
     * header is followed by an ArrayList<ModelContacts> when fileType is "Contacts_no", or by a
     * ByteArray otherwise. An error inside one item sets failed and the loop moves on to the next
     * item.
     */
    inner class ReceiveData : Thread() {
        override fun run() {
            super.run()
            val socket = SocketHandler.getSocket()
            if (socket != null) {
                try {
                    // Class names are checked before loading, so readObject throws
                    // InvalidClassException for any type that isAllowedTransferClass rejects.
                    val ois = object : ObjectInputStream(socket.getInputStream()) {
                        override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                            if (!isAllowedTransferClass(desc.name)) {
                                throw InvalidClassException(desc.name, "Unexpected class in transfer stream")
                            }
                            return super.resolveClass(desc)
                        }
                    }
                    // The count is read as four raw bytes through the object stream, so the sender
                    // must write it as primitive data before the first object. A count of zero
                    // skips the loop and goes straight to completion.
                    val filesCount = DataInputStream(ois).readInt()
                    for (i in 0 until filesCount) {
                        var out: FileOutputStream? = null
                        try {
                            val file = ois.readObject() as ModelFile
                            Log.i("fileToTransferss", "run  fileToTransfer : $file")
                            // Contact items carry a list instead of bytes and are inserted
                            // directly; the percentage is updated only in the file branch.
                            if (file.fileType == "Contacts_no") {
                                val list = ois.readObject() as ArrayList<ModelContacts>
                                insertReceivedContacts(list)
                            } else {
                                try {
                                    val fileBuffer = ois.readObject() as ByteArray
                                    var completePath: File
                                    // "Apps" and "Contacts" items go to a fixed folder under the
                                    // external storage root. Every other type reuses the parent
                                    // folder of the sender's filePath. For example,
                                    // "/storage/emulated/0/DCIM/a.jpg" gives ".../DCIM". A path
                                    // with no parent throws at the !!, and the catch below handles
                                    // it.
                                    completePath = if (file.fileType == "Apps") {
                                        File(
                                            Environment.getExternalStorageDirectory(),
                                            "/Smart Switch"
                                        )
                                    } else if (file.fileType == "Contacts") {
                                        File(
                                            Environment.getExternalStorageDirectory(),
                                            "/Smart Switch"
                                        )
                                    } else {
                                        File(file.filePath).parent?.let { File(it) }!!
                                    }
                                    // The sender names the folder and the name: the file must stay in
                                    // this phone's "Smart Switch" folder, or for media and documents
                                    // in its shared storage.
                                    val root = if (file.fileType == "Apps" || file.fileType == "Contacts") completePath
                                        else Environment.getExternalStorageDirectory()
                                    // Compares canonical paths, so ".." segments and symlinks are
                                    // resolved first. For example, with root /storage/emulated/0
                                    // and folder .../DCIM, the name "a.jpg" gives .../DCIM/a.jpg,
                                    // which passes. The name "../../../data/x" resolves above the
                                    // root and is rejected. The trailing separator also rejects
                                    // the root itself and sibling folders that share its prefix. A
                                    // rejected item is logged, marks failed and is not written.
                                    if (!File(completePath, file.fileName).canonicalPath.startsWith(root.canonicalPath + File.separator)) {
                                        throw IOException("${file.fileName} would be written outside ${root.path}")
                                    }
                                    Log.i(
                                        "fileToTransferss",
                                        "run  fileToTransfer  File : " + File(File(file.filePath).parent!!)
                                    )
                                    // Missing folders are created before the output stream is
                                    // opened.
                                    if (!completePath.exists()) {
                                        completePath.mkdirs()
                                    }
                                    completePath = File(
                                        completePath,
                                        "/" + file.fileName
                                    )
                                    Log.i("fileToTransferss", "run  fileToTransfer file = : $completePath")
                                    sendBroadcast(
                                        Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(completePath)
                                        )
                                    )
                                    // The whole buffer is written in one call. The stream is
                                    // closed in the per-item finally block.
                                    out = FileOutputStream(completePath)
                                    out.write(fileBuffer)
                                    // Paths are recorded only after the write returns, so failed
                                    // items never reach either list.
                                    Constants.mReceivedFilesList.add(completePath.path)
                                    historyList.add(completePath.path)
                                } catch (e: Exception) {
                                    Log.e(TAG, "run: ${file.fileName} not saved: $e")
                                    failed = true
                                }
                                // Progress advances even when saving failed. For example, i = 1
                                // with filesCount = 4 gives 2 / 4 × 100 = 50, shown as "50%".
                                // Float division keeps small ratios from becoming 0, and toInt
                                // cuts 33.3 to 33.
                                runOnUiThread {
                                    val percentage =
                                        (i + 1).toFloat() / filesCount * 100
                                    binding.tvPercentage.text = percentage.toInt().toString() + "%"
                                }
                            }
                        } catch (e: Exception) {
                            // Reached when the header or contact list cannot be read or cast, or
                            // when adding contacts fails.
                            Log.e(TAG, "run Exception: $e")
                            e.printStackTrace()
                            failed = true
                        } finally {
                            if (!socket.isClosed) {
                                out?.flush()
                                out?.close()
                            }
                        }
                    }
                    // Completion is posted once after every item has been tried, and the socket is
                    // then closed.
                    runOnUiThread(Runnable { receiveCompleted() })
                    if (!socket.isClosed) {
                        socket.close()
                    }
                } catch (e: Exception) {
                    // Opening the object stream or reading the count failed, so the screen ends at
                    // once in the failed state.
                    Log.e(TAG, "run:12 Exception: $e ")
                    failed = true
                    runOnUiThread { receiveCompleted() }
                }
            }
        }
    }

    /**
     * Array descriptors are reduced to their element type first. Any primitive array, such as "[B"
     * for ByteArray, is accepted. "[Ljava.lang.String;" becomes "java.lang.String". Names are then
     * accepted only under the app's package, java.lang., java.util. or kotlin. For example,
     * "java.util.ArrayList" passes.
     */
    private fun isAllowedTransferClass(name: String): Boolean {
        var elementName = name
        if (elementName.startsWith("[")) {
            elementName = elementName.trimStart('[')
            if (elementName.length == 1) {
                return true
            }
            elementName = elementName.removePrefix("L").removeSuffix(";")
        }
        return elementName.startsWith("com.example.quabebex.") ||
                elementName.startsWith("java.lang.") ||
                elementName.startsWith("java.util.") ||
                elementName.startsWith("kotlin.")
    }

    /**
     * Back press cancels at once, without asking.
     */
    override fun onBackPressed() {
        cancelTransfer()
    }

    /**
     * Closing the socket makes the thread's blocked read fail, because interrupt alone does not
     * wake a socket read. finish runs even when no transfer is active.
     */
    private fun cancelTransfer() {
        val socket = SocketHandler.getSocket()
        if (receiveData != null && socket != null) {
            receiveData!!.interrupt()
            socket.close()
        }
        finish()
    }

    /**
     * Asks before cancelling; Yes does the same as cancelTransfer. Touches outside the dialog are
     * ignored, but the back key dismisses it.
     */
    private fun showCancelDialog() {
        val cancelTransferDialog = Dialog(this)
        cancelTransferDialog.setContentView(R.layout.dialog_cancel_transfer)
        val window = cancelTransferDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cancelTransferDialog.setCanceledOnTouchOutside(false)
        cancelTransferDialog.setCancelable(true)
        cancelTransferDialog.show()

        val btnYes = cancelTransferDialog.findViewById<Button>(R.id.btn_yes_transfer)
        val btnNo = cancelTransferDialog.findViewById<Button>(R.id.btn_no_transfer)

        btnYes.setOnClickListener {
            val socket = SocketHandler.getSocket()
            if (receiveData != null && socket != null) {
                receiveData!!.interrupt()
                socket.close()
            }
            cancelTransferDialog.dismiss()
            finish()
        }
        btnNo.setOnClickListener { cancelTransferDialog.dismiss() }
    }

    /**
     * The empty default means nothing has been saved yet. Malformed JSON is swallowed, leaving an
     * empty list. Gson builds an ArrayList for a List type, which is what the cast relies on.
     */
    private fun getHistoryListFromPrefs(): ArrayList<String> {
        var updatedHistoryList = ArrayList<String>()
        val gson = Gson()
        val json = prefs.getString("historyList", "")!!
        if (json.isNotEmpty()) {
            try {
                val type = object : TypeToken<List<String?>?>() {

                }.type
                updatedHistoryList = gson.fromJson<Any>(json, type) as ArrayList<String>
            } catch (ignore: JsonSyntaxException) {
            }
        }
        return updatedHistoryList
    }

    override fun onStart() {
        super.onStart()
        // Register the EventBus
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregister the EventBus
        EventBus.getDefault().unregister(this)
    }

    // Subscribe to the event and update the banner visibility
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdModel?) {
        Log.d("TAG", "called ")

        // Hide the banner layout if the ad is visible
        if (event != null && event.isAppOpenVisible) {
            // INVISIBLE keeps the banner's space, so the layout does not shift while an app-open
            // ad shows.
            binding.bannerLayout.visibility = View.INVISIBLE
        } else {
            binding.bannerLayout.visibility = View.VISIBLE
        }
    }


}
