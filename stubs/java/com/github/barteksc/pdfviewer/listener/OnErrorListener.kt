// Stand-in for AndroidPdfViewer's OnErrorListener (com.github.barteksc, not served).
package com.github.barteksc.pdfviewer.listener

fun interface OnErrorListener {
    fun onError(t: Throwable)
}
