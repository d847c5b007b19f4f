package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * gatedContentItemUuids is non-null and defaults to an empty list, so no presence flag is written
 * for it.
 */
data class GatedResourceCategory (

        /* Unique identifier represented by a UUID. */
        @SerializedName("uuid")
        val uuid: kotlin.String,

        /**
         * The name of the category that a gated content item belongs to.
         *
         */
        @SerializedName("name")
        val name: kotlin.String? = null,

        /**
         * Which locale a content item applies to.
         *
         */
        @SerializedName("locale")
        val locale: kotlin.String? = null,

        /**
         * This describes what kind of gated content will show up.
         *
         */
        @SerializedName("category_type")
        val categoryType: kotlin.String? = null,

        /* Sort order used for the position of the category. */
        @SerializedName("sort_order")
        val sortOrder: kotlin.Int? = null,

        /* Whether a category is globally available */
        @SerializedName("is_global")
        val isGlobal: kotlin.Boolean? = null,

        /* The uuids of gated content items that belong to this category */
        @SerializedName("gated_content_item_uuids")
        val gatedContentItemUuids: kotlin.collections.List<kotlin.String> = emptyList()

): Serializable, Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(uuid)
                out.writeString(name)
                out.writeString(locale)
                out.writeString(categoryType)

                if (sortOrder == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(sortOrder)
                }

                // A nullable Boolean is stored as a presence flag and then 1 or 0. On read, any
                // non-zero second int becomes true. For example, false writes 1, 0, while null
                // writes a single 0.
                if (isGlobal == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(if (isGlobal) 1 else 0)
                }

                // The list is never null here, so createStringArrayList on read returns a list and
                // the !! holds.
                out.writeStringList(gatedContentItemUuids)
        }

        companion object {

                /*
                 * Next to the @JvmField annotation, CREATOR inside a companion object will result in a static field called CREATOR in this class.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<GatedResourceCategory> = Creator()
        }

        class Creator : Parcelable.Creator<GatedResourceCategory> {
                override fun createFromParcel(parcel: Parcel) : GatedResourceCategory {
                        // Arguments are read in the exact order writeToParcel writes the fields.
                        return GatedResourceCategory(
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                parcel.createStringArrayList()!!

                        )
                }

                override fun newArray(size: Int): Array<GatedResourceCategory?> {
                        return arrayOfNulls(size)
                }
        }
}
