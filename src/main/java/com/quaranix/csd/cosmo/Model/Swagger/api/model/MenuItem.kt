/*
 * Holds four image URL strings read from snake_case JSON keys by Gson, and can be passed between
 * Android components as either a Parcelable or a Serializable.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class MenuItem(
    @SerializedName("applications_image_url")
    val applicationsImageUrl:String,
    @SerializedName("categories_image_url")
    val categoriesImageUrl:String,
    @SerializedName("product_library_image_url")
    val productLibraryImageUrl:String,
    @SerializedName("gated_content_image_url")
    val gatedContentImageUrl: String
) : Serializable, Parcelable {

    /**
     * The empty companion object lets callers attach companion extension functions to MenuItem.
     */
    companion object
}
