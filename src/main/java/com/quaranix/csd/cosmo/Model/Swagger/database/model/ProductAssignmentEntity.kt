/*
 * Maps one stored product assignment to an ObjectBox entity: plain columns keep the uuids from the
 * API, while ToOne relations link to stored ProductEntity and DecisionTreeNodeEntity rows by their
 * long ids. Each uuid column sits beside a relation to the same kind of target, and nothing in
 * this class keeps the two in step, so code that fills the entity sets each separately.
 * ProductEntity declares a backlink for each product relation here, and savedItems is the reverse
 * view of SavedItemEntity's productAssignment relation.
 */
package com.quaranix.csd.cosmo.Model.Swagger.database.model

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.IndexType
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

import java.io.Serializable

/**
 * Stored product assignment: a product placed in a decision-tree node, with its overlaminate
 * products. The constructor parameters follow the property order of the generated model
 * (ProductAssignmentEntity_); each ToOne keeps its target id in the matching ...Id property.
 */
@Entity
class ProductAssignmentEntity(
    @Index(type = IndexType.HASH) var uuid: String = "",
    var productUuid: String? = null,
    var decisionTreeNodeUuid: String? = null,
    var sortOrder: Int? = null,
    var tag: String? = null,
    var keyFeatures: String? = null,
    var isGeneralUse: Boolean? = null,
    var removability: String? = null,
    var isMcsWarrantable: Boolean? = null,
    var filmType: String? = null,
    var webUrl: String? = null,
    var isDeleted: Boolean? = null,
    var overlaminateGlossUuid: String? = null,
    var overlaminateLusterUuid: String? = null,
    var overlaminateMatteUuid: String? = null,
    var overlaminateUltraMatteUuid: String? = null,
    var overlaminateTexturedUuid: String? = null,
    var overlaminateDurableUuid: String? = null,
    var overlaminateOpticallyClearUuid: String? = null,
    var productId: Long = 0,
    var decisionTreeNodesId: Long = 0,
    var overlaminateGlossProductId: Long = 0,
    var overlaminateLusterProductId: Long = 0,
    var overlaminateMatteProductId: Long = 0,
    var overlaminateUltraMatteProductId: Long = 0,
    var overlaminateTexturedProductId: Long = 0,
    var overlaminateDurableProductId: Long = 0,
    var overlaminateOpticallyClearProductId: Long = 0,
    @Id var id: Long = 0
) : Serializable {

    // Set by the generated cursor when the entity is put or read; the relations use it.
    @JvmField @Transient var __boxStore: BoxStore? = null

    //RELATIONS
    lateinit var product: ToOne<ProductEntity>

    // A single node, despite the plural name.
    lateinit var decisionTreeNodes: ToOne<DecisionTreeNodeEntity>

    /**
     * Seven overlaminate relations, each backed by its own ...ProductId column; a target id of 0
     * means no product is linked.
     */
    lateinit var overlaminateGlossProduct: ToOne<ProductEntity>
    lateinit var overlaminateLusterProduct: ToOne<ProductEntity>
    lateinit var overlaminateMatteProduct: ToOne<ProductEntity>
    lateinit var overlaminateUltraMatteProduct: ToOne<ProductEntity>
    lateinit var overlaminateTexturedProduct: ToOne<ProductEntity>
    lateinit var overlaminateDurableProduct: ToOne<ProductEntity>
    lateinit var overlaminateOpticallyClearProduct: ToOne<ProductEntity>

    /**
     * Not a column of this entity: ObjectBox fills it by finding SavedItemEntity rows whose
     * productAssignment relation points at this entity's id.
     */
    @Backlink(to = "productAssignment")
    lateinit var savedItems: ToMany<SavedItemEntity>

    /**
     * The lateinit relations would throw on first access, so every instance creates them here.
     */
    init {
        // The generated relation info ties this ToOne to the productId column, so setting its
        // target also sets that id.
        product = ToOne(this, ProductAssignmentEntity_.product)
        decisionTreeNodes = ToOne(this, ProductAssignmentEntity_.decisionTreeNodes)
        overlaminateGlossProduct = ToOne(this, ProductAssignmentEntity_.overlaminateGlossProduct)
        overlaminateLusterProduct = ToOne(this, ProductAssignmentEntity_.overlaminateLusterProduct)
        overlaminateMatteProduct = ToOne(this, ProductAssignmentEntity_.overlaminateMatteProduct)
        overlaminateUltraMatteProduct = ToOne(this, ProductAssignmentEntity_.overlaminateUltraMatteProduct)
        overlaminateTexturedProduct = ToOne(this, ProductAssignmentEntity_.overlaminateTexturedProduct)
        overlaminateDurableProduct = ToOne(this, ProductAssignmentEntity_.overlaminateDurableProduct)
        overlaminateOpticallyClearProduct = ToOne(this, ProductAssignmentEntity_.overlaminateOpticallyClearProduct)
        savedItems = ToMany(this, ProductAssignmentEntity_.savedItems)
    }

    /**
     * Empty; it gives the class a Companion that extension functions can be declared on.
     */
    companion object
}
