/*
 * Maps a resource category between JSON, an ObjectBox record and a Parcel. Gson keys name the
 * fields, and uuid has a hash index. writeToParcel and Creator share one positional parcel layout.
 * The category links to many ResourceEntity objects through their resourceCategory relation, and
 * to one ProductEntity.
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
 * productUuid holds the product key as it arrives from JSON. productId is a plain long that
 * ObjectBox uses as the target id of the product ToOne.
 */
@Entity
class ResourceCategoryEntity(
    @SerializedName("uuid") @Index(type = IndexType.HASH) var uuid: String = "",
    @SerializedName("name") var name: String? = null,
    @SerializedName("locale") var locale: String? = null,
    @SerializedName("category_type") var categoryType: String? = null,
    @SerializedName("sort_order") var sortOrder: Int? = null,
    @SerializedName("is_global") var isGlobal: Boolean? = null,
    @SerializedName("product_uuid") var productUuid: String? = null,
    @SerializedName("is_deleted") var isDeleted: Boolean?,
    var productId: Long = 0,
    @Id var id: Long = 0

) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(locale)
        parcel.writeString(categoryType)
        // sortOrder uses a presence flag: 5 writes 1 then 5, while null writes only 0, so the
        // reader reads one int.
        if (sortOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder!!)
        }
        // isGlobal and isDeleted follow the same flag scheme, with the value written as 1 or 0.
        if (isGlobal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isGlobal!!) 1 else 0)
        }
        parcel.writeString(productUuid)
        if (isDeleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeleted!!) 1 else 0)
        }
        // Parceling productId keeps the linked product's id, although the ToOne object itself is
        // not written.
        parcel.writeLong(productId)
        parcel.writeLong(id)
    }

    override fun describeContents() = 0

    // Set by the generated cursor when the entity is put or read; the relations use it.
    @JvmField @Transient var __boxStore: BoxStore? = null

    //RELATIONS
    @Backlink(to = "resourceCategory")
    lateinit var resources: ToMany<ResourceEntity>

    lateinit var product: ToOne<ProductEntity>

    /**
     * Builds both relations against this instance so they exist after any constructor, including a
     * parcel rebuild.
     */
    init {
        resources = ToMany(this, ResourceCategoryEntity_.resources)
        product = ToOne(this, ResourceCategoryEntity_.product)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceCategoryEntity> = Creator()
    }

    class Creator : Parcelable.Creator<ResourceCategoryEntity> {
        override fun createFromParcel(parcel: Parcel): ResourceCategoryEntity {
            // Reads in write order. Each nullable field reads its flag first and reads a second
            // int only when the flag is nonzero.
            return ResourceCategoryEntity(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong())
        }

        /**
         * Returns an array of nulls for the Parcelable machinery to fill.
         */
        override fun newArray(size: Int): Array<ResourceCategoryEntity?> {
            return arrayOfNulls(size)
        }
    }

}
