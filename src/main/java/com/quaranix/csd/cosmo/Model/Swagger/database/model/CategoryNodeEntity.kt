/*
 * Maps one category record between JSON, the ObjectBox store and Android Parcels. Gson fills the
 * constructor properties from the snake_case keys, ObjectBox persists them with id as the key, and
 * Parcelize writes only those constructor properties. Categories form a tree through the
 * parentCategory relation and its reverse, childCategories, and they link to media assets through
 * a backlink. The relation objects are never parcelled, so init rebuilds them on every
 * construction.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.StringListConverter
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.IndexType
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * The hash index on uuid serves equality queries on it. By ObjectBox naming, parentCategoryId is
 * the stored target id of parentCategory, so 0 means no parent is set.
 */
@Entity
@Parcelize
class CategoryNodeEntity(
        @SerializedName("uuid") @Index(type = IndexType.HASH)  var uuid: String= "",
        @SerializedName("locale")  var locale: String?=null,
        @SerializedName("parent_category_uuid")  var parentCategoryUuid:String? = null,
        @SerializedName("sort_order")  var sortOrder:Int? = null,
        @SerializedName("name")  var name:String? = null,
        @SerializedName("cover_image_url")  var coverImageUrl:String? = null,
        @SerializedName("media_framework_asset_uuids") @Convert(converter = StringListConverter::class, dbType = String::class)  var mediaFrameworkAssetUuids : List<String>? = null,
        var parentCategoryId:Long=0,
        @SerializedName("is_deleted")  var isDeleted:Boolean?,
        @Id var id: Long = 0
): Serializable,Parcelable {
    // Set by the generated cursor when the entity is put or read; the relations use it.
    @IgnoredOnParcel
    @JvmField @Transient var __boxStore: BoxStore? = null

    // relation to Media Framework Assets
    @IgnoredOnParcel
    @Backlink(to = "categoryNodes")
    lateinit var mediaFrameworkAssets : ToMany<MediaFrameworkAssetEntity>
    //relation to list of Categories
    @IgnoredOnParcel
    @Backlink(to = "parentCategory")
    lateinit var childCategories : ToMany<CategoryNodeEntity>
    // Relation to parent Category
    @IgnoredOnParcel
    lateinit var parentCategory: ToOne<CategoryNodeEntity>

    /**
     * This block runs on every constructor call, including the one that restores the entity from a
     * Parcel, so no lateinit relation is left unset after unparcelling.
     */
    init {
        mediaFrameworkAssets = ToMany(this, CategoryNodeEntity_.mediaFrameworkAssets)
        childCategories = ToMany(this, CategoryNodeEntity_.childCategories)
        parentCategory = ToOne(this, CategoryNodeEntity_.parentCategory)
    }

    companion object
}
