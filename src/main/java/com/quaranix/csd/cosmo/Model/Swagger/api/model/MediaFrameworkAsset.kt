package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * This entity contains the raw data to describe a MediaFrameWork asset.
 * @param uuid Unique universal identifier of a MediaFrameWork asset item
 * @param elasticId A unique identifier of the item in Elastic Search
 * @param brightcoveTestUrl The test URL of the brightcove item
 * @param previewUrl The preview URL of the item
 * @param mimeType The Multipurpose Internet Mail Extension identifier of the file.
 * @param lastModifiedDate The date the file was most recently updated.
 * @param description The localized description of the MediaFrameWork asset item
 * @param mediaType The type of the MediaFrameWork asset item
 * @param originalUrl The URL of the original resource
 * @param brightcoveEmbedCodeWebPageLink The embed code of the brightcove item
 * @param brightcoveVideoId The id of the video on brightcove
 * @param security The security value of the item
 * @param originalUrlSecure The Original Url Secure
 * @param marketplaceName The marketplace's localized name to which the MediaFrameWork asset belongs
 * @param brightcoveVideoName The name of the brightcove item
 * @param fileExtension The file extension of the resource
 * @param thumbnailUrl an optional thumbnail
 * @param imageJpg1024x1024Url The URL of the 1024x1024 image version
 * @param searchFilterLocale locale for the search filters
 * @param categories the categories of the item
 * @param resources resources which can be downloaded
 * @param isDeleted model for flagging items as deleted
 * @param savedItems the saved items of the asset
 */
