/*
 * Holds one stored response with a required id and uuid and an optional response text and creation
 * time. writeToParcel writes an int and then three strings, and Creator reads them back in that
 * same order.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuestionResponse (

    @SerializedName("id")
    val id: Int,

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("response")
    val response: kotlin.String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null

) : Serializable, Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(uuid)
        parcel.writeString(response)
        parcel.writeString(createdAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionResponse> = Creator()
    }

    class Creator : Parcelable.Creator<QuestionResponse> {
        /**
         * Kotlin evaluates arguments left to right, so the reads come out in write order. Only
         * uuid is forced non-null with !!, because writeString also writes nulls for the two
         * optional strings.
         */
        override fun createFromParcel(parcel: Parcel): QuestionResponse { return QuestionResponse(parcel.readInt(), parcel.readString()!!, parcel.readString(), parcel.readString()) }
        override fun newArray(size: Int): Array<QuestionResponse?> { return arrayOfNulls(size) }
    }
}
