/*
 * Holds one comment record whose fields Gson fills from the matching JSON keys, and lets it travel
 * as a Parcel or through Java serialization. Reading a Parcel must take fields in the same order
 * they were written.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data   class Comment(
        @SerializedName("id")
        val id: Int,
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("comment")
        val comment: String,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("gated_content_item_uuid")
        val gatedContentItemUuid: String? = null
): Serializable, Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Comment> = object: Parcelable.Creator<Comment> {
            override fun createFromParcel(parcel: Parcel) = Comment(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Comment>(size)
        }
    }

    /**
     * Reads fields in writeToParcel's order: id, uuid, name, comment, createdAt, then
     * gatedContentItemUuid. A null read back for any of the three required strings throws
     * NullPointerException through !!.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeString(comment)
        // writeString accepts null, so a missing createdAt or gatedContentItemUuid comes back as
        // null.
        dest.writeString(createdAt)
        dest.writeString(gatedContentItemUuid)
    }
}
