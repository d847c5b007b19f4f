/*
 * Picks localized items by ranked language preference. languagePriorityList builds the order, and
 * the find functions walk it, matching an item when the priority's code starts with the item's
 * code.
 */
package com.quaranix.csd.cosmo.Model

import com.quaranix.csd.cosmo.Main.LanguageUtility
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Language

/**
 * The order is the user-specified language, then each available language whose code prefixes the
 * device code ignoring case, then the default. Duplicates are kept, so user fr, device en-US and
 * default en give [fr, en, en].
 */
fun Language.Companion.languagePriorityList(languages: List<Language>, defaultLanguage: Language , userSpecified: Language?): List<Language> {
    val list = mutableListOf<Language>()
    userSpecified?.let {
        list.add(it)
    }

    val usersLang = LanguageUtility.userLangCode()
    languages.filter { usersLang.startsWith(it.languageCode,true) }.forEach {
        list.add(it)
    }

    list.add(defaultLanguage)

    return list
}

/**
 * Returns the first item matching the highest-ranked priority, and later priorities are tried only
 * when earlier ones match nothing.
 */
fun <T> Language.Companion.findPriorityLanguage(priorities: List<Language>, items: List<T>, languageFinder: (T) -> Language): T {
    priorities.forEach { priority ->

        items.firstOrNull { item ->
            priority.languageCode.startsWith(languageFinder(item).languageCode)
        }?.let {
            return it
        }
    }

    //Defaulting to english in the case where nothing else is found
    return Language(languageName = "English", languageCode = "en") as T
}

/**
 * Walks the priorities the same way but falls back to the first item, returning null only when
 * items is empty.
 */
fun <T> Language.Companion.findPriorityLanguageOrNull(priorities: List<Language>, items: List<T>, languageFinder: (T) -> Language): T? {
    priorities.forEach { priority ->
        items.firstOrNull { item ->
            priority.languageCode.startsWith(languageFinder(item).languageCode, false)
        }?.let {
            return it
        }
    }

    return items.firstOrNull()
}

/**
 * Checks only the receiver, returning the first item whose code prefixes it, so en-GB matches an
 * en item.
 */
fun <T> Language.findItemMatchingLanguage(items: List<T>, languageFinder: (T) -> Language): T? {
    items.forEach { item ->
        if (this.languageCode.startsWith(languageFinder(item).languageCode, false)) {
            return item
        }
    }

    return null
}
