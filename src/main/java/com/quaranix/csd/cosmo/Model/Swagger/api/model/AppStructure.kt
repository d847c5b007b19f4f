/*
 * Top-level structure parsed by Gson from the menu_items key, both parcelable and serializable.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AppStructure(
    @SerializedName("menu_items")
    val menuItems: MenuItem
): java.io.Serializable, Parcelable{

    companion object
}
