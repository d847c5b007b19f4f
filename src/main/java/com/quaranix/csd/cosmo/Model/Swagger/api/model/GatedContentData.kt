/*
 * Bundles resource categories, all resources and an optional list of allowed category uuids,
 * parsed by Gson and passed through an Android Parcel. Each list of nested objects is flattened as
 * a count followed by each element's own writeToParcel output. Creator rebuilds a list by reading
 * the count and calling the element type's CREATOR that many times.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class GatedContentData(
    @SerializedName("categories") val categories: List<GatedResourceCategory>,
    @SerializedName("all_items") val allItems: List<GatedResource>,
    @SerializedName("allowed_category_uuids") val allowedCategoryUuids: List<String>? = null
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come before the entries because the reader uses it to know how many to
        // rebuild. With two categories the parcel holds 2 and then two category records, while an
        // empty list writes only 0.
        parcel.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(parcel, flags)
        }
        parcel.writeInt(allItems.size)
        for (item in allItems) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(allowedCategoryUuids)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GatedContentData> = Creator()
    }

    class Creator : Parcelable.Creator<GatedContentData> {
        override fun createFromParcel(parcel: Parcel): GatedContentData {
            // Entries are written without null markers, so read them back one by one
            val categoryCount = parcel.readInt()
            val categories = ArrayList<GatedResourceCategory>(categoryCount)
            for (index in 0 until categoryCount) {
                categories.add(GatedResourceCategory.CREATOR.createFromParcel(parcel))
            }
            val itemCount = parcel.readInt()
            val allItems = ArrayList<GatedResource>(itemCount)
            for (index in 0 until itemCount) {
                allItems.add(GatedResource.CREATOR.createFromParcel(parcel))
            }
            // The uuid list was written last, so it is read only after both nested lists have been
            // consumed.
            return GatedContentData(categories, allItems, parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<GatedContentData?> {
            return arrayOfNulls(size)
        }
    }

}
