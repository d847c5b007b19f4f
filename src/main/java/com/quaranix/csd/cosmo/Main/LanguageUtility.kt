package com.quaranix.csd.cosmo.Main

import java.util.Locale

/**
 * Reads the default locale on each call and returns only the language part, not the region.
 */
object LanguageUtility {

    /**
     * The platform language will be the user language based by default. eg get language code for what this user to and use it
     *
     * @return is the language as a string such as 'ja' for japanese
     */
    fun userLangCode(): String {
        // this device's language
        // should be something along the lines of "ja" for Japanese
        return Locale.getDefault().language
    }
}
