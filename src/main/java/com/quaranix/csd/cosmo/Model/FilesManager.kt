/*
 * Maps URLs to files in a private app directory and downloads into them. fileForURL turns a URL
 * into a file name through the fileSafeURL extension. The savedFile extension properties of three
 * entity types use it to resolve their URL fields to files in that directory. downloadFile fetches
 * through a Retrofit call from FileDownloadAPI under a 60-second timeout and streams the body with
 * writeResponseBodyToDisk. It returns the target file only when both the fetch and the write
 * succeed.
 */
package com.quaranix.csd.cosmo.Model

import android.content.Context
import android.net.Uri
import com.quaranix.csd.cosmo.Main.AppContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.ResponseBody
import retrofit2.Call
import com.quaranix.csd.cosmo.Main.FileUtility
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity

/***
 * Saves downloaded media files in the app's media folder.
 */

object FilesManager
{
    private const val assetFolderName = "media"

    // Only builds a path and creates nothing on disk; a null URL gives null.
    fun fileForURL(url: String?): File?
    {
        val directory = AppContext.context.getDir(assetFolderName, Context.MODE_PRIVATE)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val fileSafeURL = url.fileSafeURL

        return fileSafeURL?.let { File(directory, it) }

    }

    // Returns null on timeout, on an error status or empty body, when the write fails, and when
    // any exception is thrown.
    suspend fun downloadFile(uri: Uri, toFile: File) : File? = withContext(Dispatchers.IO){
        val URLtoDownload = uri.toString()

        // 60000 ms is 60 seconds; when the limit is reached, the block's result is replaced by
        // null.
        withTimeoutOrNull(60000)
        {
            var resultFile : File? = null
            val downloadCall: Call<ResponseBody> = FileDownloadAPI.downloadFileWithDynamicUrlSync(URLtoDownload)

            try {

                val response = downloadCall.execute()
                if (response.isSuccessful && response.body() != null) {

                    if (writeResponseBodyToDisk(response.body()!!, toFile)) {
                        resultFile = toFile
                    } else {
                        println("File at $URLtoDownload retrieved successfully, but could not save.")
                    }
                } else {
                    println("Error retrieving $URLtoDownload - server returned error info or empty content.")
                }
            }
            catch (err : Exception)
            {
                err.printStackTrace()
            }
            resultFile
        }
    }

    // Only IOException is caught here; any other exception reaches the catch in downloadFile.
    private fun writeResponseBodyToDisk(body: ResponseBody, file: File): Boolean {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        return try {
            try {
                val buffer = ByteArray(4096)

                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)

                while (true) {
                    val read = inputStream.read(buffer)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(buffer, 0, read)
                }

                outputStream.flush()

                true
            } catch (e: IOException) {
                false
            } finally {
                // Both streams are closed on success and on failure; a stream that was never
                // opened is skipped.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            false
        }
    }
}

val ResourceEntity.savedFile: File?
    get() = FilesManager.fileForURL(url)

/**
 * originalUrl is used when present; originalUrlSecure is used only when originalUrl is null.
 */
val MediaFrameworkAssetEntity.savedFile: File?
    get() = FilesManager.fileForURL(originalUrl ?: originalUrlSecure)

val GatedResourceEntity.savedFile: File?
    get() = FilesManager.fileForURL(url)

/**
 * A null string stays null; otherwise FileUtility.fileSafeFilename produces the name.
 */
val String?.fileSafeURL: String?
    get() = this?.let { FileUtility.fileSafeFilename(it, "") }
