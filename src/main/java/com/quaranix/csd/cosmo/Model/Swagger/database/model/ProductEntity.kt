/*
 * Maps a product to an ObjectBox entity with the same attribute columns as the API's Product plus
 * a long id key. It holds no links of its own: each ToMany here is a backlink listing the
 * ProductAssignmentEntity or ResourceCategoryEntity rows whose ToOne points at this product. The
 * uuid is hash-indexed, which serves equality lookups by uuid but not range or prefix queries.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.IndexType
import io.objectbox.relation.ToMany

import java.io.Serializable

/**
 * Stored product. The constructor parameters follow the property order of the generated model
 * (ProductEntity_), which ObjectBox uses when it builds objects read from the store.
 */
@Entity
class ProductEntity(
    @Index(type = IndexType.HASH) var uuid: String = "",
    var mmmIdSku: String? = null,
    var displayMarkdown: String? = null,
    var displayHtml: String? = null,
    var shortName: String? = null,
    var marketplaceFormalName: String? = null,
    var marketplaceDescription: String? = null,
    var adhesiveColor: String? = null,
    var adhesiveFeatures: String? = null,
    var adhesiveType: String? = null,
    var applications: String? = null,
    var applicationMethod: String? = null,
    var applicationSurface: String? = null,
    var applicationTemperature: String? = null,
    var brand: String? = null,
    var colorName: String? = null,
    var colorPalette: String? = null,
    var coreSize: String? = null,
    var fileType: String? = null,
    var maxDurability: String? = null,
    var opacity: String? = null,
    var performanceLevel: String? = null,
    var printCompatibility: String? = null,
    var productUsage: String? = null,
    var removability: String? = null,
    var serviceTemperature: String? = null,
    var surfaceFinish: String? = null,
    var surfaceType: String? = null,
    var vehicleType: String? = null,
    var warranty: String? = null,
    var imagePrimaryUrl: String? = null,
    var webUrl: String? = null,
    var whereToPurchaseUrl: String? = null,
    var requestSampleUrl: String? = null,
    var isDeleted: Boolean? = null,
    @Id var id: Long = 0
) : Serializable {

    // Set by the generated cursor when the entity is put or read; the relations use it.
    @JvmField @Transient var __boxStore: BoxStore? = null

    //RELATIONS
    @Backlink(to = "product")
    lateinit var productAssignments: ToMany<ProductAssignmentEntity>

    /**
     * One backlink per overlaminate relation of ProductAssignmentEntity; the to value must name
     * that relation exactly, so renaming either side needs the same change on the other.
     */
    @Backlink(to = "overlaminateGlossProduct")
    lateinit var overlaminateGlossProductAssignments: ToMany<ProductAssignmentEntity>

    @Backlink(to = "overlaminateLusterProduct")
    lateinit var overlaminateLusterProductAssignments: ToMany<ProductAssignmentEntity>

    @Backlink(to = "overlaminateMatteProduct")
    lateinit var overlaminateMatteProductAssignments: ToMany<ProductAssignmentEntity>

    @Backlink(to = "overlaminateUltraMatteProduct")
    lateinit var overlaminateUltraMatteProductAssignments: ToMany<ProductAssignmentEntity>

    @Backlink(to = "overlaminateTexturedProduct")
    lateinit var overlaminateTexturedProductAssignments: ToMany<ProductAssignmentEntity>

    @Backlink(to = "overlaminateDurableProduct")
    lateinit var overlaminateDurableProductAssignments: ToMany<ProductAssignmentEntity>

    @Backlink(to = "overlaminateOpticallyClearProduct")
    lateinit var overlaminateOpticallyClearProductAssignments: ToMany<ProductAssignmentEntity>

    /**
     * Resolved against the relation named product in ResourceCategoryEntity, not the one in
     * ProductAssignmentEntity, because ObjectBox looks the name up in the element type of the
     * ToMany.
     */
    @Backlink(to = "product")
    lateinit var resourceCategories: ToMany<ResourceCategoryEntity>

    /**
     * The lateinit backlink lists would throw on first access, so every instance creates them
     * here.
     */
    init {
        // Lists the assignments whose productId column equals this entity's id.
        productAssignments = ToMany(this, ProductEntity_.productAssignments)
        overlaminateGlossProductAssignments = ToMany(this, ProductEntity_.overlaminateGlossProductAssignments)
        overlaminateLusterProductAssignments = ToMany(this, ProductEntity_.overlaminateLusterProductAssignments)
        overlaminateMatteProductAssignments = ToMany(this, ProductEntity_.overlaminateMatteProductAssignments)
        overlaminateUltraMatteProductAssignments = ToMany(this, ProductEntity_.overlaminateUltraMatteProductAssignments)
        overlaminateTexturedProductAssignments = ToMany(this, ProductEntity_.overlaminateTexturedProductAssignments)
        overlaminateDurableProductAssignments = ToMany(this, ProductEntity_.overlaminateDurableProductAssignments)
        overlaminateOpticallyClearProductAssignments = ToMany(this, ProductEntity_.overlaminateOpticallyClearProductAssignments)
        resourceCategories = ToMany(this, ProductEntity_.resourceCategories)
    }

    /**
     * Empty; it gives the class a Companion that extension functions can be declared on.
     */
    companion object
}
