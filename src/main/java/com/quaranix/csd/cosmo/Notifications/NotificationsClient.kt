/*
 * Lazily creates one shared Retrofit instance, pointed at the app's base URL, that converts JSON
 * with Gson.
 */
package com.quaranix.csd.cosmo.Notifications

import com.quaranix.csd.cosmo.Model.AppResources
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NotificationsClient {

    private var retrofit: Retrofit? = null

    fun client(): Retrofit {
        // The client is built only on the first call, so a later change to baseURL is not picked
        // up.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                    .baseUrl(AppResources.baseURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
        }
        return retrofit!!
    }
}
