/*
 * Maps a media asset between its JSON form, an ObjectBox record and an Android Parcel. Gson fills
 * the constructor properties by their serialized keys. ObjectBox stores them with a hash index on
 * uuid and keeps five relations to other entities. writeToParcel and Creator.createFromParcel
 * carry only the constructor properties, by position, so both must list them in the same order
 * with the same encodings. Relations and the box store reference are not parceled, so an instance
 * rebuilt from a parcel holds only the relation objects that init creates.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.StringListConverter
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.IndexType
import io.objectbox.relation.ToMany

import java.io.Serializable

/**
 * An id of 0 marks an object ObjectBox has not stored yet, and put assigns the real id. categories
 * is kept in a single string column through StringListConverter. searchFilterLocale and isDeleted
 * have no defaults, so every direct constructor call must pass them.
 */
@Entity
class MediaFrameworkAssetEntity(
    @SerializedName("uuid") @Index(type = IndexType.HASH) var uuid: String = "",
    @SerializedName("elastic_id") var elasticId: String? = null,
    @SerializedName("brightcove_test_url") var brightcoveTestUrl: String? = null,
    @SerializedName("preview_url") var previewUrl: String? = null,
    @SerializedName("mime_type") var mimeType: String? = null,
    @SerializedName("last_modified_date") var lastModifiedDate: String? = null,
    @SerializedName("media_type") var mediaType: String? = null,
    @SerializedName("original_url") var originalUrl: String? = null,
    @SerializedName("brightcove_embed_code_web_page_link") var brightcoveEmbedCodeWebPageLink: String? = null,
    @SerializedName("brightcove_video_id") var brightcoveVideoId: String? = null,
    @SerializedName("security") var security: String? = null,
    @SerializedName("original_url_secure") var originalUrlSecure: String? = null,
    @SerializedName("brightcove_video_name") var brightcoveVideoName: String? = null,
    @SerializedName("file_extension") var fileExtension: String? = null,
    @SerializedName("thumbnail_url") var thumbnailUrl: String? = null,
    @SerializedName("image_jpg_1024x1024_url") var imageJpg1024x1024Url: String? = null,
    @SerializedName("categories") @Convert(converter = StringListConverter::class, dbType = String::class) var categories: List<String>? = null,
    @SerializedName("search_filter_locale") var searchFilterLocale: String?,
    @SerializedName("is_deleted") var isDeleted: Boolean?,
    @SerializedName("is_new") var isNew: Boolean = false,
    @Id var id: Long = 0
) : Serializable, Parcelable {

    // Writes the properties in constructor order, because createFromParcel reads them back by
    // position and not by name.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(elasticId)
        parcel.writeString(brightcoveTestUrl)
        parcel.writeString(previewUrl)
        parcel.writeString(mimeType)
        parcel.writeString(lastModifiedDate)
        parcel.writeString(mediaType)
        parcel.writeString(originalUrl)
        parcel.writeString(brightcoveEmbedCodeWebPageLink)
        parcel.writeString(brightcoveVideoId)
        parcel.writeString(security)
        parcel.writeString(originalUrlSecure)
        parcel.writeString(brightcoveVideoName)
        parcel.writeString(fileExtension)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(imageJpg1024x1024Url)
        // A null list is written as a null marker, and createStringArrayList then returns null, so
        // null categories survive the round trip.
        parcel.writeStringList(categories)
        parcel.writeString(searchFilterLocale)
        // A nullable Boolean takes a presence flag and then the value. null writes 0 alone, true
        // writes 1 then 1, and false writes 1 then 0, which lets the reader skip the second int
        // when the flag is 0.
        if (isDeleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeleted!!) 1 else 0)
        }
        // isNew cannot be null, so it takes a single int with no flag.
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeLong(id)
    }

    override fun describeContents() = 0

    // Set by the generated cursor when the entity is put or read; the relations use it.
    @JvmField @Transient var __boxStore: BoxStore? = null

    //RELATIONS
    @Backlink(to = "mediaFrameworkAsset")
    lateinit var savedItems: ToMany<SavedItemEntity>

    @Backlink(to = "mediaFrameworkAsset")
    lateinit var resources: ToMany<ResourceEntity>

    // Unlike savedItems and resources, this relation has no backlink, so it is owned and stored
    // from this side.
    lateinit var categoryNodes: ToMany<CategoryNodeEntity>

    // marketplaceNames and descriptions both target DescriptionEntity. They are separate
    // relations, each backlinked from its own property of DescriptionEntity.
    lateinit var marketplaceNames: ToMany<DescriptionEntity>

    lateinit var descriptions: ToMany<DescriptionEntity>

    // Binds each relation to this instance and its generated property info, so the lateinit fields
    // are set on every construction, including one from createFromParcel.
    init {
        savedItems = ToMany(this, MediaFrameworkAssetEntity_.savedItems)
        resources = ToMany(this, MediaFrameworkAssetEntity_.resources)
        categoryNodes = ToMany(this, MediaFrameworkAssetEntity_.categoryNodes)
        marketplaceNames = ToMany(this, MediaFrameworkAssetEntity_.marketplaceNames)
        descriptions = ToMany(this, MediaFrameworkAssetEntity_.descriptions)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaFrameworkAssetEntity> = Creator()
    }

    class Creator : Parcelable.Creator<MediaFrameworkAssetEntity> {
        /**
         * Kotlin evaluates the arguments left to right, so the reads follow the write order. uuid
         * is always written from a non-null String, which is what the !! on its read relies on.
         */
        override fun createFromParcel(parcel: Parcel): MediaFrameworkAssetEntity {
            return MediaFrameworkAssetEntity(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong())
        }

        /**
         * Returns an empty slot array that the Parcelable machinery fills.
         */
        override fun newArray(size: Int): Array<MediaFrameworkAssetEntity?> {
            return arrayOfNulls(size)
        }
    }

}
