/*
 * Shows a web page in the WebView supplied by WebViewFragment, taking its address from a view
 * model shared with the host activity. onViewCreated enables zoom and keeps link navigation inside
 * the WebView. It then observes the URL, so every emitted value is loaded, or reported with a
 * toast when null. print sends whatever page the WebView currently holds to the system print
 * service.
 */
package com.quaranix.csd.cosmo.Fragment.Resources

import android.content.Context
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.quaranix.csd.cosmo.Fragment.WebViewFragment
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ResourceViewerVM

/**
 * Web viewer fragment
 */
class WebLinkViewerFragment : WebViewFragment() {

    val viewModel: ResourceViewerVM by activityViewModels()

    //----------------------------------------------------------------------------------------------
    // MARK: - Lifecycle
    //----------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        requireView().findViewById<WebView>(R.id.webview).settings.builtInZoomControls = true
        requireView().findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load every clicked link itself rather than handing
            // it to another app.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) = false
        }

        // There is no distinctUntilChanged here, so re-emitting the same URL loads it again.
        viewModel.url.observe(viewLifecycleOwner) { loadURL(it) }
    }

    //----------------------------------------------------------------------------------------------

    fun loadURL(url: String?) {
        if (url != null) load(WebViewFragment.Model.URL(url))
        else activity?.let { Toast.makeText(it, "Failed to load URL", Toast.LENGTH_SHORT).show() }
    }

    //----------------------------------------------------------------------------------------------
    // MARK: - Print
    //----------------------------------------------------------------------------------------------

    fun print(title: String) {
        // The job name joins the app name and the given title with an underscore, e.g. title
        // "Guide" becomes "<app name>_Guide".
        val jobName = "${getString(R.string.app_name)}_${title}"

        val printManager = requireActivity().getSystemService(Context.PRINT_SERVICE) as PrintManager
        val printAdapter = requireView().findViewById<WebView>(R.id.webview).createPrintDocumentAdapter(jobName)

        // An empty PrintAttributes builder passes no preset size or margins.
        printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
    }

    //----------------------------------------------------------------------------------------------

    companion object {
        fun newInstance() = WebLinkViewerFragment()
    }
}
