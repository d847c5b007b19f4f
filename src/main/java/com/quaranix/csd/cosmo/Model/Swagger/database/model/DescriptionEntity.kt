package com.quaranix.csd.cosmo.Model.Swagger.database.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * locale and value default to empty strings. An id of 0 means the object is not yet stored.
 */
@Entity
@Parcelize
class DescriptionEntity(
        @SerializedName("locale") var locale:String="",
        @SerializedName("value") var value:String="",
        @SerializedName("descriptionProducts") var descriptionProducts:List<String>?=null,
        @SerializedName("marketplaceNameProducts") var marketplaceNameProducts:List<String>?=null,
        @Id var id:Long = 0
): Serializable,Parcelable{
    /**
     * These relations are kept by ObjectBox only and are not written to the Parcel.
     */
    @IgnoredOnParcel
    lateinit var marketplaceNameProduct: ToMany<MediaFrameworkAssetEntity>
    @IgnoredOnParcel
    lateinit var descriptionProduct: ToMany<MediaFrameworkAssetEntity>

    companion object

}
