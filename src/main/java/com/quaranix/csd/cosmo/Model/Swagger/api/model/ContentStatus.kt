/*
 * Groups one language with its prod, dev and live content versions, which Gson parses from the
 * matching JSON keys. When parceled, each child's own data is laid inline one after another, with
 * no length or null markers between them.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data   class ContentStatus(
        // Language data
        @SerializedName("language")
        val language: Language,

        // Content versions for prod, dev and live
        @SerializedName("prod")
        val prod: ContentVersion,
        @SerializedName("dev")
        val dev: ContentVersion,
        @SerializedName("live")
        val live: ContentVersion

): Serializable, Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContentStatus> = object: Parcelable.Creator<ContentStatus> {
            override fun createFromParcel(parcel: Parcel) = ContentStatus(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ContentStatus>(size)
        }
    }

    /**
     * The CREATORs must run in writeToParcel's order: language, prod, dev, live. Each child reads
     * only its own fields and leaves the parcel at the start of the next one, so swapping two
     * calls would hand dev data to prod.
     */
    private constructor(parcel: Parcel) : this(
            Language.CREATOR.createFromParcel(parcel),
            ContentVersion.CREATOR.createFromParcel(parcel),
            ContentVersion.CREATOR.createFromParcel(parcel),
            ContentVersion.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Children are written directly rather than through writeParcelable, so no class name or
        // null flag is stored.
        language.writeToParcel(dest, flags)
        prod.writeToParcel(dest, flags)
        dev.writeToParcel(dest, flags)
        live.writeToParcel(dest, flags)
    }
}
