/*
 * Pairs the server configuration with a default language. It parcels them by calling each part's
 * own writeToParcel back to back, with no separator or length between them. The Creator reads them
 * in the same order, so each nested reader must consume exactly what its writer produced, or the
 * next part is misread.
 */
package com.quaranix.csd.cosmo.Model.Swagger.mf

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

data class SettingsGroups(
    @SerializedName("serverConfiguration")
    val serverConfiguration: ServerConfiguration,
    @SerializedName("defaultLanguage")
    val defaultLanguage: OldLanguage) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        serverConfiguration.writeToParcel(parcel, flags)
        // This must stay after serverConfiguration to match the read order in createFromParcel.
        defaultLanguage.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsGroups> = Creator()
    }

    class Creator : Parcelable.Creator<SettingsGroups> {
        override fun createFromParcel(parcel: Parcel): SettingsGroups {
            return SettingsGroups(
                    serverConfiguration = ServerConfiguration.CREATOR.createFromParcel(parcel),
                    defaultLanguage = OldLanguage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SettingsGroups?> {
            return arrayOfNulls(size)
        }
    }
}
