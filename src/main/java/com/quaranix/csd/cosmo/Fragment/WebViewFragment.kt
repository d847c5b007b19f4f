/*
 * Hosts a WebView that loads either a URL or raw HTML and turns any download the page starts into
 * a DownloadManager request. doSetup configures zoom, JavaScript and the download listener, and
 * onViewCreated runs it before load can be used. When storage write permission is missing, the
 * download is held in pendingDownloadInfo while permission is requested.
 * onRequestPermissionsResult resumes it only on a grant for the matching request code.
 */
package com.quaranix.csd.cosmo.Fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quaranix.csd.cosmo.R

open class WebViewFragment : Fragment() {

    /**
     * Copy of the download listener's arguments, kept so a download can resume after the
     * permission dialog.
     */
    private data class DownloadInfo(
        val url: String,
        val userAgent: String,
        val contentDisposition: String,
        val mimeType: String,
        val contentLength: Long
    )

    /**
     * Chooses how load fills the page: a URL to fetch or an HTML string to render.
     */
    sealed class Model {
        class URL(val url: String): Model()
        class HTML(val html: String): Model()
    }

    /**
     * Checked in onRequestPermissionsResult to tell this storage request apart from other
     * permission results.
     */
    private val requestPermissionCode = 2
    private var pendingDownloadInfo: DownloadInfo? = null

    companion object {
        @JvmStatic
        fun newInstance() = WebViewFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        doSetup()
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected fun doSetup() {
        requireView().findViewById<WebView>(R.id.webview).settings.apply {
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
        }
        // Returning false keeps each link inside this WebView instead of handing it to another
        // app.
        requireView().findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return false
            }
        }
        requireView().findViewById<WebView>(R.id.webview).setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            val downloadInfo = DownloadInfo(
                url = url,
                userAgent = userAgent,
                contentDisposition = contentDisposition,
                mimeType = mimeType,
                contentLength = contentLength
            )

            if (hasExternalStoragePermission()) {
                download(downloadInfo)
            } else {
                // Remembered until the permission result arrives
                this.pendingDownloadInfo = downloadInfo
                requestPermissions()
            }
        }
    }

    fun load(model: Model) {
        // HTML is loaded as UTF-8 text/html with no base URL, so relative references in it do not
        // resolve against any site.
        when (model) {
            is Model.URL -> requireView().findViewById<WebView>(R.id.webview).loadUrl(model.url)
            is Model.HTML -> requireView().findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, model.html, "text/html", "UTF-8", null)
        }
    }

    fun requestPermissions() {
        requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestPermissionCode
        )
    }

    private fun hasExternalStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun download(downloadInfo: DownloadInfo) {
        // Each request carries the page's MIME type and user agent, and every download is given
        // the same fixed name in the public Downloads directory.
        val request = DownloadManager.Request(Uri.parse(downloadInfo.url)).apply {
            setMimeType(downloadInfo.mimeType)
            addRequestHeader("User-Agent", downloadInfo.userAgent)
            setDescription("Downloading app_download_3m...")
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "app_download_3m"
            )
        }

        // The as? cast yields null instead of throwing, and in that case nothing is enqueued.
        val downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        downloadManager?.enqueue(request)
        activity?.let { Toast.makeText(it, "Downloading selected fileUri.", Toast.LENGTH_SHORT).show() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Denial, an empty result or another request code downloads nothing; on a grant the
        // pending download runs once and is then cleared.
        if (requestCode == requestPermissionCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingDownloadInfo?.let {
                download(it)
                pendingDownloadInfo = null
            }
        }
    }
}
