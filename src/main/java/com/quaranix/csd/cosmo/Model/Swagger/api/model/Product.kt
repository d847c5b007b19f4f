/*
 * Carries one product as received from the API: Gson fills the properties by their serialized JSON
 * names, and the same object crosses Android component boundaries as a Parcel. writeToParcel and
 * Creator.createFromParcel are a matched pair: 34 strings in constructor order, then an int flag
 * and possibly a second int for isDeleted. A property added, removed or moved needs the same
 * change, at the same position, in both methods, or every value after it is read into the wrong
 * property. The object is also Serializable, which goes by its Java fields rather than by this
 * order.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A product with its display texts and attributes. Only uuid is required.
 */
data class Product (

    @SerializedName("uuid") val uuid: String,
    @SerializedName("mmm_id_sku") val mmmIdSku: String? = null,
    @SerializedName("display_markdown") val displayMarkdown: String? = null,
    @SerializedName("display_html") val displayHtml: String? = null,
    @SerializedName("short_name") val shortName: String? = null,
    @SerializedName("marketplace_formal_name") val marketplaceFormalName: String? = null,
    @SerializedName("marketplace_description") val marketplaceDescription: String? = null,
    @SerializedName("adhesive_color") val adhesiveColor: String? = null,
    @SerializedName("adhesive_features") val adhesiveFeatures: String? = null,
    @SerializedName("adhesive_type") val adhesiveType: String? = null,
    @SerializedName("applications") val applications: String? = null,
    @SerializedName("application_method") val applicationMethod: String? = null,
    @SerializedName("application_surface") val applicationSurface: String? = null,
    @SerializedName("application_temperature") val applicationTemperature: String? = null,
    @SerializedName("brand") val brand: String? = null,
    @SerializedName("color_name") val colorName: String? = null,
    @SerializedName("color_palette") val colorPalette: String? = null,
    @SerializedName("core_size") val coreSize: String? = null,
    @SerializedName("file_type") val fileType: String? = null,
    @SerializedName("max_durability") val maxDurability: String? = null,
    @SerializedName("opacity") val opacity: String? = null,
    @SerializedName("performance_level") val performanceLevel: String? = null,
    @SerializedName("print_compatibility") val printCompatibility: String? = null,
    @SerializedName("product_usage") val productUsage: String? = null,
    @SerializedName("removability") val removability: String? = null,
    @SerializedName("service_temperature") val serviceTemperature: String? = null,
    @SerializedName("surface_finish") val surfaceFinish: String? = null,
    @SerializedName("surface_type") val surfaceType: String? = null,
    @SerializedName("vehicle_type") val vehicleType: String? = null,
    @SerializedName("warranty") val warranty: String? = null,
    @SerializedName("image_primary_url") val imagePrimaryUrl: String? = null,
    @SerializedName("web_url") val webUrl: String? = null,
    @SerializedName("where_to_purchase_url") val whereToPurchaseUrl: String? = null,
    @SerializedName("request_sample_url") val requestSampleUrl: String? = null,
    @SerializedName("is_deleted") var isDeleted: Boolean? = null

) : Serializable, Parcelable {

    /**
     * Written in constructor order; createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // uuid must be non-null here, because createFromParcel unwraps this first string with !!
        // and throws on null.
        parcel.writeString(uuid)
        parcel.writeString(mmmIdSku)
        parcel.writeString(displayMarkdown)
        parcel.writeString(displayHtml)
        parcel.writeString(shortName)
        parcel.writeString(marketplaceFormalName)
        parcel.writeString(marketplaceDescription)
        parcel.writeString(adhesiveColor)
        parcel.writeString(adhesiveFeatures)
        parcel.writeString(adhesiveType)
        parcel.writeString(applications)
        parcel.writeString(applicationMethod)
        parcel.writeString(applicationSurface)
        parcel.writeString(applicationTemperature)
        parcel.writeString(brand)
        parcel.writeString(colorName)
        parcel.writeString(colorPalette)
        parcel.writeString(coreSize)
        parcel.writeString(fileType)
        parcel.writeString(maxDurability)
        parcel.writeString(opacity)
        parcel.writeString(performanceLevel)
        parcel.writeString(printCompatibility)
        parcel.writeString(productUsage)
        parcel.writeString(removability)
        parcel.writeString(serviceTemperature)
        parcel.writeString(surfaceFinish)
        parcel.writeString(surfaceType)
        parcel.writeString(vehicleType)
        parcel.writeString(warranty)
        parcel.writeString(imagePrimaryUrl)
        parcel.writeString(webUrl)
        parcel.writeString(whereToPurchaseUrl)
        parcel.writeString(requestSampleUrl)
        // A nullable Boolean is written as a presence flag followed by the value
        if (isDeleted == null) {
            // When isDeleted is null only this flag is written; the reader sees 0 and reads no
            // second int, so the next parcel value is left untouched.
            parcel.writeInt(0)
        } else {
            // Flag 1 tells the reader that a value follows; the value is 1 for true and 0 for
            // false, so isDeleted = false writes the ints 1 then 0.
            parcel.writeInt(1)
            parcel.writeInt(if (isDeleted == true) 1 else 0)
        }
    }

    // 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static CREATOR field to rebuild a Parcelable; @JvmField exposes this
    // property as that field rather than behind a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }

    // Builds a Product by calling the primary constructor positionally, so its argument order must
    // match the write order in writeToParcel exactly.
    class Creator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // Kotlin evaluates these arguments left to right, which is what makes each
            // readString() take the next value in turn: the first is uuid, the 34th is
            // requestSampleUrl, and the last argument reads isDeleted's flag and, only if the flag
            // is nonzero, its value, turning 0 into false and anything else into true.
            return Product(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires for typed arrays.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
