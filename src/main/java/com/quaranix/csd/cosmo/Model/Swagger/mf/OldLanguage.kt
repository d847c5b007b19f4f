/*
 * Holds a language name and code that Gson fills from the listed JSON keys. It moves between
 * Android components as a Parcel by writing the two strings and reading them back in that same
 * order. getAsLanguage converts it to the API Language model.
 */
package com.quaranix.csd.cosmo.Model.Swagger.mf

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Language

import java.io.Serializable

import kotlin.jvm.JvmField

data class OldLanguage(
    @SerializedName("languageName")
    val languageName: String,
    @SerializedName("languageCode")
    val languageCode: String) : Serializable, Parcelable {

    /**
     * Passes the name and then the code by position to Language's constructor, so that
     * constructor's parameter order must match.
     */
    fun getAsLanguage(): Language {
        return Language(languageName, languageCode)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(languageName)
        parcel.writeString(languageCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OldLanguage> = Creator()
    }

    class Creator : Parcelable.Creator<OldLanguage> {
        override fun createFromParcel(parcel: Parcel): OldLanguage {
            return OldLanguage(
                    languageName = parcel.readString()!!,
                    languageCode = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OldLanguage?> {
            return arrayOfNulls(size)
        }
    }


}
