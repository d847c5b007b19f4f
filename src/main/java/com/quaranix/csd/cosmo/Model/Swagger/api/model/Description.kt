/*
 * Holds a localized description with optional lists of product strings, mapped from JSON by Gson
 * and copied through an Android Parcel field by field in declaration order.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A localized description.
 * @param locale Locale of the description.
 * @param value Full description.
 */
data class Description(

    @SerializedName("locale") val locale: String,
    @SerializedName("value") val value: String,
    @SerializedName("descriptionProducts") val descriptionProducts: List<String>? = null,
    @SerializedName("marketplaceNameProducts") val marketplaceNameProducts: List<String>? = null

) : Serializable, Parcelable {

    /**
     * locale and value are non-null, so they are written without a flag. The two lists may be
     * null, and writeStringList records that for the reader.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locale)
        parcel.writeString(value)
        parcel.writeStringList(descriptionProducts)
        parcel.writeStringList(marketplaceNameProducts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Description> = Creator()
    }

    class Creator : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            // Reads the strings and lists back in the order writeToParcel wrote them. The non-null
            // assertions fail if the parcel holds null where locale or value should be.
            return Description(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }

}
