/*
 * Shows the PDF at the shared view model's file URI in a PDFView, and lets it be printed. While a
 * document loads, a progress bar and an info text are visible. They are hidden when loading
 * completes or fails. A separate overlay view receives every touch, runs it through a
 * GestureDetector, and passes on to the PDF view the events the detector does not consume. Each
 * new, distinct, non-null URI starts a fresh load.
 */
package com.quaranix.csd.cosmo.Fragment.Resources

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.quaranix.csd.cosmo.Main.PDFPrinter
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ResourceViewerVM

import java.io.File

import kotlinx.coroutines.flow.filterNotNull

/**
 * Each access runs findViewById again, so these lookups work only while the fragment's view
 * exists.
 */
private val View.pdfView get() = findViewById<PDFView>(R.id.pdfView)
private val View.pdfViewGestureOverlay get() = findViewById<View>(R.id.pdfViewGestureOverlay)
private val View.progressBar get() = findViewById<ProgressBar>(R.id.progressBar)
private val View.progressInfoTextView get() = findViewById<TextView>(R.id.progressInfoTextView)

class PDFViewerFragment : Fragment() {
    // activityViewModels gives every fragment of the host activity the same ResourceViewerVM, so
    // the URI can be set from outside this fragment.
    val viewModel: ResourceViewerVM by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_media_viewer_pdf, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Double tap is disabled here before anything loads and again after each successful load.
        requireView().pdfView.enableDoubletap(false)

        // Disable Double Tap on PDF-View by capturing Gestures over the PDF-View
        requireView().pdfViewGestureOverlay.setOnTouchListener(object : View.OnTouchListener {
            // The detector's listener returns false from onDoubleTap; the detector decides which
            // events count as consumed and are kept from the PDF view.
            val gestureDetector =
                GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        return false
                    }
                })

            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (!gestureDetector.onTouchEvent(event)) {
                    requireView().pdfView.dispatchTouchEvent(event)
                }
                // Returning true keeps the rest of each touch sequence coming to the overlay, so
                // the PDF view only sees what is forwarded.
                return true
            }
        })

        // Null URIs are dropped, and distinctUntilChanged prevents a reload when the same URI is
        // posted again; the observer stops with the view's lifecycle.
        viewModel.fileUri
            .asFlow()
            .filterNotNull()
            .asLiveData()
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                startProgress()
                requireView().pdfView
                    .fromUri(it)
                    .onLoad(OnLoadCompleteListener { nbPages ->
                        if (!isResumed) return@OnLoadCompleteListener
                        activity?.let { context ->
                            Toast.makeText(context, "PDF Loaded", Toast.LENGTH_SHORT).show()
                        }
                        requireView().pdfView.enableDoubletap(false)
                        stopProgress()
                    })
                    .onError(OnErrorListener { t ->
                        if (!isResumed) return@OnErrorListener
                        stopProgress()
                        activity?.let { context ->
                            Toast.makeText(
                                context,
                                "This PDF format could not be parsed.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
                    .load()
            }
    }

    private fun startProgress() {
        // animate() only obtains the view's animator; no animation properties are set on it.
        requireView().progressBar.animate()
        requireView().progressBar.visibility = View.VISIBLE
        requireView().progressInfoTextView.visibility = View.VISIBLE
    }

    private fun stopProgress() {
        requireView().progressBar.visibility = View.GONE
        requireView().progressInfoTextView.visibility = View.GONE
    }

    fun print() {
        // Without an attached activity no printer can be built, and nothing is printed.
        val printer = activity?.let { PDFPrinter(it) } ?: return
        viewModel.fileUri.value?.let {
            // Only the URI's path component is used to build the File; if no URI is set, nothing
            // is printed.
            val file = File(it.path)
            printer.printPdf(file, file.nameWithoutExtension)
        }
    }

    companion object {
        fun newInstance(
            ) = PDFViewerFragment()
    }
}
