package com.quaranix.csd.cosmo.Model

import android.util.Log
import com.google.gson.Gson
import com.quaranix.csd.cosmo.Main.AppContext
import java.io.File
import java.lang.reflect.Type

/**
 * Resources track updates from an internet server and incorporate them into an Asset.
 *
 * This is a generalization of the workflow used to receive static content from the Product Selector endpoints or the localization endpoints.
 * In this workflow we check for updates in the asset store and if they are new we update our known assets, load the resource and decode the data.
 */
public open class AssetResource<ResourceType> (val fileName: String, val type: Type) {

    /** The location of downloaded resource files */
    protected val resourcesDir: File
        get() {
            // mkdirs runs on every access so the directory exists before files are written into
            // it.
            val result = File(AppContext.context.filesDir, "/resources")
            result.mkdirs()
            return result
        }

    /**
     * Fixed at construction; the directory is created at that point.
     */
    val resourceFile : File = File(resourcesDir, fileName)

    /**
     * The result type comes from type, not T; Gson returns null for empty input.
     */
    inline fun <reified T : ResourceType> decodeResource(json:String) : T? {
        return Gson().fromJson(json, type)
    }

    inline fun <reified T : ResourceType> loadFromAssets() : T {
        val jsonString = AppContext.context.assets.open(fileName).convertToString()
        // Throws if the bundled asset decodes to null, such as an empty file.
        return Gson().fromJson(jsonString, type)!!
    }

    inline fun <reified T : ResourceType> loadFromFile() : T? {
        val jsonString = resourceFile.readText()
        return Gson().fromJson(jsonString, type)
    }

    /** If no downloaded feed exists, load one from the app bundle. */
    inline fun <reified T : ResourceType> decodeResource() : T {
        if (resourceFile.exists()) {
            // Only a null decode, such as an empty file, falls back to the bundled asset;
            // malformed JSON throws instead.
            return decodeResource<T>(resourceFile.readText()) ?: run {
                Log.i("AssetResource", "Could not load from file")
                val jsonString = AppContext.context.assets.open(fileName).convertToString()
                Gson().fromJson(jsonString, type)!!
            }
        } else {
            val jsonString = AppContext.context.assets.open(fileName).convertToString()
            return Gson().fromJson(jsonString, type)!!
        }
    }

    fun save(resource: ResourceType, copyPolicy: CopyPolicy) {
        return save(Gson().toJson(resource, type), copyPolicy)
    }

    fun save(json:String, copyPolicy: CopyPolicy) {
        // OnlyWhenNew never overwrites an existing file.
        if (copyPolicy is CopyPolicy.OnlyWhenNew && resourceFile.exists()) {
            return
        }

        // ManualCompare writes only when comparison(old, new) returns true; with no file yet it
        // always writes.
        if (resourceFile.exists() && copyPolicy is CopyPolicy.ManualCompare) {
            val oldData = resourceFile.readText()

            if (!copyPolicy.comparison(oldData, json)) {
                return
            }
        }

        // Does nothing if the file exists; writeText then replaces the whole content.
        resourceFile.createNewFile()
        resourceFile.writeText(json)
    }
}
