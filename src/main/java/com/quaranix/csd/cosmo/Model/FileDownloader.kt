/*
 * Downloads one URL into a given file with OkHttp, reporting progress and allowing cancellation.
 * Each response passes through a network interceptor that wraps its body in ProgressResponseBody,
 * so every value that body passes on reaches the optional progress callback. download checks
 * connectivity and the URL and makes sure the file exists. downloadFile then runs the tagged
 * request as a blocking call on the IO dispatcher and streams the body to disk. cancelDownload and
 * the write loop share the shouldCancel flag: while it is set, downloadFile returns null before
 * sending, and the copy loop stops and deletes the partial file.
 */
package com.quaranix.csd.cosmo.Model

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/***
 * A file downloader managing save states of downloading files
 **/

class FileDownloader (
    val context: Context,
    val url: String,
    val file: File,
    val progress: ((Double) -> Unit)? = null
) {

    /**
     * cancelDownload compares this tag with each call's request tag to pick out this downloader's
     * calls.
     */
    private val FILE_DOWNLOAD_TAG = "FILE_DOWNLOAD_TAG"
    /**
     * Set by cancelDownload, and checked once before the request is sent and again after every
     * buffer read while writing.
     */
    private var shouldCancel = false
    /**
     * With no progress callback, the values are simply dropped; body!! throws if a network
     * response arrives without a body.
     */
    val downloadClient: OkHttpClient = OkHttpClient.Builder()
                                        .addNetworkInterceptor(Interceptor { chain ->
                                            val originalResponse = chain.proceed(chain.request())
                                            originalResponse.newBuilder()
                                                .body(ProgressResponseBody(
                                                    originalResponse.body!!, { progress?.invoke(it) }
                                                ))
                                                .build()
                                        }).build()
    /**
     * The tag lets cancelDownload find this request among the client's queued and running calls.
     * Built on first use, so download's URL check runs before OkHttp parses the URL.
     */
    val request: Request by lazy { Request.Builder()
                                            .url(url)
                                            .tag(FILE_DOWNLOAD_TAG).build() }

    /**
     * Connectivity is checked before the URL, so an offline device gets NoInternetException even
     * for a blank URL. The file is created before the request, so it can exist empty after a
     * failed download.
     */
    suspend fun download(): File? = withContext(Dispatchers.IO) {
        if (!context.isNetworkAvailable()) throw NoInternetException()
        if (url.isBlank()) throw InvalidURLException()
        if (!file.exists())
            file.createNewFile()
        return@withContext downloadFile()
    }

    /**
     * Cancels both queued and running calls that carry the tag.
     */
    fun cancelDownload() {
        shouldCancel = true
        System.out.print("Activated Cancel")
        for (call in downloadClient.dispatcher.queuedCalls()) {
            if (call.request().tag() == FILE_DOWNLOAD_TAG) {
                call.cancel()
                System.out.print("Will cancel from queued calls")

                // Clearing the flag after a matching call is cancelled means it stays set only
                // when no tagged call was queued or running.
                shouldCancel = false
            }
        }

        downloadClient.dispatcher.runningCalls()?.forEach {call ->
            if (call.request().tag() == FILE_DOWNLOAD_TAG) {
                call.cancel()
                System.out.print("Will cancel from running calls")
                shouldCancel = false
            }
        }
    }

    /**
     * Returns null without sending a request when a cancel is already pending. An error status
     * (its response is closed unread) or a missing body throws DownloadFailedException, and a
     * failed or cancelled write throws SaveFailedException.
     */
    private suspend fun downloadFile(): File? = withContext(Dispatchers.IO) {
        if (shouldCancel)
            return@withContext null

        val response = downloadClient.newCall(
            request
        ).execute().let { if (it.isSuccessful) it.body else { it.close(); null } }
            ?: throw DownloadFailedException()
        if (!writeResponseBodyToDisk(response, file)) {
            throw SaveFailedException()
        }
        // Returns the same File passed to the constructor, now holding the downloaded bytes.
        return@withContext file
    }

    /**
     * Copies the body in 4096-byte chunks and overwrites any earlier content, because
     * FileOutputStream opens the file without append. Every failure is reported as false rather
     * than thrown.
     */
    fun writeResponseBodyToDisk(body: ResponseBody, file: File): Boolean {
        try {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val buffer = ByteArray(4096)
                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)
                while (true) {
                    val read = inputStream.read(buffer)
                    // read returns -1 only at the end of the stream.
                    if (read == -1) {
                        break
                    }
                    // A requested cancel stops the write and discards the partial file
                    if (shouldCancel) {
                        inputStream.close()
                        outputStream.close()
                        file.delete()
                        return false
                    }
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
