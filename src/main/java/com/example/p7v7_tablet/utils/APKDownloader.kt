/*
 * Queues a download of an APK into the app's external files directory through the system
 * DownloadManager. It returns the enqueued download id, which can be used to track that download.
 */
package com.example.p7v7_tablet.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import java.io.File

class APKDownloader(private val context: Context) {
    private val downloadManager = context.getSystemService(DownloadManager::class.java)

    fun downloadFile(url: String): Long {
        val apkFileName = "p7smartv7.apk"
        val apkFile = File(context.getExternalFilesDir(null), apkFileName)
        // The old file is deleted first, because DownloadManager would otherwise save under an
        // altered name instead of overwriting it.
        if (apkFile.exists()) {
            apkFile.delete()
        }

        val requestApk = DownloadManager.Request(Uri.parse(url))
            .setTitle(apkFileName)
            .setDescription("Download...")
            .setDestinationInExternalFilesDir(context, null, apkFileName)
        return downloadManager.enqueue(requestApk)
    }
}
