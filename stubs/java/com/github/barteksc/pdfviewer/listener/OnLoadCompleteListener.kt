// Stand-in for AndroidPdfViewer's OnLoadCompleteListener (com.github.barteksc, not served).
package com.github.barteksc.pdfviewer.listener

fun interface OnLoadCompleteListener {
    fun loadComplete(nbPages: Int)
}
