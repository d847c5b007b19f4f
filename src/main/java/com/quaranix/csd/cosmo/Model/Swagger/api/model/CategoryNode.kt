package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only uuid and isDeleted lack defaults, so Kotlin callers must pass both. Parent and child
 * categories are linked by uuid strings rather than nested nodes, and isDeleted is the one mutable
 * field.
 */
@Parcelize
data class CategoryNode(

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("locale")
    val locale: String? = null,

    @SerializedName("parent_category_uuid")
    val parentCategoryUuid: String? = null,

    @SerializedName("child_categories")
    val childCategories: List<String>? = null,

    @SerializedName("sort_order")
    val sortOrder: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("cover_image_url")
    val coverImageUrl: String? = null,

    @SerializedName("is_deleted")
    var isDeleted: Boolean?,

    @SerializedName("media_framework_asset_uuids")
    val mediaFrameworkAssetUuids: List<String>? = null
): java.io.Serializable, Parcelable{

    /**
     * An empty companion still lets extension functions be declared on CategoryNode.Companion.
     */
    companion object
}
