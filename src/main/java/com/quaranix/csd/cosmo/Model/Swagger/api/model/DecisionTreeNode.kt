/*
 * Holds one tree node parsed by Gson from JSON, where children and parent are linked by uuid
 * strings rather than object references, and carries it through an Android Parcel. A Parcel stores
 * no field names, so writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order and format.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DecisionTreeNode(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("sort_order") val sortOrder: Int? = null,
    @SerializedName("icon_image_url") val iconImageUrl: String? = null,
    @SerializedName("banner_image_url") val bannerImageUrl: String? = null,
    @SerializedName("child_node_uuids") val childNodeUuids: List<String>? = null,
    @SerializedName("parent_node_uuid") val parentNodeUuid: String? = null,
    @SerializedName("is_deleted") var isDeleted: Boolean?,
    @SerializedName("product_assignments") val productAssignments: List<String>? = null
) : Serializable, Parcelable {

    /**
     * Nullable Int and Boolean fields are written as a presence flag followed by the value. A
     * missing sortOrder takes one slot (0), while sortOrder 5 takes two (1, 5).
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(locale)
        parcel.writeString(title)
        if (sortOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder)
        }
        parcel.writeString(iconImageUrl)
        parcel.writeString(bannerImageUrl)
        // A null list is recorded by the Parcel itself and read back as null by
        // createStringArrayList, so no flag is written here.
        parcel.writeStringList(childNodeUuids)
        parcel.writeString(parentNodeUuid)
        if (isDeleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isDeleted true becomes the pair 1, 1, and false becomes 1, 0.
            parcel.writeInt(if (isDeleted!!) 1 else 0)
        }
        parcel.writeStringList(productAssignments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DecisionTreeNode> = Creator()
    }

    class Creator : Parcelable.Creator<DecisionTreeNode> {
        override fun createFromParcel(parcel: Parcel): DecisionTreeNode {
            // Arguments are read in the order writeToParcel wrote them. For each flagged field the
            // first readInt is the flag, and the value is read only when the flag is non-zero.
            return DecisionTreeNode(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<DecisionTreeNode?> {
            return arrayOfNulls(size)
        }
    }

}
