/*
 * Shows the names of the files in the Recovered File folder at the root of external storage as a
 * vertical list. onCreate reads those names first. initRecyclerView then runs
 * startRecoveringFiles, which copies each existing path in recoverFilesList into that folder, and
 * only after that builds the adapter from the names read earlier. Files copied in this pass are
 * therefore listed only once the activity is created again. specificFolderDataFetch separately
 * gathers title and path rows from MediaStore for a Recovered File folder under Downloads.
 */
package com.example.quabebex.activities

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.quabebex.adapters.RecoveredDataAdapter
import com.example.quabebex.databinding.ActivityRecoveredBinding
import com.example.quabebex.model.ModelClass
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.nio.channels.FileChannel

class RecoveredDataActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRecoveredBinding
    private lateinit var adapter: RecoveredDataAdapter
    private var mArrayList: ArrayList<String> = ArrayList()
    private var TAG="RecoveredDatass"


    var recoverFilesList = ArrayList<String>()
    val arrayListOfVideo = ArrayList<ModelClass>()
    var fileName = ""

    companion object {
        private const val THUMBNAIL_WIDTH = 120
        private const val THUMBNAIL_HEIGHT = 120
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecoveredBinding.inflate(layoutInflater)
        setContentView(binding.root)
        recovere()
        initRecyclerView()
        binding.ivNextbtn.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Collects bare names, not paths, into mArrayList. A missing or unreadable folder makes
     * listFiles null and leaves the list empty. Any exception is swallowed, leaving whatever names
     * were already added, and fileName ends up holding the last name read.
     */
    private fun recovere(){
        try {
            val path = Environment.getExternalStorageDirectory().toString() + "/Recovered File"
            val directory = File(path)
            val listFiles = directory.listFiles()
            if (listFiles != null) {
                for (listFile in listFiles) {
                    fileName = listFile.name
                    mArrayList.add(fileName)
                }
            }
        } catch (e: Exception) {
        }
    }
    private fun initRecyclerView(){
        startRecoveringFiles()
        adapter = RecoveredDataAdapter(this, mArrayList)
        binding.recyclerviewHistory.layoutManager = LinearLayoutManager(
            this)
        binding.recyclerviewHistory.adapter = adapter

    }

    /**
     * Copies rather than moves: the source stays in place, and a file of the same name in dir is
     * overwritten. Only FileNotFoundException is caught, so other IO errors from the transfer
     * reach the caller, and the finally block closes whichever channels were opened.
     */
    private fun moveFile(file: File, dir: File) {
        try {
            val newFile = File(dir, file.name)
            var outputChannel: FileChannel? = null
            var inputChannel: FileChannel? = null
            try {
                outputChannel = FileOutputStream(newFile).channel
                inputChannel = FileInputStream(file).channel
                inputChannel.transferTo(0, inputChannel.size(), outputChannel)
                inputChannel.close()
            } finally {
                inputChannel?.close()
                outputChannel?.close()
            }
        } catch (e: FileNotFoundException) {
            // source or target could not be opened; the file is skipped
        }
    }

    /**
     * Creates the folder if needed, then copies each listed path that still exists on disk,
     * skipping missing ones. It returns the same list object it read.
     */
    private fun startRecoveringFiles(): ArrayList<String> {
        val recoverFolderName = "/Recovered File"
        val direct =
            File(Environment.getExternalStorageDirectory(), recoverFolderName)
        if (!direct.exists()) {
            direct.mkdirs()
        }
        for (i in 0 until recoverFilesList.size) {
            if (i < recoverFilesList.size && File(recoverFilesList[i]).exists()) {
                val file = File(recoverFilesList[i])
                moveFile(file, direct)
            }
        }
        return recoverFilesList
    }
    /**
     * Appends to the arrayListOfVideo field rather than a fresh list, so each call adds its
     * matched rows after those from earlier calls.
     */
    private fun specificFolderDataFetch(): ArrayList<ModelClass> {
        var videoTitle: String
        var videoTime: String?
        var videoPath: String
        val folderName = "/Recovered File"
        val direct =
            File(Environment.getExternalStorageDirectory(), folderName)
        // The folder created here sits at the storage root, while the query below matches paths
        // inside the Recovered File folder under public Downloads.
        if (!direct.exists()) {
            direct.mkdirs()
                Log.i(TAG,"specificFolderDataFetch  : ")
        }

        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/Recovered File"
        )
        // The selection wraps the folder path in % signs, so LIKE matches any row whose _data
        // contains it, subfolders included. For example, folder /a/Download/Recovered File gives
        // the pattern %/a/Download/Recovered File%. Rows arrive newest first by DATE_ADDED.
        val uri: Uri = MediaStore.Files.getContentUri("external")

        /*
            columns to retrieve
        */
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.DATA
        )

        /*
            selection condition on the file path
        */
        val selection = "_data" + " like ?"

        /*
            data need to be collected from source that matches condition
        */
        val selectionArgs =
            arrayOf<String>("%" + folder + "%"
            )

        /*
            sort before retrieving values from source
        */
        val sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC"

        /*
            content resolver needs Uri (any) , projection , where , where values
            , sort order
        */
        // query may return null, and the let block below then skips everything, returning only
        // entries added earlier.
        val cursor: Cursor? = contentResolver?.query(uri, projection, selection, selectionArgs, sortOrder)

       cursor?.let {
            /*
                cursor will help to navigate between rows fetched from
                 Media Storage
            */
           val idColumn = cursor.getColumnIndexOrThrow(
               MediaStore.Files.FileColumns._ID
           )
           val nameColumn = cursor.getColumnIndexOrThrow(
               MediaStore.Files.FileColumns.DISPLAY_NAME
           )

           val duration =
               cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
           val data = cursor.getColumnIndexOrThrow(
               MediaStore.Video.Media.DATA
           )
            // Each row adds one ModelClass holding the display name as title and the _data value
            // as videoPath.
            while (cursor.moveToNext()) {
                /*
                    variables value is changing after every loop
                    array is type of model class in which data
                    is saving one by one
                */
                val ids = cursor.getString(idColumn)
                videoTitle = cursor.getString(nameColumn)
                videoTime = cursor.getString(duration)
                videoPath = cursor.getString(data)
                val modelClass = ModelClass()
                modelClass.videoPath = videoPath
                modelClass.title = videoTitle
                arrayListOfVideo.add(modelClass)
            }
            cursor.close()
        }

    return arrayListOfVideo
    }

    /**
     * Runs only the default back handling, which finishes this activity; the ivNextbtn click goes
     * through here too.
     */
    override fun onBackPressed() {
        super.onBackPressed()

    }

}
