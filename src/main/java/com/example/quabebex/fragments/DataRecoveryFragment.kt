/*
 * Shows a one-column list of files of one type and keeps each row's selection in step with the
 * host DataRecoveryActivity's recoverFilesList. Rows are added through updateData once
 * onCreateView has built the adapter. Taps on a row go through onItemClick, and the header
 * checkbox goes through changeSelectionOfAllItems; both add or remove paths with the activity's
 * addFile and removeFile and move counter. The host must be a DataRecoveryActivity, or the casts
 * throw ClassCastException.
 */
package com.example.quabebex.fragments

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.example.quabebex.activities.DataRecoveryActivity
import com.example.quabebex.adapters.DataRecoveryAdapter
import com.example.quabebex.databinding.FragmentRecoveryDataBinding
import com.example.quabebex.interfaces.InterfaceDisplayData
import com.example.quabebex.model.DataRecoveryModel
import java.io.File

class DataRecoveryFragment(type:String) : Fragment(),InterfaceDisplayData {
    /**
     * No-argument constructor needed for the framework to recreate the fragment; the type it
     * defaults to, "Images", gives way to the one kept in the arguments it restores.
     */
    constructor() :this("Images")

    init {
        // Keeping type in the arguments lets it survive recreation, because the framework restores
        // the Bundle but calls the no-argument constructor.
        arguments = Bundle().apply { putString("type", type) }
    }

    /**
     * Read from the arguments on each access; the !! throws if the "type" key is absent.
     */
    val type: String get() = requireArguments().getString("type")!!

    private var mArrayList: ArrayList<DataRecoveryModel> = ArrayList()
    private lateinit var binding: FragmentRecoveryDataBinding
    private lateinit var adapter: DataRecoveryAdapter
    private val TAG:String = "DataRecovery"
    /**
     * Number of rows selected so far; when it equals the list size after a tap, the header
     * checkbox is checked.
     */
    private var counter:Int = 0
    val folderName = "Smart Switch "
    var directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderName)



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentRecoveryDataBinding.inflate(inflater, container, false)
        initRV()
        binding.checkbox.setOnClickListener {
            val newState  = binding.checkbox.isChecked
            // Set all list items to the new state
            if(newState){
               changeSelectionOfAllItems(newState)
            }
            else{
                changeSelectionOfAllItems(newState)
            }
        }
        updateSelectionText()
        return binding.root
    }


    private fun initRV() {
        adapter = DataRecoveryAdapter(requireContext(), mArrayList, this,type)
        binding.rv.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.rv.adapter = adapter
    }

    // Method to update data dynamically
    fun updateData(file: File) {
        // Files passed before onCreateView has run are dropped, not queued, because rows are only
        // added once the adapter exists.
        if (::adapter.isInitialized){
            mArrayList.add(DataRecoveryModel(file.name, file.path,false))
            adapter.notifyDataSetChanged() // Notify the adapter that data has changed
        }

    }
    override fun onItemClick(position: Int) {
        val recoveryActivity = requireActivity() as DataRecoveryActivity

        Log.i(TAG, "onItemClick path : "+mArrayList[position].path)
        // The activity's list, not the row's isSelected flag, decides whether a tap selects or
        // deselects, so a path already chosen elsewhere is deselected here.
        if (recoveryActivity.recoverFilesList.contains(mArrayList[position].path)) {
            Log.i(TAG, "onItemClick  if  path : "+mArrayList[position].path)
            recoveryActivity.removeFile(mArrayList[position].path)
            mArrayList[position].isSelected = false
            counter--
            binding.checkbox.isChecked = false
        } else {
            Log.i(TAG, "onItemClick  else path : "+mArrayList[position].path)
            recoveryActivity.addFile(mArrayList[position].path)
            mArrayList[position].isSelected = true
            counter++
            if (counter == mArrayList.size) {
                binding.checkbox.isChecked = true
            }
        }

        adapter.notifyItemChanged(position)
        updateSelectionText()
    }

    override fun onCheckboxClicked(position: Int) {
    }

    private fun saveFile(){


        if(directory.exists()){
            if(Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val someArrivedFile = File(directory, mArrayList.toString())

            } else {
                Toast.makeText(context, "unable to access the storage " , Toast.LENGTH_SHORT).show()
            }
        }
        else{
            directory.mkdirs();
        }

        if(!directory.isDirectory){
            Toast.makeText(context, "Folder is Not  created " , Toast.LENGTH_SHORT).show()
        }

    }

    private fun changeSelectionOfAllItems(selected: Boolean) {
        val recoveryActivity = requireActivity() as DataRecoveryActivity
        // Only paths whose state actually changes move counter, so checking all with 1 of 4
        // already selected adds 3, and counter ends at 4.
        for (i in mArrayList.indices) {
            mArrayList[i].isSelected = selected
            val path = mArrayList[i].path
            if (selected) {
                // Checkbox is checked, add file path to the list (if not already added)
                if (!recoveryActivity.recoverFilesList.contains(path)) {
                    recoveryActivity.addFile(path)
                    counter++
                }
            } else {
                // Checkbox is unchecked, remove file path from the list
                if (recoveryActivity.recoverFilesList.contains(path)) {
                    // The path is currently selected, so deselect it.
                    recoveryActivity.removeFile(path)
                    counter--

                }
            }
        }
        // One full refresh after the loop, instead of a notify for each row, because every row's
        // isSelected may have changed.
        adapter.notifyDataSetChanged()
        updateSelectionText()

    }

    private fun updateSelectionText() {

    }


}
