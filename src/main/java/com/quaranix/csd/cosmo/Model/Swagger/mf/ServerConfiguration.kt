/*
 * Wraps the list of top-level business units from the server settings. writeToParcel flattens it
 * into a Parcel as a count followed by each unit's own serialized form. The Creator reads the
 * count first, then rebuilds that many units in the same order through TopLevelBusinessUnit's
 * CREATOR.
 */
package com.quaranix.csd.cosmo.Model.Swagger.mf

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

data class ServerConfiguration(
    @SerializedName("topLevelBusinessUnits")
    val topLevelBusinessUnits: List<TopLevelBusinessUnit>) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix is the only thing that tells the reader how many units follow, because
        // the unit data carries no terminator.
        parcel.writeInt(topLevelBusinessUnits.size)
        topLevelBusinessUnits.forEach {topLevelBusinessUnit ->
            topLevelBusinessUnit.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerConfiguration> = Creator()
    }

    class Creator : Parcelable.Creator<ServerConfiguration> {
        override fun createFromParcel(parcel: Parcel): ServerConfiguration {
            val unitsLength = parcel.readInt()
            val units = ArrayList<TopLevelBusinessUnit>(unitsLength)
            // With a count of 0 the range 0..-1 is empty, so the result is an empty list.
            for (i in 0..(unitsLength - 1)) {
                val unit = TopLevelBusinessUnit.CREATOR.createFromParcel(parcel)
                units.add(unit)
            }

            return ServerConfiguration(
                topLevelBusinessUnits = units)
        }

        override fun newArray(size: Int): Array<ServerConfiguration?> {
            return arrayOfNulls(size)
        }
    }


}
