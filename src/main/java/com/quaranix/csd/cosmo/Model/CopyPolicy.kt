package com.quaranix.csd.cosmo.Model

/**
 * Sealed so a when over these three policies can be exhaustive.
 */
sealed class CopyPolicy {
    //Only when missing from app bundle
    class OnlyWhenNew : CopyPolicy()

    class AlwaysCopy : CopyPolicy()

    //User handled
    class ManualCompare(val comparison: (String, String) -> Boolean) : CopyPolicy()
}
