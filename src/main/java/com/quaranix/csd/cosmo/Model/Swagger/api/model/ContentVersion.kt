/*
 * Describes one content version as a number, a creation time and a URL, mapped by Gson from JSON.
 * ContentStatus reads three of these blocks in a row from one parcel.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data   class ContentVersion(
        // Content version number
        @SerializedName("version")
        val version: Int,
        // Content version creation time
        @SerializedName("version_created_at")
        val versionCreatedAt: String,
        // Content URL
        @SerializedName("url")
        val url: String
): Serializable, Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContentVersion> = object: Parcelable.Creator<ContentVersion> {
            override fun createFromParcel(parcel: Parcel) = ContentVersion(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ContentVersion>(size)
        }
    }

    /**
     * Reads the int, then the two strings, in writeToParcel's order. A null versionCreatedAt or
     * url throws NullPointerException through !!.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(version)
        dest.writeString(versionCreatedAt)
        dest.writeString(url)
    }
}
