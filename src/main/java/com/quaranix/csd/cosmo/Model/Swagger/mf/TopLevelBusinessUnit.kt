/*
 * Describes one top-level business unit: its names, a search term, its supported file types and
 * two FileResource values, all filled by Gson from the listed JSON keys. writeToParcel and
 * createFromParcel go through the six fields in one fixed sequence, mixing plain strings with
 * nested FileResource payloads. ServerConfiguration repeats this sequence for each unit in its
 * list.
 */
package com.quaranix.csd.cosmo.Model.Swagger.mf

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

data class TopLevelBusinessUnit(
    @SerializedName("name")
    val name: String,
    @SerializedName("mfStructureFile")
    val mfStructureFile: FileResource,
    @SerializedName("localizationFile")
    val localizationFile: FileResource,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("elasticSearchTerm")
    val elasticSearchTerm: String,
    @SerializedName("supportedFileTypes")
    val supportedFileTypes: String) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Both values are FileResource, so swapping these two lines, or the matching reads, would
        // quietly exchange them rather than fail.
        mfStructureFile.writeToParcel(parcel, flags)
        localizationFile.writeToParcel(parcel, flags)
        parcel.writeString(displayName)
        parcel.writeString(elasticSearchTerm)
        parcel.writeString(supportedFileTypes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopLevelBusinessUnit> = Creator()
    }

    class Creator : Parcelable.Creator<TopLevelBusinessUnit> {
        override fun createFromParcel(parcel: Parcel): TopLevelBusinessUnit {
            return TopLevelBusinessUnit(
                    name = parcel.readString()!!,
                    mfStructureFile = FileResource.CREATOR.createFromParcel(parcel),
                    localizationFile = FileResource.CREATOR.createFromParcel(parcel),
                    displayName = parcel.readString()!!,
                    elasticSearchTerm = parcel.readString()!!,
                    supportedFileTypes = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TopLevelBusinessUnit?> {
            return arrayOfNulls(size)
        }
    }
}
