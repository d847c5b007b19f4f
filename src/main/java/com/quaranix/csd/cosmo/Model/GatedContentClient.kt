/*
 * Lazily builds one Retrofit instance, with Gson for bodies and AppResources.baseURL as the base,
 * and returns that same instance on each later call.
 */
package com.quaranix.csd.cosmo.Model

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object GatedContentClient {

    private var retrofit: Retrofit? = null
    fun client(): Retrofit {


        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                    .baseUrl(AppResources.baseURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
        }
        return retrofit!!
    }
}
