/*
 * Defines a gated content item that ObjectBox stores with a hash index on uuid and a backlinked
 * set of SavedItemEntity rows. Its comments and question submissions are kept as raw JSON strings
 * and decoded with Gson only when the getters are called. The object also travels as a Parcelable:
 * writeToParcel and Creator.createFromParcel must follow the same field order. The relation and
 * box store reference are not parcelled, so a copy rebuilt from a Parcel carries only the scalar
 * and string fields.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Comment
import com.quaranix.csd.cosmo.Model.Swagger.api.model.QuestionSubmission

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.IndexType
import io.objectbox.relation.ToMany

import java.io.Serializable

@Entity
class GatedResourceEntity(
        @Id var id: Long = 0,
        @Index(type = IndexType.HASH)
        var uuid: String = "",
        @SerializedName("is_deleted")
        var isDeleted: Boolean? = null,
        var locale: String? = null,
        var title: String? = null,
        @SerializedName("sort_order")
        var sortOrder: Int? = null,
        @SerializedName("helpful_count")
        var helpfulCount: Int? = null,
        var url: String? = null,
        @SerializedName("mime_type")
        var mimeType: String? = null,
        @SerializedName("thumbnail_image_url")
        var thumbnailImageUrl: String? = null,
        @SerializedName("updated_at")
        var updatedAt: String? = null,
        @SerializedName("question_submission_url")
        var questionSubmissionUrl: String? = null,
        @SerializedName("comment_submission_url")
        var commentSubmissionUrl: String? = null,
        @SerializedName("gated_content_category_uuid")
        var gatedContentCategoryUuid: String? = null,
        @SerializedName("is_new")
        var isNew: Boolean = false,
        var jsonComments: String = "",
        var jsonQuestionSubmissions: String = "",
        var isLiked: Boolean = false
) : Serializable, Parcelable {

    /**
     * ObjectBox fills this from the relation on SavedItemEntity that points to this entity, and no
     * column for it is stored on this side.
     */
    @Backlink
    lateinit var savedItems: ToMany<SavedItemEntity>

    // Set by the generated cursor when the entity is put or read; the relations use it.
    @JvmField @Transient var __boxStore: BoxStore? = null

    init {
        // Creating the ToMany here means the lateinit property is set for every instance,
        // including ones built by the Parcelable Creator or Gson's constructor path that never
        // pass through ObjectBox.
        savedItems = ToMany(this, GatedResourceEntity_.savedItems)
    }

    /**
     * Parses jsonComments again on each call with no caching. An empty string returns null, while
     * "[]" returns an empty list. Malformed JSON makes Gson throw.
     */
    fun getComments(): List<Comment>?{
        var comments : List<Comment>? = null
        if(jsonComments.isNotEmpty()) {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // otherwise drop, so Gson builds Comment objects and not maps.
            val type = object : TypeToken<List<Comment>>() {}.type
            comments = gson.fromJson(jsonComments, type)
        }
        return comments
    }
    /**
     * Uses the same rules as getComments: null for an empty string, a fresh parse each call, and a
     * Gson exception on bad JSON.
     */
    fun getQuestionSubmissions() : List<QuestionSubmission>? {
        var questions : List<QuestionSubmission>? = null
        if(jsonQuestionSubmissions.isNotEmpty()) {
            val gson = Gson()
            val type = object : TypeToken<List<QuestionSubmission>>() {}.type
            questions = gson.fromJson(jsonQuestionSubmissions, type)
        }
        return questions
    }

    /**
     * Three nullable fields use the flag scheme. For example, isDeleted false writes 1, 0,
     * sortOrder 3 writes 1, 3, and helpfulCount null writes 0. savedItems and __boxStore are not
     * written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        // Nullable values are written as a presence flag followed by the value
        isDeleted.let { if (it==null) parcel.writeInt(0)
                        else {parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0)}}
        parcel.writeString(locale)
        parcel.writeString(title)
        sortOrder.let { if (it==null) parcel.writeInt(0)
                        else {parcel.writeInt(1); parcel.writeInt(it)}}
        helpfulCount.let { if (it==null) parcel.writeInt(0)
                        else {parcel.writeInt(1); parcel.writeInt(it)}}
        parcel.writeString(url)
        parcel.writeString(mimeType)
        parcel.writeString(thumbnailImageUrl)
        parcel.writeString(updatedAt)
        parcel.writeString(questionSubmissionUrl)
        parcel.writeString(commentSubmissionUrl)
        parcel.writeString(gatedContentCategoryUuid)
        parcel.writeInt(if (isNew) 1 else 0)
        // Both JSON fields are non-null types, so they are never written as null. That keeps the
        // readString()!! calls for them in Creator from failing.
        parcel.writeString(jsonComments)
        parcel.writeString(jsonQuestionSubmissions)
        parcel.writeInt(if (isLiked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GatedResourceEntity> {
        override fun createFromParcel(parcel: Parcel): GatedResourceEntity {
            // The arguments are positional and match the constructor order exactly. The rebuilt
            // object gets an empty savedItems from init and a null box store.
            return GatedResourceEntity(
                    parcel.readLong(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GatedResourceEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GatedResourceEntity> = Creator()
    }
}
