/*
 * Describes one named file with optional development, beta and production URLs, carried through
 * Gson, Java serialization and Android parcels.
 */
package com.quaranix.csd.cosmo.Model.Swagger.mf

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FileResource (

    @SerializedName("fileName")
    val fileName: String,

    @SerializedName("devURL")
    val devURL: String? = null,

    @SerializedName("betaURL")
    val betaURL: String? = null,

    @SerializedName("productionURL")
    val productionURL: String? = null

) : Serializable, Parcelable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<FileResource> = object : Parcelable.Creator<FileResource> {
            override fun createFromParcel(source: Parcel): FileResource = FileResource(source)
            override fun newArray(size: Int): Array<FileResource?> = arrayOfNulls(size)
        }
    }

    /**
     * The field order matches writeToParcel: the name, then the dev, beta and production URLs;
     * only the name is forced non-null with !!.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fileName)
        // Parcel.writeString accepts null and readString gives it back as null, so a missing URL
        // survives a round trip unchanged.
        writeString(devURL)
        writeString(betaURL)
        writeString(productionURL)
    }
}
