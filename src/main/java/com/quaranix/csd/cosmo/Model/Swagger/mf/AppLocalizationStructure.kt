/*
 * Holds a data version and the list of app languages, and flattens the whole tree into a parcel by
 * handing each language to AppLanguage's own parcel code.
 */
package com.quaranix.csd.cosmo.Model.Swagger.mf

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class AppLocalizationStructure (

    @SerializedName("dataVersion")
    val dataVersion: kotlin.Int,

    @SerializedName("appLanguages")
    val appLanguages: kotlin.collections.List<AppLanguage>

) : Serializable, Parcelable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<AppLocalizationStructure> = object : Parcelable.Creator<AppLocalizationStructure> {
            override fun createFromParcel(source: Parcel): AppLocalizationStructure = AppLocalizationStructure(source)
            override fun newArray(size: Int): Array<AppLocalizationStructure?> = arrayOfNulls(size)
        }
    }

    // Languages are stored as a count followed by the entries, without per-entry markers
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt().let { size ->
            ArrayList<AppLanguage>(size).apply {
                // An empty list reads back as an empty ArrayList, since repeat(0) runs no
                // iterations; each add consumes one full AppLanguage block from the parcel.
                repeat(size) { add(AppLanguage.CREATOR.createFromParcel(source)) }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // For two languages the written layout is the version, then 2, then two language blocks,
        // which is the order the parcel constructor reads back.
        writeInt(dataVersion)
        writeInt(appLanguages.size)
        appLanguages.forEach { it.writeToParcel(dest, flags) }
    }
}
