package com.quaranix.csd.cosmo.Model.Swagger.database.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * ObjectBox entity that is also parsed by Gson and passed in a Parcel. An id of 0 marks an unsaved
 * object, and ObjectBox assigns one on put. The relations below are never parceled.
 */
@Entity
@Parcelize
class CategoryNodeEntity(
        @SerializedName("uuid")  var uuid: String= "",
        @SerializedName("locale")  var locale: String?=null,
        @SerializedName("parent_category_uuid")  var parentCategoryUuid:String? = null,
        @SerializedName("sort_order")  var sortOrder:Int? = null,
        @SerializedName("name")  var name:String? = null,
        @SerializedName("cover_image_url")  var coverImageUrl:String? = null,
        @SerializedName("media_framework_asset_uuids")  var mediaFrameworkAssetUuids : List<String>? = null,
        var parentCategoryId:Long=0,
        @SerializedName("is_deleted")  var isDeleted:Boolean?,
        @Id var id: Long = 0
): Serializable,Parcelable {
    // relation to Media Framework Assets
    @IgnoredOnParcel
    lateinit var mediaFrameworkAssets : ToMany<MediaFrameworkAssetEntity>
    //relation to list of Categories
    @IgnoredOnParcel
    lateinit var childCategories : ToMany<CategoryNodeEntity>
    // Relation to parent Category
    @IgnoredOnParcel
    lateinit var parentCategory: ToOne<CategoryNodeEntity>

    /**
     * Left empty so extension functions can be declared on the companion.
     */
    companion object
}
