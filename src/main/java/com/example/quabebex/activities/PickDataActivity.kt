/*
 * Lets the user tick items of one data type in a three-column grid and reports how many are
 * ticked. The items come from the shared listToView. Each tap or select-all flips the items'
 * isSelected flags, keeps the shared mSelectedFilesList of paths in step and adjusts
 * totalFilesSelected. updateUI then refreshes the counter and the all-selected checkbox. On Done
 * or back, saveAndFinish stores the edited list in the shared list matching dataType and returns
 * the count as the result.
 */
package com.example.quabebex.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.example.quabebex.R
import com.example.quabebex.adapters.PickDataAdapter
import com.example.quabebex.databinding.ActivityPickDataBinding
import com.example.quabebex.interfaces.InterfaceItemClick
import com.example.quabebex.model.ModelFile
import com.example.quabebex.utils.Constants.languageCode
import com.example.quabebex.utils.Constants.listToView
import com.example.quabebex.utils.Constants.mAppsList
import com.example.quabebex.utils.Constants.mAudiosList
import com.example.quabebex.utils.Constants.mContactsAccountsList
import com.example.quabebex.utils.Constants.mFilesList
import com.example.quabebex.utils.Constants.mImagesList
import com.example.quabebex.utils.Constants.mSelectedFilesList
import com.example.quabebex.utils.Constants.mVideosList
import com.example.quabebex.utils.Utils.changeLanguage
import java.util.Locale

class PickDataActivity : AppCompatActivity(), InterfaceItemClick {

    /**
     * Number of items in mArrayList whose isSelected is true; every code path that changes flags
     * moves it by the same amount, and updateUI compares it with the list size.
     */
    private var totalFilesSelected: Int = 0

    /*ViewBinding*/
    private lateinit var binding: ActivityPickDataBinding

