/*
 * Holds a user's question, the uuid of the gated content item it belongs to, and the responses it
 * received, with fields mapped from JSON keys by Gson. It can also pass between Android components
 * as a Parcel. writeToParcel and Creator.createFromParcel must keep exactly the same field order,
 * since a Parcel stores values without names.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * QuestionSubmission model, user-submitted question and response it receives from the system
 */
data class QuestionSubmission(
        @SerializedName("id")
        val id: Int,
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("question")
        val question: String,
        @SerializedName("gated_content_item_uuid")
        val gatedContentItemUuid: String,
        @SerializedName("question_responses")
        val questionResponses: List<QuestionResponse>,
        @SerializedName("created_at")
        val createdAt: String? = null
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(uuid)
        parcel.writeString(question)
        parcel.writeString(gatedContentItemUuid)
        // The count goes first so the reader knows how many response blocks follow; two responses
        // give the int 2, then two blocks.
        parcel.writeInt(questionResponses.size)
        for (response in questionResponses)
            // Each response writes its fields inline with no type tag, so the reader has to
            // rebuild it through QuestionResponse.CREATOR.
            response.writeToParcel(parcel, flags)
        parcel.writeString(createdAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionSubmission> = Creator()
    }

    class Creator : Parcelable.Creator<QuestionSubmission> {
        override fun createFromParcel(parcel: Parcel): QuestionSubmission {
            val id = parcel.readInt()
            // The !! throws NullPointerException if a null string was read here, because the
            // constructor takes non-null values.
            val uuid = parcel.readString()!!
            val question = parcel.readString()!!
            val gatedContentItemUuid = parcel.readString()!!
            val size = parcel.readInt()
            val questionResponses = ArrayList<QuestionResponse>(size)
            for (i in 0 until size){
                val questionResponse = QuestionResponse.CREATOR.createFromParcel(parcel)
                questionResponses.add(questionResponse)
            }
            // createdAt may be null; writeString and readString carry null through unchanged.
            val createdAt = parcel.readString()
            return QuestionSubmission(
                    id = id,
                    uuid = uuid,
                    question = question,
                    gatedContentItemUuid = gatedContentItemUuid,
                    questionResponses = questionResponses,
                    createdAt = createdAt
            )
        }

        override fun newArray(size: Int): Array<QuestionSubmission?> {
            return arrayOfNulls(size)
        }
    }
}
