/*
 * Holds one versioned product-selector dataset: its app structure, decision-tree nodes and their
 * product assignments, category nodes, products, product and global resources with their
 * categories, and media assets, each bound to a JSON key through Gson's SerializedName. To pass it
 * between Android components, writeToParcel flattens the object into a Parcel and
 * Creator.createFromParcel rebuilds it from the same stream. Parcels carry no field names, so the
 * reader depends entirely on the writer's sequence: scalars first, then the app structure, then
 * nine count-prefixed lists in constructor order.
 */
package com.quaranix.csd.cosmo.Model.Swagger.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.parcelableCreator

/**
 * These are all the data types that data can come back as in one big data structure.
 */

data class ProductSelectorData (

    @SerializedName("version")
    val version: kotlin.Int,

    @SerializedName("version_created_at")
    val versionCreatedAt: kotlin.String,

    @SerializedName("app_structure")
    val appStructure: AppStructure,

    @SerializedName("decision_tree_nodes")
    val decisionTreeNodes: kotlin.collections.List<DecisionTreeNode>,

    @SerializedName("decision_tree_node_product_assignments")
    val decisionTreeNodeProductAssignments: kotlin.collections.List<ProductAssignment>,

    @SerializedName("category_nodes")
    val categoryNodes: kotlin.collections.List<CategoryNode>,

    @SerializedName("products")
    val products: kotlin.collections.List<Product>,

    @SerializedName("product_resource_categories")
    val productResourceCategories: kotlin.collections.List<ResourceCategory>,

    @SerializedName("global_resource_categories")
    val globalResourceCategories: kotlin.collections.List<ResourceCategory>,

    @SerializedName("product_resources")
    val productResources: kotlin.collections.List<Resource>,

    @SerializedName("global_resources")
    val globalResources: kotlin.collections.List<Resource>,

    @SerializedName("media_framework_assets")
    val mediaFrameworkAssets: kotlin.collections.List<MediaFrameworkAsset>

) : Serializable, Parcelable {
    /**
     * Returns 0 because no field in this object writes a file descriptor into the parcel.
     */
    override fun describeContents(): Int { return 0 }
    /**
     * Writes fields in a fixed sequence that createFromParcel replays exactly. Reordering, adding
     * or removing a write here without the matching change in Creator shifts every later read onto
     * the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeString(versionCreatedAt)
        // Writes the nested structure inline with no length or type marker. The reader gets its
        // creator through parcelableCreator, so both paths must agree on that type's layout.
        appStructure.writeToParcel(parcel, flags)

        // Each list is written as its size followed by its items; for example, two nodes give the
        // int 2, then node 0, then node 1, and an empty list gives only 0. Items carry no null
        // markers, which matches the non-null element types.
        parcel.writeInt(decisionTreeNodes.size)
        decisionTreeNodes.forEach { item ->
            item.writeToParcel(parcel, flags)
        }

        parcel.writeInt(decisionTreeNodeProductAssignments.size)
        decisionTreeNodeProductAssignments.forEach { item ->
            item.writeToParcel(parcel, flags)
        }

        parcel.writeInt(categoryNodes.size)
        categoryNodes.forEach { item ->
            item.writeToParcel(parcel, flags)
        }

        parcel.writeInt(products.size)
        products.forEach { item ->
            item.writeToParcel(parcel, flags)
        }

        parcel.writeInt(productResourceCategories.size)
        productResourceCategories.forEach { item ->
            item.writeToParcel(parcel, flags)
        }

        parcel.writeInt(globalResourceCategories.size)
        globalResourceCategories.forEach { item ->
            item.writeToParcel(parcel, flags)
        }

        parcel.writeInt(productResources.size)
        productResources.forEach { item ->
            item.writeToParcel(parcel, flags)
        }

        parcel.writeInt(globalResources.size)
        globalResources.forEach { item ->
            item.writeToParcel(parcel, flags)
        }

        parcel.writeInt(mediaFrameworkAssets.size)
        mediaFrameworkAssets.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }

    companion object {
        /**
         * Parcel looks up a static field named CREATOR on the class, and JvmField exposes the
         * companion property as that static field instead of a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSelectorData> = Creator()
    }

    class Creator : Parcelable.Creator<ProductSelectorData> {
        override fun createFromParcel(parcel: Parcel): ProductSelectorData {
            val version = parcel.readInt()
            // The string was written from a non-null property, so !! holds for a parcel this class
            // wrote. A parcel from any other layout throws NullPointerException here.
            val versionCreatedAt = parcel.readString()!!
            // parcelableCreator looks up the Creator for a Parcelable type by its reified type
            // argument. It is used here and for CategoryNode and ResourceCategory, while the other
            // element types are read through their CREATOR fields directly.
            val appStructure = parcelableCreator<AppStructure>().createFromParcel(parcel)

            val sizeOfDecisionTreeNodes = parcel.readInt()
            // The count read just before is used as the list's initial capacity and loop bound;
            // with 2 the loop runs for counter 0 and 1, and with 0 it never runs, leaving an empty
            // list.
            val decisionTreeNodes: MutableList<DecisionTreeNode> = ArrayList(sizeOfDecisionTreeNodes)
            for (counter in 0 until sizeOfDecisionTreeNodes) {
                val item = DecisionTreeNode.CREATOR.createFromParcel(parcel)
                decisionTreeNodes.add(item)
            }

            val sizeOfDecisionTreeNodeProductAssignments = parcel.readInt()
            val decisionTreeNodeProductAssignments: MutableList<ProductAssignment> = ArrayList(sizeOfDecisionTreeNodeProductAssignments)
            for (counter in 0 until sizeOfDecisionTreeNodeProductAssignments) {
                val item = ProductAssignment.CREATOR.createFromParcel(parcel)
                decisionTreeNodeProductAssignments.add(item)
            }

            val sizeOfCategoryNodes = parcel.readInt()
            val categoryNodes: MutableList<CategoryNode> = ArrayList(sizeOfCategoryNodes)
            for (counter in 0 until sizeOfCategoryNodes) {
                val item = parcelableCreator<CategoryNode>().createFromParcel(parcel)
                categoryNodes.add(item)
            }

            val sizeOfProducts = parcel.readInt()
            val products: MutableList<Product> = ArrayList(sizeOfProducts)
            for (counter in 0 until sizeOfProducts) {
                val item = Product.CREATOR.createFromParcel(parcel)
                products.add(item)
            }

            val sizeOfProductResourceCategories = parcel.readInt()
            val productResourceCategories: MutableList<ResourceCategory> = ArrayList(sizeOfProductResourceCategories)
            for (counter in 0 until sizeOfProductResourceCategories) {
                val item = parcelableCreator<ResourceCategory>().createFromParcel(parcel)
                productResourceCategories.add(item)
            }

            val sizeOfGlobalResourceCategories = parcel.readInt()
            val globalResourceCategories: MutableList<ResourceCategory> = ArrayList(sizeOfGlobalResourceCategories)
            for (counter in 0 until sizeOfGlobalResourceCategories) {
                val item = parcelableCreator<ResourceCategory>().createFromParcel(parcel)
                globalResourceCategories.add(item)
            }

            val sizeOfProductResources = parcel.readInt()
            val productResources: MutableList<Resource> = ArrayList(sizeOfProductResources)
            for (counter in 0 until sizeOfProductResources) {
                val item = Resource.CREATOR.createFromParcel(parcel)
                productResources.add(item)
            }

            val sizeOfGlobalResources = parcel.readInt()
            val globalResources: MutableList<Resource> = ArrayList(sizeOfGlobalResources)
            for (counter in 0 until sizeOfGlobalResources) {
                val item = Resource.CREATOR.createFromParcel(parcel)
                globalResources.add(item)
            }

            val sizeOfMediaFrameworkAssets = parcel.readInt()
            val mediaFrameworkAssets: MutableList<MediaFrameworkAsset> = ArrayList(sizeOfMediaFrameworkAssets)
            for (counter in 0 until sizeOfMediaFrameworkAssets) {
                val item = MediaFrameworkAsset.CREATOR.createFromParcel(parcel)
                mediaFrameworkAssets.add(item)
            }

            // Arguments follow the constructor's parameter order, which is also the order the
            // values were read.
            return ProductSelectorData(version, versionCreatedAt, appStructure, decisionTreeNodes, decisionTreeNodeProductAssignments, categoryNodes, products, productResourceCategories, globalResourceCategories, productResources, globalResources, mediaFrameworkAssets)
        }
        /**
         * Gives Parcel a typed array of the requested size with every slot null, for reading
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<ProductSelectorData?> { return arrayOfNulls(size) }
    }
}
