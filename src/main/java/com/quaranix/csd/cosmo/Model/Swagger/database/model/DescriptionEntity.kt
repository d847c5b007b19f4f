/*
 * Stores a localized text value in ObjectBox and carries it as JSON and Parcel data. One entity
 * can act as a description or as a marketplace name. Each role is a backlink that lists the media
 * assets whose descriptions or marketplaceNames relation points to this entity.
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
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * The hash index on value speeds up exact-match lookups of the text. Each product list is kept in
 * one String column, and the backlinks never read these lists.
 */
@Entity
@Parcelize
class DescriptionEntity(
        @SerializedName("locale") var locale:String="",
        @SerializedName("value") @Index(type = IndexType.HASH) var value:String="",
        @SerializedName("descriptionProducts") @Convert(converter = StringListConverter::class, dbType = String::class) var descriptionProducts:List<String>?=null,
        @SerializedName("marketplaceNameProducts") @Convert(converter = StringListConverter::class, dbType = String::class) var marketplaceNameProducts:List<String>?=null,
        @Id var id:Long = 0
): Serializable,Parcelable{
    /**
     * These relations are kept by ObjectBox only and are not written to the Parcel.
     */
    // Set by the generated cursor when the entity is put or read; the relations use it.
    @IgnoredOnParcel
    @JvmField @Transient var __boxStore: BoxStore? = null

    @IgnoredOnParcel
    @Backlink(to = "marketplaceNames")
    lateinit var marketplaceNameProduct: ToMany<MediaFrameworkAssetEntity>
    @IgnoredOnParcel
    @Backlink(to = "descriptions")
    lateinit var descriptionProduct: ToMany<MediaFrameworkAssetEntity>

    /**
     * Each ToMany is bound to this object and to its DescriptionEntity_ relation info, so it can
     * resolve targets through __boxStore once the entity is attached.
     */
    init {
        marketplaceNameProduct = ToMany(this, DescriptionEntity_.marketplaceNameProduct)
        descriptionProduct = ToMany(this, DescriptionEntity_.descriptionProduct)
    }

    companion object

}
