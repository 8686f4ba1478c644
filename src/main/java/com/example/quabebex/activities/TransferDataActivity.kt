/*
 * Sends the user's selected files, app packages and contacts over the socket held by
 * SocketHandler, and shows progress and then a completion or failure screen. onCreate registers a
 * Wi-Fi state receiver, starts the ripple animation and starts StartTransfer, a background thread
 * that writes an int header and then a ModelFile descriptor plus a payload for each selected item.
 * The thread and the UI share filesSent, failed and binding, and every UI change from the thread
 * goes through runOnUiThread. When the loop ends, finishTransfer shows the result and the thread
 * closes the stream and socket. The receiver is registered and unregistered across onResume and
 * onPause, and EventBus delivery, which sets banner visibility, runs from onStart to onStop.
 */
package com.example.quabebex.activities

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.quabebex.R
import com.example.quabebex.ads.newAds.AdsManager
import com.example.quabebex.ads.newAds.appOpenPkg.AdModel
import com.example.quabebex.connection.SocketHandler
import com.example.quabebex.databinding.ActivityTransferDataBinding
import com.example.quabebex.model.ModelContacts
import com.example.quabebex.model.ModelFile
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils
import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.ObjectOutputStream
import java.net.Socket
import java.net.SocketException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TransferDataActivity : AppCompatActivity() {


    /**
     * Application context used to register br in onCreate and onResume; onPause unregisters
     * through applicationContext directly.
     */
    var _mContext: Context? = null
    /**
     * Null means no receiver is registered; onPause and onResume test it so a receiver is never
     * registered twice or unregistered when absent.
     */
    var br: BroadcastReceiver? = null
    private lateinit var startTransfer: StartTransfer

    /**
     * Counts the files attempted so far, including ones that fail, because it is raised before the
     * send; with totalFilesToSend at 4, the third file shows 75%.
     */
    private var filesSent: Int = 0
    /** Set when a selected entry could not be sent: the end of the transfer then shows the failure. */
    private var failed = false

    var filter: IntentFilter? = null
    private val TAG = "TransferDataActivityss"

    /**
     * Never cleared here, so each retrieveContacts call appends to the contacts gathered by
     * earlier calls.
     */
    private val contactsList: ArrayList<ModelContacts> = ArrayList()

    private lateinit var binding: ActivityTransferDataBinding
    private var instance: TransferDataActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.changeLanguage(this@TransferDataActivity, Constants.languageCode)
        binding = ActivityTransferDataBinding.inflate(layoutInflater)

        setContentView(binding.root)
        instance = this
        if (Constants.isSubscribed) {
            binding.bannerLayout.visibility = View.GONE
        }
        // Because br is non-null after this, the onResume that follows onCreate skips its own
        // registration, so this filter (without the "connectivity" action) is the one in effect
        // until the first onPause.
        br = MyBroadCastReceiver(this@TransferDataActivity)
        filter = IntentFilter()
        filter!!.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        _mContext = this@TransferDataActivity.applicationContext
        _mContext!!.registerReceiver(br, filter)

        binding.ripple.startRippleAnimation()

        // The thread starts at once; startTransfer is lateinit, so the cancel paths check
        // isInitialized before using it.
        startTransfer = StartTransfer()
        startTransfer.start()

        binding.btnCancel.setOnClickListener {
            cancelTransfers()
        }

        // cancelTransfer interrupts the thread, closes the socket and calls finish again, after
        // the finish here.
        binding.ivNextbtn.setOnClickListener {
            finish()
            cancelTransfer()
        }
    }


    /**
     * Runs the whole send on a worker thread, so blocking socket writes and file reads stay off
     * the UI thread.
     */
    inner class StartTransfer : Thread() {

        override fun run() {

            super.run()
            try {

                val socket: Socket? = SocketHandler.getSocket()
                Log.i(TAG, "run socket : $socket")

                // With no socket the thread ends silently: finishTransfer never runs and the
                // ripple keeps animating.
                if (socket == null)
                    return

                val os = socket.getOutputStream()
                val oss = ObjectOutputStream(os)
                // dos writes straight into oss, so the header int travels as block data inside the
                // object stream, ahead of the first object.
                val dos = DataOutputStream(oss)

                // Header: total number of files; each file then follows as a ModelFile descriptor and its payload
                dos.writeInt(Constants.totalFilesToSend)


                // Only selected entries are visited, and inside them only selected files, so
                // totalFilesToSend must equal that count for progress to reach 100%.
                for (row in 0 until Constants.listToSend.size) {
                    if (Constants.listToSend[row].isSelected) {

                        val arrayList: ArrayList<ModelFile> = Constants.listToSend[row].arrayList
                        Log.e(TAG, "run: ${arrayList.size}")
                        for (i in 0 until arrayList.size) {
                            if (arrayList[i].isSelected) {
                                Log.e(TAG, "run path : ${arrayList[i].filePath}")
                                filesSent++
                                var appName: String
                                val fileType = arrayList[i].fileType
                                val file: File
                                try {
                                    // A "Contacts_no" item sends a descriptor with an empty name
                                    // and path, then the whole contacts list as a single object,
                                    // in place of a byte array.
                                    if (fileType == "Contacts_no") {
                                        retrieveContacts()
                                        val modelFile = ModelFile("", "", null, fileType, false)
                                        oss.writeObject(modelFile)
                                        oss.writeObject(contactsList)

                                    } else {
                                        // For "Apps" the filePath holds a package name, which is
                                        // resolved to the installed APK at sourceDir; an unknown
                                        // package throws, and the outer catch sets failed.
                                        file = if (fileType == "Apps") {
                                            val info: ApplicationInfo = packageManager.getApplicationInfo(
                                                arrayList[i].filePath,
                                                0
                                            )
                                            File(info.sourceDir)
                                        } else {
                                            File(arrayList[i].filePath)
                                        }

                                        appName = if (fileType == "Apps") {
                                            val name: String = Utils.getNameOfApp(
                                                this@TransferDataActivity,
                                                arrayList[i].filePath
                                            )
                                            "$name.apk"
                                        } else {
                                            file.name
                                        }

                                        // Colons in the sent name become underscores, e.g. "Notes:
                                        // Pro.apk" becomes "Notes_ Pro.apk"; the path in the
                                        // descriptor keeps the real file path.
                                        appName = appName.replace(":", "_")
                                        val descriptor =
                                            ModelFile(appName, file.path, null, fileType, false)
                                        try {

                                            // The whole file is read into one array, so a file
                                            // longer than Int.MAX_VALUE or too large for memory is
                                            // not sent: neither descriptor nor payload, and the
                                            // transfer ends showing the failure.
                                            val size: Int = Math.toIntExact(file.length())
                                            val b_array = ByteArray(size)

                                            BufferedInputStream(
                                                FileInputStream(file)
                                            ).use { bis ->
                                                bis.read(b_array, 0, b_array.size)
                                            }

                                            // The descriptor goes out only after the payload has
                                            // been read, so a read failure sends neither.
                                            oss.writeObject(descriptor)
                                            oss.writeObject(b_array)

                                        } catch (e: OutOfMemoryError) {
                                            failed = true
                                        }

                                        // Progress is posted only for file items; a contacts item
                                        // raises filesSent without updating the percentage until
                                        // the next file.
                                        runOnUiThread {
                                            val progress: Float =
                                                ((filesSent.toFloat() / Constants.totalFilesToSend) * 100)

                                            binding.tvPercentage.text = "${progress.toInt()}%"
                                        }
                                    }
                                }catch (ex: Exception) {
                                    ex.printStackTrace()
                                    failed = true
                                } finally {

                                    // A socket closed by a cancel skips the flush, and the next
                                    // write then throws into the catch above.
                                    if (!socket.isClosed) {
                                        try {

                                            oss.flush()
                                            // reset clears the stream's table of written objects,
                                            // so each descriptor, byte array and the reused
                                            // contactsList are written in full rather than as
                                            // back-references, and earlier arrays are not kept
                                            // reachable by the stream.
                                            oss.reset()
                                        } catch (e: SocketException) {
                                            // A SocketException on flush skips the log and moves
                                            // on to the next file.
                                            continue
                                        }
                                        Log.i(TAG, "run  oss.flush closed: ")
                                    }
                                }
                            }
                        }
                    }
                }

                // Completion is shown once the loop ends; an entry skipped by a caught exception
                // makes it show the failure.
                runOnUiThread {
                    finishTransfer()
                }

                if (!socket.isClosed) {
                    oss.close()
                    socket.close()
                    Log.i(TAG, "run socket.closed : ")
                }
            } catch (e: Exception){
                Log.e(TAG, "run: $e")
                runOnUiThread { if (!isFinishing) showCustomDialogBox() }
            }
        }
    }

    /**
     * Each account entry passes its fileName as the account name and its filePath as the account
     * type.
     */
    private fun retrieveContacts() {

        for (i in 0 until Constants.mContactsAccountsList.size) {
            contacts(
                Constants.mContactsAccountsList[i].fileName,
                Constants.mContactsAccountsList[i].filePath
            )
        }
    }

    /**
     * Queries contacts filtered by account name and type, then for each one with a phone number
     * queries the phone table by contact id and adds one ModelContacts per number, so a contact
     * with two numbers yields two entries.
     */
    private fun contacts(accountName: String, accountTypes: String) {
        val uri = ContactsContract.Contacts.CONTENT_URI
            .buildUpon()
            .appendQueryParameter(
                ContactsContract.RawContacts.ACCOUNT_NAME,
                accountName
            )
            .appendQueryParameter(
                ContactsContract.RawContacts.ACCOUNT_TYPE,
                accountTypes
            )
            .build()

        val cursor: Cursor? = contentResolver.query(
            uri,
            arrayOf(
                ContactsContract.Data.LOOKUP_KEY,
                ContactsContract.Data._ID,
                ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.HAS_PHONE_NUMBER
            ),
            null, null, null
        )
        while (cursor != null && cursor.moveToNext()) {
            val name =
                cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))
            val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Data._ID))
            val hasPhoneNumber: Int =
                cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.HAS_PHONE_NUMBER))
            if (hasPhoneNumber > 0) {
                val phoneCursor: Cursor? = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    arrayOf(id),
                    null
                )
                while (phoneCursor!!.moveToNext()) {
                    val phoneNumber: String =
                        phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA))
                    contactsList.add(ModelContacts(name, phoneNumber))
                }
                phoneCursor.close()
            }
        }
        cursor!!.close()
    }

    private fun finishTransfer() {
        // By now run() has left its loop, so the interrupt changes nothing in it; it only sets the
        // thread's flag.
        startTransfer.interrupt()
        binding.ripple.stopRippleAnimation()
        // On failure the completion text becomes the error string and the percentage stays where
        // it stopped; otherwise the percentage is forced to 100%.
        if (failed) binding.tvCompleted.setText(R.string.went_wrong) else binding.tvPercentage.text = "100%"
        binding.tvCompleted.visibility = View.VISIBLE
        binding.btnDone.visibility = View.VISIBLE

        binding.btnCancel.visibility = View.GONE
        // Non-subscribers see an interstitial first, and the activity finishes only when that ad
        // reports closed.
        binding.btnDone.setOnClickListener {
            if (!Constants.isSubscribed) {
                AdsManager.instance.showInterstitial(
                    this,
                    true,
                    this@TransferDataActivity,
                    object : AdsManager.InterstitialAdListener {
                        override fun onAdClosed() {
                            finish()
                        }
                    })
            } else {
                finish()
            }
        }
    }

    /**
     * Interrupting alone does not stop a blocked socket write; closing the socket makes the
     * pending write throw, which the thread catches per file.
     */
    private fun cancelTransfers() {

        val socket: Socket? = SocketHandler.getSocket()

        if (::startTransfer.isInitialized && socket != null) {

            startTransfer.interrupt()

            socket.close()
        }
        finish()
    }

    override fun onBackPressed() {
        Intent(this@TransferDataActivity, SelectUserTypeActivity::class.java)
    }

    private fun showCancelDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_cancel_transfer)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.show()
        val btnYes = dialog.findViewById<Button>(R.id.btn_yes_transfer)
        val btnNo = dialog.findViewById<Button>(R.id.btn_no_transfer)
        btnYes.setOnClickListener {
            dialog.dismiss()
            cancelTransfer()
        }
        btnNo.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Same steps as cancelTransfers: interrupt, close the socket if both exist, then finish.
     */
    private fun cancelTransfer() {
        val socket: Socket? = SocketHandler.getSocket()

        if (::startTransfer.isInitialized && socket != null) {

            startTransfer.interrupt()

            socket.close()
        }
        finish()
    }

    /**
     * A dialog that cannot be dismissed by back or outside touch; its button cancels the transfer
     * and then closes the dialog.
     */
    private fun showCustomDialogBox() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.internet_dialog)
        val window: Window? = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val ok: Button = dialog.findViewById(R.id.internet_btn)
        if (ok != null) {
            ok.setOnClickListener {
                cancelTransfer()
                dialog.cancel()
            }
        }
        dialog.show()
    }

    /**
     * Unregistering and nulling br here lets onResume build and register a fresh receiver.
     */
    override fun onPause() {
        try {
            if (br == null) {
                Log.d("Receiver", "Can't unregister a receiver which was never registered")

            } else {
                applicationContext.unregisterReceiver(br)
                br = null
            }
        } catch (e: Exception) {
            Log.e(e.javaClass.name, e.message, e)
            Log.e("Receiver not registered", "Couldn't get context")
        }
        super.onPause()
    }


    /**
     * On re-registration the filter also listens for the "connectivity" action, which the receiver
     * does not check.
     */
    override fun onResume() {
        if (br != null) {
            Log.d("Receiver", "Can't register receiver which already has been registered")
        } else {
            try {
                br = MyBroadCastReceiver(this@TransferDataActivity)
                filter = IntentFilter()
                filter!!.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
                filter!!.addAction("connectivity")
                _mContext = applicationContext
                _mContext!!.registerReceiver(br, filter)
            } catch (e: Exception) {
                Log.e(e.javaClass.name, e.message, e)
            }
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread while registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(adModel: AdModel?) {
        Log.d("TAG", "called ")

        // The banner is INVISIBLE only while an app-open ad is visible; any other event sets it
        // VISIBLE, including after onCreate set it GONE for subscribers.
        binding.bannerLayout.visibility = if (adModel != null && adModel.isAppOpenVisible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The constructor casts its context to TransferDataActivity, so it must be created with this
     * activity.
     */
    class MyBroadCastReceiver(private val context: Context?) : BroadcastReceiver() {
        private val outerClass: TransferDataActivity = context as TransferDataActivity

        override fun onReceive(context: Context?, intent: Intent?) {
            // WIFI_STATE_UNKNOWN applies when the extra is missing; only WIFI_STATE_DISABLED raises the toast.
            val extra = intent?.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
            if (extra != null && extra == WifiManager.WIFI_STATE_DISABLED) {
                Toast.makeText(context, "WIFI_STATE_DISABLED", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
