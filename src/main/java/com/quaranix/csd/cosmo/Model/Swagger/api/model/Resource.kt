package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A generic resource
 */
data class Resource(
        /** The UUID of the Resource */
        @SerializedName("uuid")
        val uuid: String,
        /** The locale of the Resource */
        @SerializedName("locale")
        val locale: String? = null,
        /** The title of the Resource */
        @SerializedName("title")
        val title: String? = null,
        /** The Resource&#39;s sort order */
        @SerializedName("sort_order")
        val sortOrder: Int? = null,
        /** Number of users who marked helpful */
        @SerializedName("helpful_count")
        val helpfulCount: Int? = null,
        /** The url of the Resource */
        @SerializedName("url")
        val url: String? = null,
        /** The media type of the Resource */
        @SerializedName("mime_type")
        val mimeType: String? = null,
        /** The thumbnail URL of the Resource */
        @SerializedName("thumbnail_image_url")
        val thumbnailImageUrl: String? = null,
        /** The timestamp of  when the Resource was last updated */
        @SerializedName("updated_at")
        val updatedAt: String? = null,
        /** The uuid of the associated ProductResourceCategory */
        @SerializedName("product_resource_category_uuid")
        val productResourceCategoryUuid: String? = null,
        /** The uuid of the associated MediaFrameworkAsset, if any */
        @SerializedName("media_framework_asset_uuid")
        val mediaFrameworkAssetUuid: String? = null,
        /** Whether or not the Resource is for deletion on the device */
        @SerializedName("is_deleted")
        var isDeleted: Boolean? = null,
        /** The uuid of the associated user saved item */
        @SerializedName("savedItems")
        val savedItems: MutableList<String>? = null
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order below is the parcel layout, and createFromParcel must read the same fields
     * in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(locale)
        parcel.writeString(title)
        // Nullable values are written as a presence flag followed by the value
        if (sortOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder)
        }
        if (helpfulCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(helpfulCount)
        }
        parcel.writeString(url)
        parcel.writeString(mimeType)
        parcel.writeString(thumbnailImageUrl)
        parcel.writeString(updatedAt)
        parcel.writeString(productResourceCategoryUuid)
        parcel.writeString(mediaFrameworkAssetUuid)
        // This is copied to a local because isDeleted is a var, which Kotlin will not smart-cast
        // after the null check.
        val deleted = isDeleted
        if (deleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The value goes after the presence flag as 1 or 0. So null writes 0, true writes 1
            // then 1, and false writes 1 then 0.
            parcel.writeInt(if (deleted) 1 else 0)
        }
        // A null list is kept as null, because createStringArrayList returns null for it.
        parcel.writeStringList(savedItems)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Resource> = Creator()
    }

    class Creator : Parcelable.Creator<Resource> {
        override fun createFromParcel(parcel: Parcel): Resource {
            // Named arguments are evaluated in the order written, so this order is the read order.
            // Moving one argument shifts every later read. Each nullable number reads its presence
            // flag first and only then its value.
            return Resource(
                    uuid = parcel.readString()!!,
                    locale = parcel.readString(),
                    title = parcel.readString(),
                    sortOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                    helpfulCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    url = parcel.readString(),
                    mimeType = parcel.readString(),
                    thumbnailImageUrl = parcel.readString(),
                    updatedAt = parcel.readString(),
                    productResourceCategoryUuid = parcel.readString(),
                    mediaFrameworkAssetUuid = parcel.readString(),
                    isDeleted = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    savedItems = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Resource?> {
            return arrayOfNulls(size)
        }
    }
}
