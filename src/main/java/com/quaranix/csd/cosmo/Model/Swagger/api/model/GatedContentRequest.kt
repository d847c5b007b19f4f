/*
 * Carries a single pin code as a request body, mapped to the pin_code JSON key by Gson, and passes
 * it through an Android Parcel as one string.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GatedContentRequest(
    @SerializedName("pin_code") val pinCode: String
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pinCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GatedContentRequest> = Creator()
    }

    class Creator : Parcelable.Creator<GatedContentRequest> {
        override fun createFromParcel(parcel: Parcel): GatedContentRequest {
            // The pin code is the only value in the parcel, and the non-null assertion fails if a
            // null string is read back.
            return GatedContentRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GatedContentRequest?> {
            return arrayOfNulls(size)
        }
    }

}
