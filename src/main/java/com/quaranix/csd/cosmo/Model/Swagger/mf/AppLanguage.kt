/*
 * Pairs a language record with that language's string table and carries both through Gson, Java
 * serialization and Android parcels, with Gson filling each field from the JSON key of the same
 * name.
 */
package com.quaranix.csd.cosmo.Model.Swagger.mf

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AppLanguage (

    @SerializedName("language")
    val language: OldLanguage,

    @SerializedName("appLanguageStrings")
    val appLanguageStrings: AppLanguageStrings

) : Serializable, Parcelable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<AppLanguage> = object : Parcelable.Creator<AppLanguage> {
            override fun createFromParcel(source: Parcel): AppLanguage = AppLanguage(source)
            override fun newArray(size: Int): Array<AppLanguage?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the language first and the strings second, the same order writeToParcel writes them;
     * swapping either side would make each creator read the other's bytes.
     */
    constructor(source: Parcel) : this(
        OldLanguage.CREATOR.createFromParcel(source),
        AppLanguageStrings.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        language.writeToParcel(this, flags)
        appLanguageStrings.writeToParcel(this, flags)
    }
}
