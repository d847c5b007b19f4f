/*
 * Shows a web page whose title and URL come in as intent extras, inside a tabbed screen with a
 * toolbar and bottom navigation. makeIntent packs both strings into a bundle under the companion
 * keys, and onCreate reads them back with non-null assertions, so the activity must be started
 * with an intent built that way. Downloads started from the page go to the system DownloadManager.
 * If write-storage permission is missing, the download is parked in pendingDownloadInfo and
 * replayed from onRequestPermissionsResult once the user grants it.
 */
package com.quaranix.csd.cosmo.Activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.csd.cosmo.R

class WebViewActivity : TabbedNavigationActivity() {
    lateinit var url: String
    lateinit var pageTitle: String

    private data class DownloadInfo (
        val url: String,
        val userAgent: String,
        val contentDisposition: String,
        val mimeType: String,
        val contentLength: Long
    )
    /**
     * Holds at most one download waiting on the permission prompt; a second download before the
     * answer replaces the first.
     */
    private var pendingDownloadInfo: DownloadInfo? = null

    /**
     * Checked in onRequestPermissionsResult so that results for other request codes are ignored.
     */
    private val requestPermissionCode = 2

    override val actionBarToolbar get() = findViewById<Toolbar>(R.id.toolbar)

    override val navigationTabs get() = findViewById<BottomNavigationView>(R.id.navigationView)

    /**
     * Defaults to HOME and is overwritten in onCreate when the intent options carry a tab; the tab
     * override reads it.
     */
    private var dynamicTab = TabOption.HOME
    override val tab get() = dynamicTab

    override fun onCreate(savedInstanceState: Bundle?) {
        // Pick the tab from the intent options before super.onCreate().
        val options = findOptionsFromIntent()
        options?.tab?.let {
            dynamicTab = it
        }

        super.onCreate(savedInstanceState)

        // Both extras are forced non-null, so an intent with no extras, or missing either key,
        // crashes here.
        extractTitle(intent.extras!!).let{ pageTitle = it; title = it }
        extractUrl(intent.extras!!).let{ url = it }

        // Must run after url is assigned, because setUpWebView loads it immediately.
        setUpWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        findViewById<WebView>(R.id.webview).settings.apply {
            setBuiltInZoomControls(true)
            setDisplayZoomControls(false)
            javaScriptEnabled = true
        }
        findViewById<WebView>(R.id.webview).loadUrl(url)
        // Returning false keeps every link navigation inside this WebView instead of handing it to
        // another app.
        findViewById<WebView>(R.id.webview).webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = false
        }

        findViewById<WebView>(R.id.webview).setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val info = DownloadInfo(url, userAgent, contentDisposition, mimetype, contentLength)
            // With permission the download starts at once; otherwise it waits for the answer to
            // the permission dialog.
            if (hasExternalStoragePermission()) {
                download(info)
            } else {
                pendingDownloadInfo = info
                requestPermissions()
            }
        }
    }

    ///
    /// Permissions
    ///
    fun requestPermissions() {
        val permissions = arrayOf<String>(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        ActivityCompat.requestPermissions(this, permissions, requestPermissionCode)
    }

    private fun hasExternalStoragePermission() = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    /// End Permissions

    private fun download(info: DownloadInfo) {
        // The destination name is fixed, so the saved file name does not depend on the URL or
        // contentDisposition.
        val request = DownloadManager.Request(Uri.parse(info.url))
        request.apply {
            setMimeType(info.mimeType)
            // Sends the WebView's user agent so the server sees the same client that loaded the
            // page.
            addRequestHeader("User-Agent", info.userAgent)
            setDescription("Downloading app_download_3m...")
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "app_download_3m")
        }

        (getSystemService(DOWNLOAD_SERVICE) as? DownloadManager)?.enqueue(request)
        // Shown whether or not enqueue ran, since the safe cast skips it quietly when the service
        // is unavailable.
        Toast.makeText(this, "Downloading selected fileUri.", Toast.LENGTH_SHORT).show()
    }

    ///
    /// Permissions delegate method
    ///
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != requestPermissionCode)
            return
        // Only the first result is read, matching the single permission requested; an empty array
        // leaves the pending download untouched.
        if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingDownloadInfo?.let {
                download(it)
                // Cleared after use so that a later grant does not repeat the download; on denial
                // it stays set until the next download replaces it.
                pendingDownloadInfo = null
            }
        }
    }

    override fun contentView() = R.layout.activity_web_view

    companion object {

        /**
         * makeBundle writes these keys and extractUrl and extractTitle read them, so both sides
         * must use the same key.
         */
        val URL_KEY = "com.quaranix.webview.url"
        val TITLE_KEY = "com.quaranix.webview.title"

        private fun makeBundle(title: String, url: String): Bundle {
            return Bundle().apply {
                putString(TITLE_KEY, title)
                putString(URL_KEY, url)
            }
        }

        private fun extractUrl(bundle: Bundle): String {
            return bundle.getString(URL_KEY)!!
        }

        private fun extractTitle(bundle: Bundle): String {
            return bundle.getString(TITLE_KEY)!!
        }

        fun makeIntent(context: Context, title: String, url: String): Intent {
            val extras = makeBundle(title, url)
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtras(extras)
            return intent
        }
    }
}
