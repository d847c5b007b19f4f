/*
 * Defines the product screen's tabs in display order, giving each one a title and a factory for
 * its page fragment.
 */
package com.quaranix.csd.cosmo.Fragment.Product

import androidx.fragment.app.Fragment

/**
 * Tabs for the product info screen
 */
enum class ProductTab {
    FILES,
    SPECS,
    OVERLAMS,
    PURCHASE;

    fun getTitle() = when (this) {
        FILES -> "Files"
        SPECS -> "Specs"
        OVERLAMS -> "Overlams"
        PURCHASE -> "Purchase"
    }

    /**
     * Each call builds a new fragment instance.
     */
    fun makeFragment(): Fragment = when (this) {
        FILES -> ProductFilesFragment.newInstance()
        SPECS -> ProductSpecsFragment.newInstance()
        OVERLAMS -> ProductOverlamsFragment.newInstance()
        PURCHASE -> ProductPurchaseFragment.newInstance()
    }
}
