package com.quaranix.csd.cosmo.Model

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Retrofit GET that takes its whole request address from the fileUrl parameter.
 */
interface FileDownloadInterface {
    @GET
    fun downloadFileWithDynamicUrlSync(@Url fileUrl: String): Call<ResponseBody>
}
