/*
 * Gathers paths of document-type files by walking a storage directory tree on a new background
 * thread. Each match is appended to a shared list on the main thread. listExternalStorage picks
 * the root by SDK level and returns arrayList immediately, so entries keep arriving after it
 * returns. FileLister emits matches synchronously inside subscribe and then signals completion.
 * onPause disposes the subscription to stop further delivery.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.fileHandling

import android.content.Context
import android.os.Build
import android.os.Environment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

class TextFilePicker {
    var arrayList: ArrayList<String> = ArrayList()

    var disposable: Disposable? = null

    fun listExternalStorage(context: Context): ArrayList<String> {
        val state = Environment.getExternalStorageState()
        // If storage is neither mounted nor mounted read-only, the list is returned as it is and
        // no walk starts.
        if (Environment.MEDIA_MOUNTED != state && Environment.MEDIA_MOUNTED_READ_ONLY != state) {
            return arrayList
        }

        val lister: Publisher<File>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later only the app's own Documents directory is scanned. A null
            // directory returns the list unchanged.
            val extStore = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: return arrayList
            lister = FileLister(extStore.absoluteFile)
        } else {
            lister = FileLister(Environment.getExternalStorageDirectory())
        }

        disposable = Observable.fromPublisher(lister)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { file: File -> arrayList.add(file.absolutePath) },
                { },
                {
                    // Completion clears the handle, so a later onPause finds nothing to dispose.
                    disposable?.dispose()
                    disposable = null
                })
        return arrayList
    }

    fun onPause() {
        disposable?.dispose()
    }

    private class FileLister(val directory: File) : Publisher<File> {
        private lateinit var subscriber: Subscriber<in File>
        override fun subscribe(s: Subscriber<in File>?) {
            if (s == null) return
            this.subscriber = s
            listFiles(directory)
            subscriber.onComplete()
        }

        private fun listFiles(directory: File) {
            // get all the files from a directory
            val fList = directory.listFiles()
            fList?.forEach { file ->
                file?.let {
                    if (file.isDirectory) {
                        // The walk descends depth-first into every subdirectory. listFiles yields
                        // null for unreadable directories, which are then skipped.
                        listFiles(file)
                    } else {
                        // The suffix checks are case-sensitive, so a file named report.PDF is not
                        // matched.
                        if (file.name.endsWith(".pdf") ||
                            file.name.endsWith(".txt") ||
                            file.name.endsWith(".doc") ||
                            file.name.endsWith(".docx") ||
                            file.name.endsWith(".ppt") ||
                            file.name.endsWith(".csv") ||
                            file.name.endsWith(".xls") ||
                            file.name.endsWith(".xlsm") ||
                            file.name.endsWith(".html")
                        ) {
                            subscriber.onNext(file)
                        }
                    }
                }
            }
        }
    }
}
