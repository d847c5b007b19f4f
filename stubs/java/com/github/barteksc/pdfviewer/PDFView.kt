// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc, not served): opens the file, counts its pages and shows "PDF: N pages".
package com.github.barteksc.pdfviewer

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener

class PDFView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val pageView = TextView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var doubletapEnabled = true

    // A double tap zooms the page in or back out, unless disabled.
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!doubletapEnabled) return false
            val scale = if (pageView.scaleX > 1f) 1f else 2f
            pageView.scaleX = scale
            pageView.scaleY = scale
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    fun enableDoubletap(enableDoubletap: Boolean) {
        doubletapEnabled = enableDoubletap
    }

    fun fromUri(uri: Uri): Configurator = Configurator(uri)

    inner class Configurator(private val uri: Uri) {
        private var onLoad: OnLoadCompleteListener? = null
        private var onError: OnErrorListener? = null

        fun onLoad(listener: OnLoadCompleteListener) = apply { onLoad = listener }
        fun onError(listener: OnErrorListener) = apply { onError = listener }

        /** Reads the file off the main thread; the listeners are called on the main thread. */
        fun load() {
            val main = Handler(Looper.getMainLooper())
            Thread {
                try {
                    val text = context.contentResolver.openInputStream(uri)!!.use { String(it.readBytes(), Charsets.ISO_8859_1) }
                    if (!text.startsWith("%PDF-")) throw IllegalArgumentException("Not a PDF file")
                    // Page objects are "/Type /Page"; the page tree's "/Type /Pages" is not counted.
                    val pageCount = Regex("/Type\\s*/Page(?![A-Za-z])").findAll(text).count()
                    main.post {
                        pageView.text = "PDF: $pageCount pages"
                        onLoad?.loadComplete(pageCount)
                    }
                } catch (t: Throwable) {
                    main.post { onError?.onError(t) ?: Log.e("PDFView", "Load PDF error", t) }
                }
            }.start()
        }
    }
}
