/*
 * Stores a resource record that Gson fills from JSON keys and ObjectBox persists, and lets it be
 * passed between Android components as a Parcelable. The constructor parameters hold the scalar
 * fields. The init block wires two ToOne links, to a media asset and a resource category, and a
 * ToMany of saved items that point back at this resource. writeToParcel and
 * Creator.createFromParcel must write and read the same fields in the same order. The relation
 * holders and the box store are not parcelled; init rebuilds the holders on the receiving side.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.IndexType
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

import java.io.Serializable

/**
 * uuid has a hash index, which serves equality lookups by uuid. isDeleted has no default, so every
 * caller must pass it, even as null.
 */
@Entity
class ResourceEntity (
    @SerializedName("uuid") @Index(type = IndexType.HASH) var uuid : String = "",
    @SerializedName("locale") var locale : String? = null,
    @SerializedName("title") var title : String? = null,
    @SerializedName("sort_order") var sortOrder : Int? = null,
    @SerializedName("helpful_count") var helpfulCount : Int? = null,
    @SerializedName("url") var url : String? = null,
    @SerializedName("mime_type") var mimeType : String? = null,
    @SerializedName("thumbnail_image_url") var thumbnailImageUrl : String? = null,
    @SerializedName("updated_at") var updatedAt : String? = null,
    @SerializedName("product_resource_category_uuid") var productResourceCategoryUuid : String? = null,
    @SerializedName("media_framework_asset_uuid") var mediaFrameworkAssetUuid : String? = null,

    var resourceCategoryId : Long= 0L,

    var mediaFrameworkAssetId : Long= 0L,

    @SerializedName("is_deleted") var isDeleted : Boolean?,
    @SerializedName("is_new") var isNew : Boolean = false,
    @Id var id: Long = 0L) : Serializable, Parcelable {
    // Set by the generated cursor when the entity is put or read; the relations use it.
    @JvmField @Transient var __boxStore: BoxStore? = null

    // Relations are initialised when the entity is constructed.
    @Backlink(to = "resource")
    lateinit var savedItems: ToMany<SavedItemEntity>
    lateinit var mediaFrameworkAsset: ToOne<MediaFrameworkAssetEntity>
    lateinit var resourceCategory : ToOne<ResourceCategoryEntity>

    init {
        // savedItems has no link of its own: it lists the SavedItemEntity rows whose resource
        // ToOne targets this entity.
        savedItems = ToMany(this, ResourceEntity_.savedItems)
        mediaFrameworkAsset = ToOne(this, ResourceEntity_.mediaFrameworkAsset)
        resourceCategory = ToOne(this, ResourceEntity_.resourceCategory)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(locale)
        parcel.writeString(title)
        // Each nullable Int is written as a presence flag and then the value. A sortOrder of 5
        // gives 1, 5, and null gives just 0. The reader reads the flag before it decides whether
        // to read a second int.
        if (sortOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder!!)
        }
        if (helpfulCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(helpfulCount!!)
        }
        parcel.writeString(url)
        parcel.writeString(mimeType)
        parcel.writeString(thumbnailImageUrl)
        parcel.writeString(updatedAt)
        parcel.writeString(productResourceCategoryUuid)
        parcel.writeString(mediaFrameworkAssetUuid)
        parcel.writeLong(resourceCategoryId)
        parcel.writeLong(mediaFrameworkAssetId)
        // When set, isDeleted takes two ints: 1, then 1 for true or 0 for false. When null it
        // takes a single 0, while isNew always takes exactly one int.
        if (isDeleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeleted!!) 1 else 0)
        }
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceEntity> = Creator()
    }

    class Creator : Parcelable.Creator<ResourceEntity> {
        override fun createFromParcel(parcel: Parcel): ResourceEntity {
            // The arguments follow the writeToParcel order, and adding a field on one side only
            // would shift every later read. uuid is written non-null, so the !! only restores the
            // non-null type.
            return ResourceEntity(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<ResourceEntity?> {
            return arrayOfNulls(size)
        }
    }
}
