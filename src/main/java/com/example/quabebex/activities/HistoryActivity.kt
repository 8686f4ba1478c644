/*
 * Shows received files as a list, either the stored history read from shared preferences or the
 * paths in Constants.mReceivedFilesList, depending on the "type" extra. Both sources are wrapped
 * as File objects in mArrayList, which HistoryAdapter shares and reports row taps and checkbox
 * clicks on through InterfaceDisplayData. A tap opens the file with an ACTION_VIEW intent, or
 * starts a package install for ".apk" names. A checkbox click deletes the file, removes the row
 * and rewrites the stored history without that path. The banner area depends on the subscription
 * flag, an AdsManager banner load and AdModel events received over EventBus between onStart and
 * onStop.
 */
package com.example.quabebex.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.quabebex.R
import com.example.quabebex.adapters.HistoryAdapter
import com.example.quabebex.ads.newAds.AdsManager
import com.example.quabebex.ads.newAds.appOpenPkg.AdModel
import com.example.quabebex.databinding.ActivityHistoryBinding
import com.example.quabebex.interfaces.InterfaceDisplayData
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.willy.ratingbar.ScaleRatingBar
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryActivity : AppCompatActivity(), InterfaceDisplayData {

    /**
     * Set once in onCreate; "history" selects loadHistory and any other value selects the
     * received-files list.
     */
    private lateinit var type: String
    val imageUri: Uri? = null
    /**
     * The same instance is handed to HistoryAdapter, so every change here must be followed by a
     * notify or removal call on the adapter.
     */
    private val mArrayList: ArrayList<File> = ArrayList()
    private val TAG = "HistoryActivityss"
    private lateinit var adapter: HistoryAdapter
    private lateinit var binding: ActivityHistoryBinding
    var deleteArrayList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before inflation, so any locale change it makes is in place when the layout's
        // text is resolved.
        Utils.changeLanguage(this, Constants.languageCode)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! throws when the starting intent carries no "type" extra.
        type = intent.getStringExtra("type")!!

        // The adapter must exist before either loader runs, because both end by notifying it.
        initRecyclerView()

        if (type == "history") {
            loadHistory()
        } else {
            loadCurrentReceivedFiles()
        }

        binding.ivNextbtn.setOnClickListener {
            onBackPressed()
        }

    }


    private fun initRecyclerView() {

        adapter = HistoryAdapter(this, mArrayList, this)
        val linearLayoutManager = LinearLayoutManager(this)
        // With both flags set, item 0 sits at the bottom and later items stack above it, so the
        // last path added appears at the top.
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true
        binding.recyclerviewHistory.layoutManager = linearLayoutManager
        binding.recyclerviewHistory.adapter = adapter


    }


    // Delete All dialog
    private fun showDeleteDialog() {
        val confirmDelete = Dialog(this)
        confirmDelete.setContentView(R.layout.dialog_delete)
        confirmDelete.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        confirmDelete.setCanceledOnTouchOutside(false)
        confirmDelete.setCancelable(true)
        confirmDelete.show()

        val yesDelete: Button = confirmDelete.findViewById(R.id.btn_yes_delete)
        val noDelete: Button = confirmDelete.findViewById(R.id.btn_cancel_delete)
        yesDelete.setOnClickListener { confirmDelete.dismiss() }
        noDelete.setOnClickListener { confirmDelete.dismiss() }
    }


    //Delete All items from the list
    private fun deleteAllItems() {
        // Each file is deleted from storage and the result of delete() is only logged, so a
        // missing file does not stop the loop.
        for (index in mArrayList.size - 1 downTo 0) {
            Log.e("TAG", "deleteAllItems: " + mArrayList[index].delete())
        }
        binding.tvHistory.visibility = View.VISIBLE
        mArrayList.clear()
        adapter.notifyDataSetChanged()
    }


    //on startup / when history opened
    private fun loadHistory() {
        // An empty list comes back when nothing is stored or the JSON cannot be parsed, so both
        // cases show as an empty history.
        val newList = getHistoryListFromPrefs()
        for (i in 0 until newList.size) {
            mArrayList.add(
                File(newList[i])
            )
        }

        // An empty history shows the empty-state text and loads no banner. Otherwise subscribers
        // get the banner area hidden and everyone else gets a banner loaded into it.
        if (newList.isEmpty()) binding.tvHistory.visibility = View.VISIBLE
        else if (Constants.isSubscribed){
            binding.bannerLayout.visibility = View.GONE
        }
        else AdsManager.instance.loadBannerAd(binding.bannerLayout,this)

        updateAdapter()
    }

    //on startup / when receiving files has been ended
    private fun loadCurrentReceivedFiles() {
        // Paths are copied as they stand at creation; later changes to
        // Constants.mReceivedFilesList are not picked up here.
        for (i in 0 until Constants.mReceivedFilesList.size) {
            mArrayList.add(File(Constants.mReceivedFilesList[i]))
        }

        updateAdapter()
    }


    private fun updateAdapter() {
        adapter.notifyDataSetChanged()
    }

    // open the file if exist
    override fun onItemClick(position: Int) {
        // Ignores positions past the end, for example position 3 when only indexes 0 to 2 remain.
        if (position < mArrayList.size) {
            val file = File(mArrayList[position].path)
            // Every tap appends the path, even a repeated one and even when the file no longer
            // exists.
            deleteArrayList.add(mArrayList[position].path)

            // A file missing from storage makes the tap do nothing.
            if (file.exists()) {
                val fileName = file.name
                // The check is case-sensitive, so "app.APK" goes to openFile rather than to the
                // installer.
                if (fileName.endsWith(".apk")) {
                    installApp(file)
                } else {
                    openFile(file)
                }
            }

        }
    }

    override fun onCheckboxClicked(position: Int) {

        //removing from front-end list and back-end local storage
        if (position < mArrayList.size) {
            // The file is deleted from storage before the entry leaves the list, then its path
            // leaves the stored history, so removed items do not come back on the next load of
            // history.
            val path = mArrayList[position].path
            mArrayList[position].delete()
            // removeAt also rebinds the rows after it, whose listeners hold their old positions.
            adapter.removeAt(position)
            saveToPrefs(path)
        }

    }

    /**
     * Deletes the file only if it exists and logs which of the three outcomes happened; the caller
     * gets no result back.
     */
    private fun deleteFun(imagepath: String) {
        val fdelete = File(imagepath)
        if (fdelete.exists()) {
            Log.i(TAG, "deleteFun if 1 : ")

            if (fdelete.delete()) {
                Log.i(TAG, "deleteFun  if 2  : ")

            } else {
                Log.i(TAG, "deleteFun else 1 : ")

            }
        } else {

            Log.i(TAG, "deleteFun else 2 : ")
        }
    }


    // open the Apk file if requested
    private fun installApp(file: File) {

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(
                Utils.getFileUri(this@HistoryActivity, file),
                "application/vnd.android.package-archive"
            )
            // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from
            // applicationContext, not from the activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Lets the installer read the content URI built by Utils.getFileUri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        try {
            // When no installer handles the intent, the error is only logged and the user sees
            // nothing.
            applicationContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Log.e("TAG", "Error in opening the file!")
        }
    }


    // open the file if requested
    private fun openFile(file: File) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val fileUri = Utils.getFileUri(this, file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The MIME type comes from Utils.getFileType; if no app handles it, the catch shows a
            // toast instead.
            intent.setDataAndType(fileUri, Utils.getFileType(file))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Utils.showToast(this, getString(R.string.went_wrong))
        }

    }


    //retrieving data from local shared preferences storage
    private fun getHistoryListFromPrefs(): ArrayList<String> {
        // The file name "Smart Switch" and the key "historyList" must match those used in
        // saveToPrefs.
        val sp = getSharedPreferences("Smart Switch", Context.MODE_PRIVATE)
        var newList = ArrayList<String>()
        try {
            val gson = Gson()
            val json = sp.getString("historyList", "")!!
            if (json.isNotEmpty()) {
                // Parses a JSON array of paths such as ["/a.jpg","/b.mp4"] into two entries;
                // malformed JSON is caught below and leaves the list empty.
                newList =
                    gson.fromJson<Any>(json, object : TypeToken<List<String?>?>() {}.type) as ArrayList<String>
            }

        } catch (e: JsonSyntaxException) {
        }
        return newList
    }

    //saving data to local shared preference
    private fun saveToPrefs(removedPath: String) {
        val sPref = getSharedPreferences("Smart Switch", Context.MODE_PRIVATE)
        val spEditor = sPref.edit()
        val gson = Gson()
        // stored as plain paths so that getHistoryListFromPrefs can read them back; the stored list
        // loses only the removed path, as this screen may show just the last receive
        val json = gson.toJson(getHistoryListFromPrefs().filter { it != removedPath })
        spEditor.putString("historyList", json)
        // apply() writes to disk in the background, but the in-memory preferences update at once,
        // so a following read sees the new list.
        spEditor.apply()
    }

    override fun onBackPressed()
    {
        super.onBackPressed()
    }

    /**
     * Any rating change dismisses the dialog and opens the store page through a market: URI. If
     * nothing handles that, the web URL is used, and the activity then finishes.
     */
    private fun showRateUsDialog() {
        val rateUs = Dialog(this)
        rateUs.setContentView(R.layout.dialog_rate)
        rateUs.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rateUs.setCanceledOnTouchOutside(false)
        rateUs.setCancelable(true)
        rateUs.show()
        val ratingBar: ScaleRatingBar = rateUs.findViewById(R.id.simpleRatingBar)
        ratingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            rateUs.dismiss()
            val appPackageName = packageName
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (ignored: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop, while the screen is visible.
        EventBus.getDefault().register(this);
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode runs the handler on the UI thread, where view changes are allowed. A visible
     * app-open ad makes the banner INVISIBLE, which keeps its space; a null event or one without
     * that flag shows the banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(adModel: AdModel?) {
        Log.d("TAG", "called ")
        if (adModel != null) {
            binding.bannerLayout.visibility = if (adModel.isAppOpenVisible) View.INVISIBLE else View.VISIBLE
        } else binding.bannerLayout.visibility = View.VISIBLE
    }


}
