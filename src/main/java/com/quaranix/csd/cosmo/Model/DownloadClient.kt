/*
 * Builds one Retrofit instance with a fixed base URL on the first call, then returns that cached
 * instance on later calls.
 */
package com.quaranix.csd.cosmo.Model

import retrofit2.Retrofit

object DownloadClient {

    fun client(): Retrofit =
        retrofit ?: Retrofit.Builder().run {
            baseUrl("https://s3.amazon.com")
            build()
        }.also {
            retrofit = it
        }

    private var retrofit: Retrofit? = null
}