data class MediaFrameworkAsset (
    @SerializedName("uuid") val uuid : String, 
    @SerializedName("elastic_id") val elasticId: String? = null, 
    @SerializedName("brightcove_test_url") val brightcoveTestUrl: String? = null, 
    @SerializedName("preview_url") val previewUrl: String? = null, 
    @SerializedName("mime_type") val mimeType: String? = null, 
    @SerializedName("last_modified_date") val lastModifiedDate: String? = null, 
    @SerializedName("description") val description: List<Description>? = null, 
    @SerializedName("media_type") val mediaType: String? = null, 
    @SerializedName("original_url") val originalUrl: String? = null, 
    @SerializedName("brightcove_embed_code_web_page_link") val brightcoveEmbedCodeWebPageLink: String? = null, 
    @SerializedName("brightcove_video_id") val brightcoveVideoId: String? = null, 
    @SerializedName("security") val security: String? = null, 
    @SerializedName("original_url_secure") val originalUrlSecure: String? = null, 
    @SerializedName("marketplace_name") val marketplaceName: List<Description>? = null, 
    @SerializedName("brightcove_video_name") val brightcoveVideoName: String? = null, 
    @SerializedName("file_extension") val fileExtension: String? = null, 
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null, 
    @SerializedName("image_jpg_1024x1024_url") val imageJpg1024x1024Url: String? = null, 
    @SerializedName("search_filter_locale") var searchFilterLocale: String?, 
    @SerializedName("categories") val categories: List<String>? = null, 
    @SerializedName("resources") val resources: List<String>? = null, 
    @SerializedName("is_deleted") var isDeleted: Boolean?, 
    @SerializedName("savedItems") val savedItems: List<String>? = null
) : Serializable, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaFrameworkAsset> = Creator()
    }

    // Rebuilds an asset from a Parcel written by writeToParcel. It cannot read parcels in any
    // other layout.
    class Creator : Parcelable.Creator<MediaFrameworkAsset> {
        /**
         * Reads must follow the same field order as writeToParcel. uuid is asserted non-null here,
         * so a parcel with null in that slot throws instead of building an asset.
         */
        override fun createFromParcel(parcel: Parcel): MediaFrameworkAsset {
            // Read the fields in the same order writeToParcel wrote them
            return MediaFrameworkAsset(
                // uuid
                // String value packaged in Parcel
                parcel.readString()!!,

                // elastic_id
                // String value packaged in Parcel
                parcel.readString(),

                // brightcove_test_url
                // String value packaged in Parcel
                parcel.readString(),

                // preview_url
                // String value packaged in Parcel
                parcel.readString(),

                // mime_type
                // String value packaged in Parcel
                parcel.readString(),

                // last_modified_date
                // String value packaged in Parcel
                parcel.readString(),

                // description
                // List of objects packaged in Parcel. Use CREATOR.createFromParcel for
                // each of the nested objects and read the nullability rule in this case,
                // the list is null (INT value '0')
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The first int is the presence flag and this second int is the element count,
                    // so the reads match the writer's flag, size, elements layout. For example,
                    // two entries are read as 1, 2 and then two Description entries.
                    MutableList(parcel.readInt()) {
                        // Each element is read with Description.CREATOR, which pairs with the
                        // element's own writeToParcel used by the writer.
                        Description.CREATOR.createFromParcel(parcel)
                    }
                },

                // media_type
                // String value packaged in Parcel
                parcel.readString(),

                // original_url
                // String value packaged in Parcel
                parcel.readString(),

                // brightcove_embed_code_web_page_link
                // String value packaged in Parcel
                parcel.readString(),

                // brightcove_video_id
                // String value packaged in Parcel
                parcel.readString(),

                // security
                // String value packaged in Parcel
                parcel.readString(),

                // original_url_secure
                // String value packaged in Parcel
                parcel.readString(),

                // marketplace_name
                // List of objects packaged in Parcel. Use CREATOR.createFromParcel for
                // each of the nested objects and read the nullability rule in this case,
                // the list is null (INT value '0')
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Same layout as description: flag, count, then that many Description entries.
                    MutableList(parcel.readInt()) {
                        Description.CREATOR.createFromParcel(parcel)
                    }
                },

                // brightcove_video_name
                // String value packaged in Parcel
                parcel.readString(),

                // file_extension
                // String value packaged in Parcel
                parcel.readString(),

                // thumbnail_url
                // String value packaged in Parcel
                parcel.readString(),

                // image_jpg_1024x1024_url
                // String value packaged in Parcel
                parcel.readString(),

                // search_filter_locale
                // String value packaged in Parcel
                parcel.readString(),

                // categories
                // String list packaged in Parcel
                parcel.createStringArrayList(),

                // resources
                // String list packaged in Parcel
                parcel.createStringArrayList(),

                // is_deleted
                // Boolean value packaged in Parcel
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Presence flag first, then the value as 0 or 1. This keeps null, false and
                    // true apart: null is just 0, false is 1, 0, and true is 1, 1.
                    parcel.readInt() != 0
                },

                // savedItems
                // String list packaged in Parcel
                parcel.createStringArrayList()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires for typed arrays.
         */
        override fun newArray(size: Int): Array<MediaFrameworkAsset?> {
            return arrayOfNulls(size)
        }
    }
    // Returns 0, so no special contents such as file descriptors are reported.
    override fun describeContents(): Int {
        return 0
    }
    // Fields must be written in exactly the order createFromParcel reads them, because a Parcel
    // holds no field names. Adding, removing or reordering a field here needs the same change in
    // createFromParcel, or every later read gets the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write each field from the data model object to be parcelable.
        // uuid to put into Parcel
        parcel.writeString(uuid)

        // elastic_id to put into Parcel
        parcel.writeString(elasticId)

        // brightcove_test_url to put into Parcel
        parcel.writeString(brightcoveTestUrl)

        // preview_url to put into Parcel
        parcel.writeString(previewUrl)

        // mime_type to put into Parcel
        parcel.writeString(mimeType)

        // last_modified_date to put into Parcel
        parcel.writeString(lastModifiedDate)

        // description to put  into Parcel
        if(description == null) {
            // Writing 0 with no count marks null. An empty list writes 1 and then a size of 0, so
            // null and empty stay distinct after the round trip.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many Description entries
            // to read.
            parcel.writeInt(description.size)
            description.forEach {
                // description writeToParcel
                it.writeToParcel(parcel, flags)
            }
        }

        // media_type to put into Parcel
        parcel.writeString(mediaType)

        // original_url to put into Parcel
        parcel.writeString(originalUrl)

        // brightcove_embed_code_web_page_link to put into Parcel
        parcel.writeString(brightcoveEmbedCodeWebPageLink)

        // brightcove_video_id to put into Parcel
        parcel.writeString(brightcoveVideoId)

        // security to put into Parcel
        parcel.writeString(security)

        // original_url_secure to put into Parcel
        parcel.writeString(originalUrlSecure)

        // marketplace_name to put  into Parcel
        if(marketplaceName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(marketplaceName.size)
            marketplaceName.forEach {
                // marketplace_name writeToParcel
                it.writeToParcel(parcel, flags)
            }
        }

        // brightcove_video_name to put into Parcel
        parcel.writeString(brightcoveVideoName)

        // file_extension to put into Parcel
        parcel.writeString(fileExtension)

        // thumbnail_url to put into Parcel
        parcel.writeString(thumbnailUrl)

        // image_jpg_1024x1024_url to put into Parcel
        parcel.writeString(imageJpg1024x1024Url)

        // search_filter_locale to put into Parcel
        parcel.writeString(searchFilterLocale)

        // categories to put  into Parcel
        parcel.writeStringList(categories)

        // resources to put  into Parcel
        parcel.writeStringList(resources)

        // is_deleted to put into Parcel
        if(isDeleted == null) {
            // Null writes only the flag. The reader checks the flag before reading a second int,
            // so this does not shift later fields.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isDeleted is a nullable var, so it is compared with true rather than smart-cast
            // inside this branch.
            parcel.writeInt(if (isDeleted == true) 1 else 0)
        }

        // savedItems to put  into Parcel
        parcel.writeStringList(savedItems)
    }
}
