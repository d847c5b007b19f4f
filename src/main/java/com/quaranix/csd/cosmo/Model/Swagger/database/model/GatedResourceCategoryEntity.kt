/*
 * Defines a content category record that ObjectBox stores with a hash index on uuid. Gson fills it
 * from JSON through the serialized names, and Android can pass it between components as a
 * Parcelable. The contentUUIDs list goes into one column through StringListConverter.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order into the constructor, so the two must always change together.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.StringListConverter
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.IndexType

import java.io.Serializable

@Entity
class GatedResourceCategoryEntity(
        @Id
        var id: Long = 0,
        @Index(type = IndexType.HASH)
        var uuid: String = "",
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("locale")
        var locale: String? = null,
        @SerializedName("category_type")
        var categoryType: String? = null,
        @SerializedName("sort_order")
        var sortOrder: Int? = null,
        @SerializedName("is_global")
        var isGlobal: Boolean? = false,
        @SerializedName("is_new")
        var isNew: Boolean = false,
        @SerializedName("gated_content_item_uuids")
        @Convert(converter = StringListConverter::class, dbType = String::class)
        var contentUUIDs: List<String> = listOf()
) : Serializable, Parcelable {

    /**
     * Fields go out in constructor-parameter order, and createFromParcel reads by position only. A
     * field added, removed or reordered here without the same change in Creator shifts every later
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(locale)
        parcel.writeString(categoryType)
        // Nullable values are written as a presence flag followed by the value
        sortOrder.let { if (it==null) parcel.writeInt(0)
                        else {parcel.writeInt(1); parcel.writeInt(it)}}
        // Although isGlobal defaults to false, it stays nullable, so Gson can still leave it null.
        // A present value takes two ints: false writes 1, 0 and true writes 1, 1. Null writes a
        // single 0.
        isGlobal.let { if (it==null) parcel.writeInt(0)
                        else {parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0)}}
        parcel.writeInt(if (isNew) 1 else 0)
        // The list type is non-null, so the matching createStringArrayList()!! in Creator gets a
        // list even when it is empty.
        parcel.writeStringList(contentUUIDs)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GatedResourceCategoryEntity> {
        override fun createFromParcel(parcel: Parcel): GatedResourceCategoryEntity {
            // Each nullable Int or Boolean read consumes one int when absent and two when present.
            // For example, sortOrder 7 was written as 1, 7, so the first readInt sees 1 and the
            // second returns 7.
            return GatedResourceCategoryEntity(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<GatedResourceCategoryEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GatedResourceCategoryEntity> = Creator()
    }
}
