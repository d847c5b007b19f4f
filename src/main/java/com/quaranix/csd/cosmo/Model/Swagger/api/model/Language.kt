/*
 * Holds a language's display name and code as read from JSON by Gson, and passes it between
 * Android components as a Parcel of two strings.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data   class Language(
        // Display name of the language
        @SerializedName("name")
        val languageName: String,
        // Language code, e.g. "en" or "en-US"
        @SerializedName("language_code")
        val languageCode: String
): Serializable, Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Language> = object: Parcelable.Creator<Language> {
            override fun createFromParcel(parcel: Parcel) = Language(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Language>(size)
        }
    }

    /**
     * Reads name then code, the order writeToParcel writes them; a null string in the parcel
     * throws here, since both properties are non-null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(languageName)
        dest.writeString(languageCode)
    }
}
