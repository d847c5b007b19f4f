/*
 * Holds one product assignment as parsed from JSON, with each property bound to its JSON key by
 * Gson's SerializedName. It also implements Parcelable so it can travel in Android bundles and
 * intents. writeToParcel writes the fields in one fixed order, and Creator.createFromParcel reads
 * them back in that same order. Nullable Int and Boolean fields are written as a presence flag
 * followed by the value.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only uuid is required and non-null. Every other field defaults to null when the JSON omits it.
 */
data class ProductAssignment (

    @SerializedName("uuid") val uuid : String,
    @SerializedName("product_uuid") val productUuid: String? = null,
    @SerializedName("decision_tree_node_uuid") val decisionTreeNodeUuid: String? = null,
    @SerializedName("sort_order") val sortOrder : Int? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("key_features") val keyFeatures: String? = null,
    @SerializedName("is_general_use") val isGeneralUse : Boolean? = null,
    @SerializedName("removability") val removability: String? = null,
    @SerializedName("is_mcs_warrantable") val isMcsWarrantable : Boolean? = null,
    @SerializedName("film_type") val filmType: String? = null,
    @SerializedName("web_url") val webUrl: String? = null,
    @SerializedName("is_deleted") var isDeleted : Boolean? = null,
    @SerializedName("overlaminate_gloss_uuid") val overlaminateGlossUuid: String? = null,
    @SerializedName("overlaminate_luster_uuid") val overlaminateLusterUuid: String? = null,
    @SerializedName("overlaminate_matte_uuid") val overlaminateMatteUuid: String? = null,
    @SerializedName("overlaminate_ultra_matte_uuid") val overlaminateUltraMatteUuid: String? = null,
    @SerializedName("overlaminate_textured_uuid") val overlaminateTexturedUuid: String? = null,
    @SerializedName("overlaminate_durable_uuid") val overlaminateDurableUuid: String? = null,
    @SerializedName("overlaminate_optically_clear_uuid") val overlaminateOpticallyClearUuid: String? = null,
    @SerializedName("savedItems") val savedItems: List<String>? = null


) : Serializable, Parcelable {

    // The write order must match the argument order in createFromParcel exactly. If a field is
    // added or moved, both methods must change together or later values are read into the wrong
    // fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(productUuid)
        parcel.writeString(decisionTreeNodeUuid)
        // A nullable Int is written as a flag and then its value. A sortOrder of 5 writes 1 then
        // 5, while null writes only 0.
        if (sortOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder)
        }
        parcel.writeString(tag)
        parcel.writeString(keyFeatures)
        // A nullable Boolean is written as a flag and then 1 or 0. True writes 1,1, false writes
        // 1,0, and null writes only 0.
        if (isGeneralUse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isGeneralUse) 1 else 0)
        }
        parcel.writeString(removability)
        if (isMcsWarrantable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMcsWarrantable) 1 else 0)
        }
        parcel.writeString(filmType)
        parcel.writeString(webUrl)
        if (isDeleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Because isDeleted is a var it cannot be smart-cast to Boolean, so it is compared
            // with true instead.
            parcel.writeInt(if (isDeleted == true) 1 else 0)
        }
        parcel.writeString(overlaminateGlossUuid)
        parcel.writeString(overlaminateLusterUuid)
        parcel.writeString(overlaminateMatteUuid)
        parcel.writeString(overlaminateUltraMatteUuid)
        parcel.writeString(overlaminateTexturedUuid)
        parcel.writeString(overlaminateDurableUuid)
        parcel.writeString(overlaminateOpticallyClearUuid)
        // A null list is written so that createStringArrayList reads it back as null.
        parcel.writeStringList(savedItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductAssignment> = Creator()
    }

    class Creator : Parcelable.Creator<ProductAssignment> {
        /**
         * Each readInt flag is read before its value, mirroring the writes. The !! on uuid holds
         * because the constructor never allows a null uuid to be written.
         */
        override fun createFromParcel(parcel: Parcel): ProductAssignment {
            return ProductAssignment(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<ProductAssignment?> {
            return arrayOfNulls(size)
        }
    }


    }
