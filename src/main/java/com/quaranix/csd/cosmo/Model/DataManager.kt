/*
 * Parses three JSON resource files on the IO dispatcher and, only when all three parse to non-null
 * values, installs them as one process-wide DataManager instance. `shared` and `data` throw until
 * a load has succeeded, so callers must await `updateData` or `doInitialRequiredSetup` first. The
 * file also adds helpers for network checks, reading a stream as text and picking a resource URL.
 */
package com.quaranix.csd.cosmo.Model

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

import com.google.gson.Gson
import com.quaranix.csd.cosmo.Model.Swagger.api.model.ContentUpdateResponse
import com.quaranix.csd.cosmo.Model.Swagger.mf.AppLocalizationStructure
import com.quaranix.csd.cosmo.Model.Swagger.mf.DefaultSettings
import com.quaranix.csd.cosmo.Model.Swagger.mf.FileResource

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataManager private constructor(val data: AppDataStructure) {

    companion object {

        private val TAG = "DataManager"

        private lateinit var _sharedInstance: DataManager
        /**
         * Set only after a complete successful load; it stays false after any failure, which keeps
         * `shared` throwing instead of touching an unassigned lateinit.
         */
        private var hasBeenInitialized = false
        val shared: DataManager
            get() {
                if (hasBeenInitialized) {
                    return _sharedInstance
                } else {
                    throw IllegalStateException("Attempted to access share data before initial setup")
                }
            }

        internal val data
            get() = shared.data

        suspend fun updateData(resources: AppResources) = withContext(Dispatchers.IO) {
            Log.d(TAG, "doInitialRequiredSetup");
            try {
                // Each resource is read as text and parsed with its own declared type.
                val appsettings: DefaultSettings? = resources.appSettings.run {
                    Gson().fromJson(this.resourceFile.readText(), this.type)
                }

                val appLocalizationStructure : AppLocalizationStructure? =
                    resources.localizationStructure.run {
                        Gson().fromJson(this.resourceFile.readText(), this.type)
                    }

                val productSelectorVersions : ContentUpdateResponse? =
                    resources.productSelectorVersions.run {
                    Gson().fromJson(this.resourceFile.readText(), this.type)
                }

                // If any result is null, nothing is assigned and any earlier instance stays in
                // place; a later successful call replaces the instance as a whole.
                if(appsettings != null && appLocalizationStructure != null && productSelectorVersions != null) {
                    // Languages are keyed by language code; if two entries share a code, `toMap`
                    // keeps the last one.
                    DataManager._sharedInstance = DataManager(
                        AppDataStructure(
                            appsettings,
                            appLocalizationStructure.appLanguages.map { it.language.languageCode to it }.toMap(),
                            productSelectorVersions
                        )
                    )
                    DataManager.hasBeenInitialized = true
                }

            } catch(e : Exception) {
                // Read and parse errors are only printed, so the caller gets no exception, and
                // only `hasBeenInitialized` shows the failure.
                e.printStackTrace()
            }
        }

        internal suspend fun doInitialRequiredSetup(resources: AppResources) = withContext(Dispatchers.IO){
            updateData(resources)
        }
    }
}



fun Context.isNetworkAvailable() : Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;
    // False when there is no active network.
    return connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
}

fun InputStream.convertToString() = bufferedReader().use { it.readText() }

/**
 * Always resolves to the production URL.
 */
val FileResource.currentURL: String?
    get() = productionURL
