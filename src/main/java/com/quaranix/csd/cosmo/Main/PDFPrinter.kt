/*
 * Sends an existing PDF file to the Android print framework without rendering it. printPdf wraps
 * the file in a private PrintDocumentAdapter and hands it to the PrintManager. The framework then
 * calls onLayout and afterwards onWrite on that adapter. onLayout describes the file as one
 * document. onWrite streams the file's bytes unchanged into the destination descriptor that the
 * print service supplies.
 */
package com.quaranix.csd.cosmo.Main

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import com.quaranix.csd.cosmo.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class PDFPrinter(val context: Activity) {

    fun printPdf(file: File, filename: String) {
        val pda = PDFPrintAdapter(file, filename)

        // Create a print job with name and adapter instance
        val printManager = this.context
            .getSystemService(Context.PRINT_SERVICE) as PrintManager
        // The job name is the app name followed by " Document". Passing null attributes leaves the
        // print options to the system defaults.
        printManager.print(
            "${context.getString(R.string.app_name)} Document",
            pda,
            null
        )
    }

    /**
     * The file must exist and be readable when the framework calls onWrite. Only its path is held
     * until then.
     */
    private class PDFPrintAdapter
        constructor(
            val file: File,
            val filename: String) : PrintDocumentAdapter() {

        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes?,
            cancellationSignal: CancellationSignal,
            callback: LayoutResultCallback,
            extras: Bundle?
        ) {
            // If layout is cancelled, the callback must be told so and no result may be reported.
            if (cancellationSignal.isCanceled) {
                callback.onLayoutCancelled()
                return
            }
            // Create a builder for the PrintDocumentInfo object
            callback.onLayoutFinished(
                PrintDocumentInfo
                    .Builder(filename)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build(), true
            )
        }

        // The requested page ranges are ignored. The whole file is always copied, and the result
        // is reported as ALL_PAGES.
        override fun onWrite(
            pages: Array<PageRange>?,
            destination: ParcelFileDescriptor,
            cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback
        ) {
            var filein: FileInputStream? = null
            var fileout: FileOutputStream? = null
            try {
                filein = FileInputStream(file)
                fileout = FileOutputStream(destination.fileDescriptor)
                val buf = ByteArray(1024)
                var bytesRead: Int = filein.read(buf)
                // read returns -1 at end of file. Each pass writes only bytesRead bytes, so a
                // short final chunk is copied exactly.
                while (bytesRead != -1) {
                    fileout.write(buf, 0, bytesRead)
                    bytesRead = filein.read(buf)
                }
                callback.onWriteFinished(
                    arrayOf(
                        PageRange.ALL_PAGES
                    )
                )
            } catch (e: IOException) {
                e.printStackTrace()
                // The failure goes back to the framework with the exception message, which may be
                // null.
                callback.onWriteFailed(e.message)
            } finally {
                // Closing happens in finally, so the streams are released after both success and
                // failure.
                try {
                    filein?.close()
                    fileout?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
