/*
 * Wraps the per-language ContentStatus entries found under the JSON key languages. When parceled,
 * the list becomes a count followed by each entry in order.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data   class ContentUpdateResponse(
        @SerializedName("languages")
        val languages: List<ContentStatus>
): Serializable, Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContentUpdateResponse> = object: Parcelable.Creator<ContentUpdateResponse> {
            override fun createFromParcel(parcel: Parcel) = ContentUpdateResponse(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ContentUpdateResponse>(size)
        }
    }

    /**
     * Reads the count first, then repeats that many ContentStatus reads. A parcel written with 2
     * languages gives a two-element list, and a count of 0 gives an empty list.
     */
    private constructor(parcel: Parcel) : this(
            mutableListOf<ContentStatus>().apply {
                repeat(parcel.readInt()) {
                    add(ContentStatus.CREATOR.createFromParcel(parcel))
                }
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size must come before the elements, since the reading constructor has no other way
        // to know where the list ends.
        dest.writeInt(languages.size)
        languages.forEach { it.writeToParcel(dest, flags) }
    }
}
