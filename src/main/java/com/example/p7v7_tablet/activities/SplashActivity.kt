/*
 * Runs the app's startup check and decides whether to open MainActivity or offer an update. A logo
 * fade-in starts the DNS request, a stored DNS link starts the version request, and the server
 * version is compared with the installed versionName. If they differ, a bottom dialog offers to
 * download a new APK. The download is tracked by polling DownloadManager on a background
 * coroutine, which then opens the system installer or restarts the app. The view binding, the view
 * model and the current dialog are shared between these callbacks.
 */
package com.example.p7v7_tablet.activities

import android.app.Dialog
import android.app.DownloadManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.example.p7v7_tablet.R
import com.example.p7v7_tablet.SplashViewModel
import com.example.p7v7_tablet.SplashViewModelFactory
import com.example.p7v7_tablet.databinding.ActivitySplashBinding
import com.example.p7v7_tablet.repository.DNSRepository
import com.example.p7v7_tablet.repository.VersionRepository
import com.example.p7v7_tablet.utils.APKDownloader
import com.example.p7v7_tablet.utils.ApplicationPrefs

import java.io.File

import kotlin.system.exitProcess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private lateinit var viewModel: SplashViewModel
    private lateinit var binding: ActivitySplashBinding
    /**
     * Holds the dialog currently shown, so a repeat call or onDestroy can dismiss it; it is null
     * when no dialog exists.
     */
    private var updateDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val repository = DNSRepository(this)
        val versionRepository = VersionRepository(this)
        val viewModelFactory = SplashViewModelFactory(repository, versionRepository)

        // The factory is needed because SplashViewModel takes both repositories, and scoping it to
        // this activity keeps it across configuration changes.
        viewModel = ViewModelProvider(this,viewModelFactory)[SplashViewModel::class.java]

        // The logo starts transparent and fades in over 1500 ms, and the DNS request starts only
        // in the end action, so no network call happens before the animation finishes.
        binding.ivLogo.alpha = 0f
        binding.ivLogo.animate()
            .setDuration(1500)
            .alpha(1f)
            .withEndAction {
                viewModel.getDns()
                binding.pbDownload.visibility = View.VISIBLE
                setCheckingText(View.VISIBLE, "CHECKING DNS", null)
            }


        viewModel.dnsResponse.observe( this) {response ->
            if (response.isSuccessful) {
                Log.d("Response", response.body()?.link.toString())
                val prefs = ApplicationPrefs(this)
                // If the body is missing, the text "null" is stored, because toString on a null
                // reference returns that string.
                prefs.setDnsUrl(response.body()?.link.toString())
                // The version request is made only here, after the DNS link has been saved, so the
                // two checks always run in that order.
                viewModel.getVersion()
                setCheckingText(View.VISIBLE, "CHECKING VERSION", null)

            } else {
                binding.pbDownload.visibility = View.INVISIBLE
                // A failed DNS check only turns the label red and hides the progress bar, and
                // nothing further is requested.
                setCheckingText(View.VISIBLE, "CHECKING DNS", Color.parseColor("#ff0000"))
                Log.d("Response", response.code().toString())
            }

        }

        viewModel.versionResponse.observe( this) {response ->
            binding.pbDownload.visibility = View.VISIBLE
            if (response.isSuccessful) {
                val appVersion = packageManager.getPackageInfo(packageName , 0)
                // This is a plain string inequality, so any mismatch counts as a new version. For
                // example, server "1.2" against installed "1.3" still shows the dialog, and so
                // does a missing body, which gives "null".
                if ( response.body()?.version.toString() != appVersion.versionName){
                    setCheckingText(View.VISIBLE, "NEW VERSION AVAILABLE", Color.parseColor("#FF24A3FF"))
                    // The one-second delay on the main looper leaves the message visible before
                    // the dialog covers the screen.
                    Handler(Looper.getMainLooper()).postDelayed({
                        showUpdateDialog()
                    }, 1000)
                }
                else{
                    setCheckingText(View.VISIBLE, "LATEST VERSION AVAILABLE", null)
                    Handler(Looper.getMainLooper()).postDelayed({
                        navigateToMain()
                    }, 1500)
                }
            } else {
                binding.pbDownload.visibility = View.INVISIBLE
                setCheckingText(View.VISIBLE, "CHECKING VERSION", Color.parseColor("#ff0000"))
                Log.d("Response", response.code().toString())
            }
        }
    }

    /**
     * A null color leaves the label's previous color in place, so a red color set earlier stays
     * until a color is passed again.
     */
    fun setCheckingText(visibility: Int, text: String, color: Int?){
        binding.tvChecking.visibility = visibility
        binding.tvChecking.text = text
        color?.let { binding.tvChecking.setTextColor(it) }
    }

    /**
     * Finishing the splash removes it from the back stack, so pressing back in MainActivity does
     * not return here.
     */
    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    fun showUpdateDialog() {
        // Dismiss any existing dialog first
        updateDialog?.dismiss()

        // Check if activity is in a valid state
        if (isFinishing || isDestroyed) return

        // Create and configure new dialog
        updateDialog = Dialog(this).apply {
            setContentView(R.layout.dialog_update)
            window?.setGravity(Gravity.BOTTOM)
            window?.setBackgroundDrawableResource(R.drawable.bg_dialog_update)

            // Set cancel listener
            setOnCancelListener {
                navigateToMain()
            }

            // Update button click handler
            findViewById<Button>(R.id.btnUpdate).setOnClickListener {
                dismiss()
                binding.pbDownload.visibility = View.VISIBLE
                updateApplication()
            }

            // Cancel button click handler
            findViewById<Button>(R.id.btnCancel).setOnClickListener {
                dismiss()
                navigateToMain()
            }
        }

        // Extra safety check before showing
        if (!isFinishing && !isDestroyed) {
            updateDialog?.show()
        }
    }

    /**
     * Dismissing here keeps the dialog window from outliving the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Ensure dialog is properly dismissed
        updateDialog?.dismiss()
        updateDialog = null
    }

    /**
     * Enqueues the APK through APKDownloader, keeps the returned download ID, and polls that ID
     * until the download succeeds.
     */
    fun updateApplication() {
        val downloader = APKDownloader(this)
        val url =
            "https://updates.example/api/file/update/p7mob/download.apk"

        val downloadId = downloader.downloadFile(url)

        // Runs on IO because each DownloadManager query reads a content provider. lifecycleScope
        // cancels the loop if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {

            val dm = getSystemService(DownloadManager::class.java)
            val query = DownloadManager.Query().setFilterById(downloadId)

            delay(1000)

            // Poll the download status every second
            while (true) {
                val cursor = dm.query(query)
                val statusColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

                while (cursor.moveToNext()) {
                    val downloadStatus = cursor.getInt(statusColumnIndex)

                    if (downloadStatus == DownloadManager.STATUS_RUNNING) {
                        Log.i("DownloadStatus", "Download in progress!")
                    } else if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                        Log.i("DownloadStatus", "Download complete!")
                        // The install step looks for the file under this fixed name in the app's
                        // external files directory, whatever name the download used.
                        val apkFileName = "p7smartv7.apk"
                        val apkFile = File(getExternalFilesDir(null), apkFileName)

                        if (!apkFile.exists()) {
                            Log.e(
                                "DownloadStatus",
                                "APK file not found at: ${apkFile.absolutePath}"
                            )
                        }

                        // A content URI is required because file URIs cannot be handed to another
                        // app on Android 7 and later. The authority must match the FileProvider
                        // declared in the manifest.
                        val contentUri: Uri = FileProvider.getUriForFile(
                            this@SplashActivity,
                            "${packageName}.fileprovider",
                            apkFile
                        )

                        Log.i("DownloadStatus", "File URI: $contentUri")

                        val installIntent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(
                                contentUri,
                                "application/vnd.android.package-archive"
                            )
                            // The read grant lets the installer open the content URI, and NEW_TASK
                            // lets it run in its own task once this app's activities are finished.
                            addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        }

                        try {
                            startActivity(installIntent)
                        } catch (e: Exception) {
                            Log.e("DownloadStatus", "Failed to open installer: ${e.message}")
                        }

                        // The cursor is closed here because the return skips the close at the end
                        // of the outer loop.
                        cursor.close()
                        // Closes this activity and every activity below it in the task, leaving
                        // the installer in front.
                        finishAffinity()
                        return@launch
                    } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
                        // Run UI updates on main thread
                        launch(Dispatchers.Main) {
                            setCheckingText(View.VISIBLE,
                                "Download failed, App will restart after 5 seconds!",
                                Color.parseColor("#FF0000")
                            )
                            delay(3000)
                            // Starts a fresh copy of the app from its launcher intent. exitProcess
                            // then ends the current process, so the next launch repeats the whole
                            // startup check.
                            val intent = packageManager.getLaunchIntentForPackage(packageName)
                            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            exitProcess(0)
                        }
                        Log.i("DownloadStatus", "Download failed!")
                    } else if (downloadStatus == DownloadManager.STATUS_PAUSED) {
                        Log.i("DownloadStatus", "Download paused!")
                    } else if (downloadStatus == DownloadManager.STATUS_PENDING) {
                        Log.i("DownloadStatus", "Download pending!")
                    } else {
                        Log.i("DownloadStatus", "Download is nowhere in sight")
                    }
                }
                cursor.close()
                delay(1000)
            }
        }
    }


}
