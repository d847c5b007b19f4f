/*
 * Lists document categories with their string values and maps each one to a drawable icon.
 */
package com.quaranix.csd.cosmo.ViewModel

import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.R

enum class CategoryType(val value: String) {
    VIDEO("VIDEO"),
    DATA_SHEET("DATA_SHEET"),
    PRODUCT_BULLETIN("PRODUCT_BULLETIN"),
    BROCHURE("BROCHURE"),
    /**
     * This value is lowercase, unlike the other values.
     */
    OTHER("other");


    val icon: ImageType get() {
        // Only VIDEO gets its own icon; the other four categories all share the PDF icon.
        return when (this) {
            VIDEO ->  ImageType.ResourceIntImage(R.drawable.video_icon)

            PRODUCT_BULLETIN, DATA_SHEET -> ImageType.ResourceIntImage(R.drawable.file_pdf_box)
            BROCHURE, OTHER -> ImageType.ResourceIntImage(R.drawable.file_pdf_box)
        }



    }}
