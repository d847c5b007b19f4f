/*
 * Holds one parsed ProductSelectorData, read from the downloaded resource file when it exists and
 * otherwise from the bundled asset named by resource.fileName. doSetup must run before shared is
 * read, because shared throws IllegalStateException until _shared is assigned. updateData later
 * reloads content in place from the same two sources. Both methods repeat the same load logic, so
 * a change to one path should be mirrored in the other.
 */
package com.quaranix.csd.cosmo.Model

import android.util.Log
import com.google.gson.Gson
import com.quaranix.csd.cosmo.Main.AppContext
import com.quaranix.csd.cosmo.Model.Swagger.api.model.ProductSelectorData

class ProductSelectorContentManager(_content: ProductSelectorData){

    /**
     * Readable from anywhere, but only updateData can replace it, through the private setter.
     */
    var content = _content
    private set

    fun updateData() {
        val resource = AppResources.main.localizedProductSelectorData
        content = if (resource.resourceFile.exists()) {
            // Falls back to the bundled asset when the downloaded file can't be parsed.
            Gson().fromJson<ProductSelectorData>(resource.resourceFile.readText(), resource.type)
                    ?: run {
                        // Reached when Gson returns null, as it does for an empty file.
                        Log.i("AssetResource", "Could not load from file")
                        val stream = AppContext.context.assets.open(resource.fileName)
                        Gson().fromJson<ProductSelectorData>(stream.convertToString(), resource.type)!!
                    }
        } else {
            val stream = AppContext.context.assets.open(resource.fileName)
            // A missing asset makes open throw, and a null parse makes the !! throw.
            Gson().fromJson<ProductSelectorData>(stream.convertToString(), resource.type)!!
        }
    }

    companion object {
        private var _shared: ProductSelectorContentManager? = null

        /**
         * The getter reads _shared on every access, so it always returns the most recent doSetup
         * result.
         */
        val shared get() = _shared ?: throw IllegalStateException(
                "ProductSelectorContentManager.shared was accessed before setup"
        )

        fun doSetup() {
            val resource = AppResources.main.localizedProductSelectorData
            val data = if (resource.resourceFile.exists()) {
                // Falls back to the bundled asset when the downloaded file can't be parsed.
                Gson().fromJson<ProductSelectorData>(resource.resourceFile.readText(), resource.type)
                        ?: run {
                            Log.i("AssetResource", "Could not load from file")
                            val stream = AppContext.context.assets.open(resource.fileName)
                            Gson().fromJson<ProductSelectorData>(stream.convertToString(), resource.type)!!
                        }
            } else {
                val stream = AppContext.context.assets.open(resource.fileName)
                Gson().fromJson<ProductSelectorData>(stream.convertToString(), resource.type)!!
            }
            // Calling doSetup again replaces the whole instance instead of updating it.
            _shared = ProductSelectorContentManager(data)
            Log.d("ProductSelectorContentManager", "Finished loading ")
        }
    }
}
