/*
 * Describes where the app's remote JSON content lives and builds per-language product selector
 * resources from a versions feed. The versions resource is decoded from the downloaded copy if
 * present, or from the bundled asset otherwise. Each language entry then becomes a resource whose
 * URL comes from the version matching the content level. A call to update rebuilds that map after
 * a newer versions file has been saved, and the localized getter picks one entry by the user's
 * language priorities.
 */
package com.quaranix.csd.cosmo.Model

import com.google.gson.reflect.TypeToken
import com.quaranix.csd.cosmo.Model.Swagger.api.model.ContentUpdateResponse
import com.quaranix.csd.cosmo.Model.Swagger.api.model.Language
import com.quaranix.csd.cosmo.Model.Swagger.api.model.ProductSelectorData
import com.quaranix.csd.cosmo.Model.Swagger.mf.AppLocalizationStructure
import com.quaranix.csd.cosmo.Model.Swagger.mf.DefaultSettings
import com.quaranix.csd.cosmo.Model.Swagger.api.model.ContentStatus
import com.quaranix.csd.cosmo.Model.Swagger.api.model.ContentVersion

class AppResources (var contentLevel: ContentLevel) {
    companion object {
        private const val productionURL: String = "https://content-prod.example"
        // Stand-in content server for a run (JVM property cosmo.contentServer, e.g. "http://127.0.0.1:8765")
        private val contentServer: String? get() = System.getProperty("cosmo.contentServer")
        /**
         * When the cosmo.contentServer JVM property is set, it replaces the production host here
         * and in the localizationStructure URL.
         */
        val baseURL: String
            get() = contentServer ?: productionURL
        val contentLevel: ContentLevel
            get() = ContentLevel.PRODUCTION

        // Shared instance
        val main = AppResources(contentLevel)
        val environment: String
            get() = when (contentLevel) {
                ContentLevel.PRODUCTION -> "production"
                ContentLevel.DEVELOPMENT -> "development"
                ContentLevel.LIVE -> "production"
            }

        /**
         * A language listed twice keeps only its last entry, because associate overwrites earlier
         * keys; a language with code "en" maps to the file "seedData_en.json".
         */
        fun makeSelectorData(statusResource: AssetRemoteResource<ContentUpdateResponse>, level: ContentLevel): Map<Language, AssetRemoteResource<ProductSelectorData>> {
            val contentUpdate = statusResource.decodeResource<ContentUpdateResponse>()
            return contentUpdate.languages.associate { status ->
                status.language to AssetRemoteResource(
                    fileName = "seedData_${status.language.languageCode}.json",
                    remoteURL = status.version(level).url,
                    type = TypeToken.get(ProductSelectorData::class.java).type)
            }
        }
    }

    val productSelectorVersions = AssetRemoteResource<ContentUpdateResponse>(
        fileName = "seedDataVersions.json",
        remoteURL = "$baseURL/api/v1/content_versions.json",
        type = TypeToken.get(ContentUpdateResponse::class.java).type)

    val localizationStructure = AssetRemoteResource<AppLocalizationStructure>(
        fileName = "localization-structure.json",
        remoteURL = contentServer?.let { "$it/localization-structure.json" } ?: "https://apps.example/localization-structure.json",
        type = TypeToken.get(AppLocalizationStructure::class.java).type)

    val appSettings = AssetResource<DefaultSettings>(
        fileName = "app-settings.json",
        type = TypeToken.get(DefaultSettings::class.java).type)

    /**
     * This works only because productSelectorVersions is declared above, since Kotlin initializes
     * properties in declaration order.
     */
    var productSelectorData : Map<Language, AssetRemoteResource<ProductSelectorData>> = makeSelectorData(productSelectorVersions, contentLevel)

    val localizedProductSelectorData : AssetRemoteResource<ProductSelectorData>
        get() {
            // Returns the first priority language present in the map, then the current language,
            // then the map's first entry; an empty map makes first() throw NoSuchElementException.
            DataManager.shared.data.languagePriorities.forEach {
                productSelectorData[it]?.let {
                    return it
                }
            }

            return productSelectorData[DataManager.shared.data.currentLanguage] ?: productSelectorData.entries.first().value
        }

    /**
     * Call this after saving a new versions file so that the URLs in the map reflect it.
     */
    fun update() {
        productSelectorData = makeSelectorData(productSelectorVersions, contentLevel)
    }
}

fun ContentStatus.version(build: ContentLevel): ContentVersion = when (build) {
    ContentLevel.DEVELOPMENT -> this.dev
    ContentLevel.PRODUCTION -> this.prod
    ContentLevel.LIVE -> this.live
}
