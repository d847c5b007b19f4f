@file:JvmName("ProductOverlamsFragmentKt")

package com.quaranix.csd.cosmo.Fragment.Product

import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity
import com.quaranix.csd.cosmo.R

/**
 * Every product shows the same placeholder image, and a null formal name shows as "--".
 */
internal fun ProductEntity.getAsRow(): ProductInfoOverlamViewHolder.Row {
    return ProductInfoOverlamViewHolder.Row(
        image = ImageType.ResourceIntImage(R.drawable.collection_image),
        title = this.marketplaceFormalName ?: "--"
    )
}
