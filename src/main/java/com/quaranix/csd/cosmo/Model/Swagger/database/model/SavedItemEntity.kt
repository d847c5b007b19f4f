/*
 * Records one saved entry with an optional added time. ToOne holders link it to a folder, a
 * resource, a gated resource, a product assignment and a media asset, and it can be parcelled for
 * passing between components. Only addedDate, the five Long id fields and id are written to the
 * parcel, in the order createFromParcel reads them back. The ToOne holders are rebuilt by init.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

import java.io.Serializable

@Entity
class SavedItemEntity (
    @SerializedName("addedDate") var addedDate : Double? = null,

    var folderId : Long= 0L,
    var mediaFrameworkAssetId : Long= 0L,
    var resourceId : Long = 0L,
    var productAssignmentId : Long= 0L,
    var gatedResourceId : Long = 0L,

    @Id var id: Long = 0L): Serializable, Parcelable {
    // Set by the generated cursor when the entity is put or read; the relations use it.
    @JvmField @Transient var __boxStore: BoxStore? = null

    // Relations are initialised when the entity is constructed.
    lateinit var gatedResource: ToOne<GatedResourceEntity>
    lateinit var productAssignment : ToOne<ProductAssignmentEntity>
    /**
     * ResourceEntity.savedItems is a backlink over resource, and SavedItemFolderEntity.items is a
     * backlink over folder. Setting these two targets is what adds the item to those lists.
     */
    lateinit var resource : ToOne<ResourceEntity>
    lateinit var mediaFrameworkAsset : ToOne<MediaFrameworkAssetEntity>
    lateinit var folder : ToOne<SavedItemFolderEntity>

    init {
        gatedResource = ToOne(this, SavedItemEntity_.gatedResource)
        productAssignment = ToOne(this, SavedItemEntity_.productAssignment)
        resource = ToOne(this, SavedItemEntity_.resource)
        mediaFrameworkAsset = ToOne(this, SavedItemEntity_.mediaFrameworkAsset)
        folder = ToOne(this, SavedItemEntity_.folder)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // addedDate is flagged like the nullable ints elsewhere: 1 and then the double when set, a
        // single 0 when null.
        if (addedDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(addedDate!!)
        }
        parcel.writeLong(folderId)
        parcel.writeLong(mediaFrameworkAssetId)
        parcel.writeLong(resourceId)
        parcel.writeLong(productAssignmentId)
        parcel.writeLong(gatedResourceId)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedItemEntity> = Creator()
    }

    class Creator : Parcelable.Creator<SavedItemEntity> {
        override fun createFromParcel(parcel: Parcel): SavedItemEntity {
            // Reads the flag first, then the six longs in the order they were written, with id
            // last.
            return SavedItemEntity(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<SavedItemEntity?> {
            return arrayOfNulls(size)
        }
    }
}
