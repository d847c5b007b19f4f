/*
 * Pairs an app name with its settings groups for Gson mapping, Java serialization and Android
 * parcels.
 */
package com.quaranix.csd.cosmo.Model.Swagger.mf

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DefaultSettings (

    @SerializedName("appName")
    val appName: String,

    @SerializedName("settingsGroups")
    val settingsGroups: SettingsGroups

) : Serializable, Parcelable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<DefaultSettings> = object : Parcelable.Creator<DefaultSettings> {
            override fun createFromParcel(source: Parcel): DefaultSettings = DefaultSettings(source)
            override fun newArray(size: Int): Array<DefaultSettings?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the name and then the groups, the order writeToParcel writes them; the !! throws a
     * NullPointerException if the string slot holds null, which this class's writer never produces
     * because appName is non-null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        SettingsGroups.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(appName)
        settingsGroups.writeToParcel(dest, flags)
    }
}
