/*
 * Holds one resource category as parsed from JSON by Gson, each property bound to its snake_case
 * key by SerializedName, and can be passed between Android components as a Parcelable or as
 * Serializable.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Only uuid and isDeleted lack defaults, so Kotlin callers must pass both.
 */
@Parcelize
data class ResourceCategory(
    @SerializedName("uuid")val uuid: String,
    @SerializedName("name")val name: String? = null,
    @SerializedName("locale")val locale: String? = null,
    @SerializedName("category_type")val categoryType: String? = null,
    @SerializedName("sort_order")val sortOrder: Int? = null,
    @SerializedName("is_global")val isGlobal: Boolean? = null,
    @SerializedName("product_uuid")val productUuid: String? = null,
    @SerializedName("is_deleted")var isDeleted: Boolean?,
    @SerializedName("resources")val resources: List<String>? = null,
): Parcelable, Serializable {
    /**
     * Gives other code a target for ResourceCategory.Companion extensions.
     */
    companion object
}
