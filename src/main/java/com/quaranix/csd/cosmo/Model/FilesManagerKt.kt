@file:JvmName("FilesManagerKt")

package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Main.FileUtility
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import java.io.File

/**
 * The path comes only from the URL, so the same URL always maps to the same file.
 */
val ResourceEntity.savedFile: File?
    get() = FilesManager.fileForURL(url)

/**
 * originalUrlSecure is used only when originalUrl is null, not when it is empty.
 */
val MediaFrameworkAssetEntity.savedFile: File?
    get() = FilesManager.fileForURL(originalUrl ?: originalUrlSecure)

val GatedResourceEntity.savedFile: File?
    get() = FilesManager.fileForURL(url)

/**
 * A null receiver gives null.
 */
val String?.fileSafeURL: String?
    get() = this?.let { FileUtility.fileSafeFilename(it, "") }
