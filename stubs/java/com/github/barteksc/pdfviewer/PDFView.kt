// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc, not served): shows the first page via PdfRenderer.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener

class PDFView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val imageView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var doubletapEnabled = true

    // A double tap zooms the page in or back out, unless disabled.
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!doubletapEnabled) return false
            val scale = if (imageView.scaleX > 1f) 1f else 2f
            imageView.scaleX = scale
            imageView.scaleY = scale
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

        /** Opens and renders off the main thread; the listeners are called on the main thread. */
        fun load() {
            val targetWidth = if (width > 0) width else resources.displayMetrics.widthPixels
            val main = Handler(Looper.getMainLooper())
            Thread {
                try {
                    context.contentResolver.openFileDescriptor(uri, "r")!!.use { descriptor ->
                        PdfRenderer(descriptor).use { renderer ->
                            val pageCount = renderer.pageCount
                            val bitmap = renderer.openPage(0).use { page ->
                                Bitmap.createBitmap(targetWidth, targetWidth * page.height / page.width, Bitmap.Config.ARGB_8888).also {
                                    it.eraseColor(Color.WHITE)
                                    page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                }
                            }
                            main.post {
                                imageView.setImageBitmap(bitmap)
                                onLoad?.loadComplete(pageCount)
                            }
                        }
                    }
                } catch (t: Throwable) {
                    main.post { onError?.onError(t) ?: Log.e("PDFView", "Load PDF error", t) }
                }
            }.start()
        }
    }
}
