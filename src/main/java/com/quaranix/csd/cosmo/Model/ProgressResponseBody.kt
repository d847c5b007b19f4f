/*
 * Wraps an OkHttp response body so that reads report download progress. source() lazily builds one
 * buffered source over a forwarding source that counts bytes and passes the fraction read so far
 * to the callback, while length and type come straight from the wrapped body.
 */
package com.quaranix.csd.cosmo.Model

import java.io.IOException

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
    val responseBody: ResponseBody,
    val progressCallback: (Double)->Unit

) : ResponseBody() {

    var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {

        // The source is cached so that repeated calls share one stream and one byte counter.
        if (bufferedSource == null) {
            bufferedSource = source(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }

    fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                val fullyRead = bytesRead == -1L
                // The final read returns -1 and adds nothing, so the callback fires once more with
                // the same total.
                totalBytesRead += if (fullyRead) 0 else bytesRead
                // For example, 512 bytes read of a 2048-byte body gives 0.25.
                val progress  = totalBytesRead.toDouble() / responseBody.contentLength().toDouble()
                progressCallback.invoke(progress)
                return bytesRead
            }
        }
    }
}
