package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only uuid is required. Every other field may be null, and writeToParcel and Creator keep null
 * apart from a real value, so a round trip through a Parcel gives back an equal object.
 */
data class GatedResource (

        /* Unique identifier represented by a UUID. */
        @SerializedName("uuid")
        val uuid: String,

        /* The locale of the resource. */
        @SerializedName("locale")
        val locale: kotlin.String? = null,

        /* The title of the resource. */
        @SerializedName("title")
        val title: kotlin.String? = null,

        /* Sort order used for the position of the content item within the category. */
        @SerializedName("sort_order")
        val sortOrder: kotlin.Int? = null,

        /* Number of users indicating this resource was helpful */
        @SerializedName("helpful_count")
        val helpfulCount: kotlin.Int? = null,

        /* The url of the associated resource */
        @SerializedName("url")
        val url: kotlin.String? = null,

        /* The mime type of the associated resource */
        @SerializedName("mime_type")
        val mimeType: kotlin.String? = null,

        /* The URL of the thumbnail image for the associated resource  */
        @SerializedName("thumbnail_image_url")
        val thumbnailImageUrl: kotlin.String? = null,

        /* The date that the resource was updated. */
        @SerializedName("updated_at")
        val updatedAt: kotlin.String? = null,

        /* A questionSubmission url API for the resource */
        @SerializedName("question_submission_url")
        val questionSubmissionUrl: kotlin.String? = null,

        /* A set of user question submissions */
        @SerializedName("question_submissions")
        val questionSubmissions: kotlin.collections.List<QuestionSubmission>? = null,

        /* A comment submission url API for the resource */
        @SerializedName("comment_submission_url")
        val commentSubmissionUrl: kotlin.String? = null,

        /* Comments on the resource */
        @SerializedName("comments")
        val comments: kotlin.collections.List<Comment>? = null,

        /* The content category uuid */
        @SerializedName("gated_content_category_uuid")
        val gatedContentCategoryUuid: kotlin.String? = null

): Serializable, Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        /**
         * The fields are written in a fixed order, and Creator.createFromParcel reads them back in
         * that same order with no names or tags. Adding, removing or reordering a write here needs
         * the same change there, or every later field is misread.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(uuid)
                out.writeString(locale)
                out.writeString(title)
                // A nullable Int is written as a presence flag and then the value only when
                // present. For example, sortOrder = 5 writes 1, 5, while null writes a single 0.
                // The reader takes a second int only after a non-zero flag.
                if (sortOrder == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(sortOrder)
                }

                if (helpfulCount == null) {
                        out.writeInt(0);
                } else {
                        out.writeInt(1)
                        out.writeInt(helpfulCount)
                }

                out.writeString(url)
                out.writeString(mimeType)
                out.writeString(thumbnailImageUrl)
                out.writeString(updatedAt)
                out.writeString(questionSubmissionUrl)

                // A list is written as a flag, then its size, then each item through that item's
                // own writeToParcel. An empty list writes 1, 0 and comes back as an empty list,
                // not null. Each item's layout must match what QuestionSubmission.CREATOR reads.
                if (questionSubmissions == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(questionSubmissions.size)
                        for (q in questionSubmissions) {
                                q.writeToParcel(out, flags)
                        }
                }

                out.writeString(commentSubmissionUrl)
                // Comments use the same flag, size and items layout, and must match what
                // Comment.CREATOR reads.
                if (comments == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(comments.size)
                        for (c in comments) {
                                c.writeToParcel(out, flags)
                        }
                }

                out.writeString(gatedContentCategoryUuid)
        }

        companion object {

                /*
                 * Next to the @JvmField annotation, CREATOR inside a companion object will result in a static field called CREATOR in this class.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<GatedResource> = Creator()
        }

        class Creator : Parcelable.Creator<GatedResource> {
                override fun createFromParcel(parcel: Parcel) : GatedResource {
                        // Arguments follow the constructor order, which must stay in step with the
                        // write order. The !! on uuid holds only because writeToParcel always
                        // writes the non-null uuid first.
                        return GatedResource(
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),

                                // we need to do some extra work regarding the array items...
                                if (parcel.readInt() == 0) null else {
                                        // List(size) calls the creator once per index in ascending
                                        // order, so items come back in the order they were
                                        // written.
                                        List(parcel.readInt()) {
                                                QuestionSubmission.CREATOR.createFromParcel(parcel)
                                        }
                                },

                                parcel.readString(),

                                // we need to do some extra work regarding the array items...
                                if (parcel.readInt() == 0) null else {
                                        List(parcel.readInt()) {
                                                Comment.CREATOR.createFromParcel(parcel)
                                        }
                                },

                                parcel.readString()
                        )
                }

                override fun newArray(size: Int): Array<GatedResource?> {
                        return arrayOfNulls(size)
                }
        }
}
