/*
 * Sends file downloads to a full URL through a single Retrofit interface built once from the
 * download client. Each call returns an unexecuted Call that the caller must run.
 */
package com.quaranix.csd.cosmo.Model

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Url

class FileDownloadAPI {

    companion object {
        private val fileInterface: FileDownloadInterface =
            DownloadClient.client().create(FileDownloadInterface::class.java)

        fun downloadFileWithDynamicUrlSync(@Url fileUrl: String): Call<ResponseBody> {
            return fileInterface.downloadFileWithDynamicUrlSync(fileUrl)
        }
    }
}
