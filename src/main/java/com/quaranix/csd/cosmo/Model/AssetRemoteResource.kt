package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Main.AppContext
import java.io.File
import java.lang.reflect.Type

public class AssetRemoteResource<ResourceType> (fileName: String, val remoteURL: String, type: Type) : AssetResource<ResourceType>(fileName, type) {

    /**
     * Downloads into a new temp file in the cache directory, deleted afterwards; when the download
     * yields null, nothing is saved.
     */
    suspend fun download(copyPolicy: CopyPolicy) {
        val tempFile = File.createTempFile("temp", ".json", AppContext.context.cacheDir)
        val downloader = FileDownloader(AppContext.context, remoteURL, tempFile)

        try {
            downloader.download()?.readText()?.let { save(it, copyPolicy) }
        } finally {
            tempFile.delete()
        }
    }
}