    private lateinit var adapter: PickDataAdapter
    private lateinit var dataType: String
    /**
     * Set while onClick changes the checkbox itself, so the checkbox listener ignores that change
     * instead of running select-all or unselect-all.
     */
    private var isItemClicked = false
    private var mArrayList: ArrayList<ModelFile> = ArrayList()
    private val TAG = "PickDataActivityss"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeLanguage(this, languageCode)
        binding = ActivityPickDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The launching intent must carry a dataType extra, or the !! throws and onCreate fails;
        // the value also picks the shared list in restListAndContinue.
        dataType = intent.getStringExtra("dataType")!!
        Log.i("dataTypess", "  dataType = : " + dataType)
        /*Receiving the ArrayList to display*/
        mArrayList = listToView
        binding.tvTop.text = dataType.uppercase(Locale.getDefault())
        // This and updateUI run before the checkbox listener is attached below, so the checkbox
        // states they set here start no select-all or unselect-all.
        checkIfAllSelected()
        initRecyclerView()
        updateUI()
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isItemClicked) {
                return@setOnCheckedChangeListener
            } else {
                if (isChecked) {
                    selectAllFiles()
                } else
                    unSelectAllFiles()
            }
        }
        binding.btnDone.setOnClickListener {
            saveAndFinish()
        }
    }

    private fun initRecyclerView() {
        adapter = PickDataAdapter(this, mArrayList, this)
        binding.recyclerView.layoutManager =
            GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Adds to totalFilesSelected instead of resetting it, so it is meant to run once; any
     * unselected item unchecks the box.
     */
    private fun checkIfAllSelected() {
        for (i in 0 until mArrayList.size) {
            if (!mArrayList[i].isSelected) {
                binding.checkbox.isChecked = false
            } else {
                totalFilesSelected++
            }
        }
    }

    /**
     * Called by the adapter with a grid position. Unselecting sets the guard before unchecking the
     * box, because an unguarded uncheck would run unSelectAllFiles and clear every item.
     */
    override fun onClick(clickedItemPosition: Int) {
        val mPath = mArrayList[clickedItemPosition].filePath
        Log.i(TAG,"onClick  1 mPath = : "+mPath)
        val selectedState = mArrayList[clickedItemPosition].isSelected
        if (selectedState) {
            Log.i(TAG, "onClick  1: ")
            mArrayList[clickedItemPosition].isSelected = false
            isItemClicked = true
            binding.checkbox.isChecked = false
            totalFilesSelected--
            Log.i(TAG, "onClick  1:: size =  " + totalFilesSelected)
            if (mSelectedFilesList.contains(mPath)) {
                Log.i(TAG,"onClick   remove : "+mSelectedFilesList.remove(mPath))
                mSelectedFilesList.remove(mPath)

            }
        } else {
            mArrayList[clickedItemPosition].isSelected = true
            totalFilesSelected++
            Log.i(TAG, "onClick  3 :: size =  : "+totalFilesSelected)
            if (!mSelectedFilesList.contains(mPath)) {
                Log.i(TAG,"onClick  4: ")
                mSelectedFilesList.add(mPath)
            }
        }

        adapter.notifyItemChanged(clickedItemPosition)
        // Guarded while updateUI ticks the box, so selecting the last item doesn't run select-all.
        isItemClicked = true
        updateUI()
        isItemClicked = false
    }

    /**
     * Adds each path that mSelectedFilesList lacks, so an already selected one stays there once.
     */
    private fun selectAllFiles() {
        for (i in 0 until mArrayList.size) {
            mArrayList[i].isSelected = true
            if (!mSelectedFilesList.contains(mArrayList[i].filePath)) {
                mSelectedFilesList.add(mArrayList[i].filePath)
            }
        }
        totalFilesSelected = mArrayList.size
        Log.i(TAG,"selectAllFiles    totalFilesSelected: "+mArrayList.size)
        // The box is already checked when the listener calls this, so checking it again changes
        // nothing and does not call the listener again.
        updateUI()
        adapter.notifyDataSetChanged()
    }

    private fun unSelectAllFiles() {
        for (i in 0 until mArrayList.size) {
            mArrayList[i].isSelected = false
            // remove drops one occurrence per call; each path is there once.
            mSelectedFilesList.remove(mArrayList[i].filePath)
        }
        totalFilesSelected = 0
        updateUI()
        adapter.notifyDataSetChanged()
    }

    private fun updateUI() {
        // Only ever checks the box; onClick and checkIfAllSelected uncheck it. Example: with 3
        // items and 2 selected, tapping the third makes the count 3 and checks the box. An empty
        // list checks it too, as 0 equals 0.
        if (totalFilesSelected == mArrayList.size) {
            binding.checkbox.isChecked = true
        }
        binding.tvItemsSelected.text = "$totalFilesSelected ${getString(R.string.items_selected)}"
    }

    /**
     * Back works like Done: the edits are stored and RESULT_OK is returned, and the default back
     * handling is not called.
     */
    override fun onBackPressed() {
       saveAndFinish()
    }

    private fun restListAndContinue(){
        Log.e(TAG,"restListAndContinue: "+ mArrayList.size)

        // Stores the edited list under its type name, the row's name in the app's language; a
        // dataType that matches none of these names stores nothing.
        when (dataType) {
            getString(R.string.images) -> {
                mImagesList = mArrayList
            }
            getString(R.string.videos) -> {
                mVideosList = mArrayList
            }
            getString(R.string.contacts) -> {
                mContactsAccountsList = mArrayList
            }
            getString(R.string.apps) -> {
                mAppsList = mArrayList
            }
            getString(R.string.documents) -> {
                mFilesList = mArrayList
            }
            getString(R.string.audios) -> {
                mAudiosList = mArrayList
            }
        }
    }

    private fun saveAndFinish(){
        // Stores the list first, so the shared type list already holds the edited flags when the
        // caller reads the returned count under totalFilesSelected.
        restListAndContinue()
        val intent = Intent()
        intent.putExtra("totalFilesSelected", totalFilesSelected)
        setResult(RESULT_OK, intent)
        finish()
    }
}
