package com.quaranix.csd.cosmo.ViewModel

import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity

/**
 * Pairs each set overlaminate target with its finish label, in fixed order. Unset targets are
 * dropped, so the list may be empty.
 */
private fun ProductAssignmentEntity.overlamPairs(): List<Pair<String, ProductEntity>> =
    listOfNotNull(
        overlaminateDurableProduct.target?.let { "Durable" to it },
        overlaminateGlossProduct.target?.let { "Gloss" to it },
        overlaminateLusterProduct.target?.let { "Luster" to it },
        overlaminateMatteProduct.target?.let { "Matte" to it },
        overlaminateOpticallyClearProduct.target?.let { "Optically Clear" to it },
        overlaminateTexturedProduct.target?.let { "Textured" to it },
        overlaminateUltraMatteProduct.target?.let { "Ultra Matte" to it }
    )

/**
 * Both null and an empty list become null.
 */
fun <T> List<T>?.nullIfEmpty(): List<T>? =
    if (this.isNullOrEmpty()) null
    else this
