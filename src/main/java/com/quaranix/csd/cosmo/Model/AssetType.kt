/*
 * Maps file-type strings from content records to asset kinds and gives each kind an icon drawable
 * and an overlay label. The from function accepts short names, file extensions and MIME types
 * alike, and falls back to NOT_FOUND for null or unrecognized values. The three entity extensions
 * pass each record's mimeType through it.
 */
package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity

enum class AssetType(val value: String) {
    NOT_FOUND("unknown"),
    PDF("pdf"),
    WEB_LINK("link"),
    VIDEO("video"),
    IMAGE("image"),
    HELP("help"),
    COMPASS("compass");

    /**
     * NOT_FOUND shares the help icon with HELP.
     */
    internal val iconImageResource: Int
        get() {
            return when (this) {
                NOT_FOUND -> R.drawable.help_circle_outline
                HELP -> R.drawable.help_circle_outline
                PDF -> R.drawable.file_pdf_box
                WEB_LINK -> R.drawable.link_icon
                VIDEO -> R.drawable.video_icon
                IMAGE -> R.drawable.ic_menu_gallery
                COMPASS -> R.drawable.compass
            }
        }

    /**
     * Wraps the drawable id through ImageType.from for callers that need an image value.
     */
    internal val iconImage: ImageType
        get() = ImageType.from(iconImageResource)

    val imageOverlayText: String
        get() {
            return when (this) {
                NOT_FOUND -> ""
                PDF -> "PDF"
                WEB_LINK -> "LINK"
                VIDEO -> "VIDEO"
                IMAGE -> "IMAGE"
                HELP -> "HELP"
                // COMPASS items carry the same label as web links.
                COMPASS -> "LINK"
            }
        }

    companion object {
        fun from(fileType: String?): AssetType {
            if (fileType == null) {
                return NOT_FOUND
            }

            // Matching is case-sensitive: "PDF" is listed explicitly, but "JPG" or "Video/MP4"
            // fall through to NOT_FOUND; "application/octet-stream" is treated as video.
            return when (fileType) {
                "help" -> HELP
                "link" -> WEB_LINK
                "text/html" -> WEB_LINK
                "pdf",
                "PDF",
                "application/pdf" -> PDF
                "gif", "jpg", "jpeg", "png", "bmp" -> IMAGE
                "m4v", "mp4", "video/mp4", "application/octet-stream", "video/x-ms-wmv", "video" -> VIDEO
                "compass" -> COMPASS
                else -> NOT_FOUND
            }
        }
    }
}

val ResourceEntity.assetTypeValue: AssetType
    get() = AssetType.from(mimeType)

val MediaFrameworkAssetEntity.assetTypeValue: AssetType
    get() = AssetType.from(mimeType)

val GatedResourceEntity.assetTypeValue: AssetType
    get() = AssetType.from(mimeType)
