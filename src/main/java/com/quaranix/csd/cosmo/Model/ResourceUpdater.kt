/*
 * Keeps the app's JSON resources (product selector data, versions, settings and localization) up
 * to date, either by seeding them from bundled assets or by downloading them, and then refreshes
 * DataManager. The bulk entry points do their file work on the IO dispatcher. The two comparison
 * methods decide whether a new copy replaces the current one, and each approval also sets
 * pendingDatabaseUpdate. updateDatabase reads that flag to decide whether to rebuild the
 * decision-tree database, so a version change only triggers a rebuild if a save or download runs
 * before it.
 */
package com.quaranix.csd.cosmo.Model

import android.util.Log
import com.google.gson.Gson
import com.quaranix.csd.cosmo.Main.AppContext
import com.quaranix.csd.cosmo.Model.Swagger.api.model.ProductSelectorData
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.DecisionTreeNodeEntity
import com.quaranix.csd.cosmo.Model.Swagger.mf.AppLocalizationStructure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResourceUpdater(val resources: AppResources) {

    /**
     * This flag is set only by the two comparators when they approve a copy, and cleared only by
     * updateDatabase.
     */
    private var pendingDatabaseUpdate = false

    /**
     * The stored file is preferred over the bundled asset. If the asset is missing or parses to
     * null, the code throws (through the !!) instead of saving a null value.
     */
    private inline fun <reified T> saveResource(resource: AssetResource<T>, copyPolicy: CopyPolicy) {
        val current: T
        if(resource.resourceFile.exists()) {
            // Fall back to the bundled asset when the stored file yields no data
            current = Gson().fromJson<T>(resource.resourceFile.readText(), resource.type) ?: run {
                Log.i("AssetResource", "Could not load from file")
                val json = AppContext.context.assets.open(resource.fileName).convertToString()
                Gson().fromJson<T>(json, resource.type)!!
            }
        }
        else {
            val json = AppContext.context.assets.open(resource.fileName).convertToString()
            current = Gson().fromJson<T>(json, resource.type)!!
        }
        resource.save(current, copyPolicy)
    }

    private suspend inline fun <T> downloadResource(resource: AssetRemoteResource<T>, copyPolicy: CopyPolicy) {
        resource.download(copyPolicy)
    }

    suspend fun saveLocalResources() {
        withContext(Dispatchers.IO) {
            resources.productSelectorData.values.forEach {
                // A new policy object is built for each entry, but they all share the same
                // comparator.
                val productSelectorCopyPolicy = CopyPolicy.ManualCompare(this@ResourceUpdater::shouldUpdateProductSelectorData)
                saveResource(it, productSelectorCopyPolicy)
            }
            saveResource(resources.productSelectorVersions, CopyPolicy.OnlyWhenNew())
            saveResource(resources.appSettings, CopyPolicy.OnlyWhenNew())
            val localizationCopyPolicy = CopyPolicy.ManualCompare(this@ResourceUpdater::shouldUpdateLocalization)
            saveResource(resources.localizationStructure, localizationCopyPolicy)
            // This runs after every save, so DataManager is rebuilt from the data just written.
            updateDataManager()
        }
    }

    suspend fun updateRemoteStaticResources() {
        withContext(Dispatchers.IO) {
            val productSelectorVersionsPolicy = CopyPolicy.AlwaysCopy()
            // The versions file is always overwritten, and this happens before resources.update()
            // is called.
            resources.productSelectorVersions.download(productSelectorVersionsPolicy)
            resources.update()
            val localizationPolicy = CopyPolicy.ManualCompare(this@ResourceUpdater::shouldUpdateLocalization)
            resources.localizationStructure.download(localizationPolicy)
            updateDataManager()
        }
    }

    suspend fun updateDataManager() {
        DataManager.updateData(resources)
    }

    /**
     * Unlike the other update paths, this does not switch dispatchers and does not refresh
     * DataManager. An approved download only marks the database for rebuild.
     */
    suspend fun updateProductSelectorData() {
        val policy = CopyPolicy.ManualCompare(this::shouldUpdateProductSelectorData)
        resources.localizedProductSelectorData.download(policy)
    }

    /**
     * If dataVersion goes from 3 to 4, this returns true and sets the flag; if both are 4, it
     * returns false. A null new structure returns false, a null current returns true, and a parse
     * error is printed and returns false.
     */
    fun shouldUpdateLocalization(current: String, new: String): Boolean {
        try {
            val newStructure = Gson().fromJson(new, AppLocalizationStructure::class.java) ?: return false
            val currentStructure = Gson().fromJson(current, AppLocalizationStructure::class.java)
            if (currentStructure == null || currentStructure.dataVersion < newStructure.dataVersion) {
                pendingDatabaseUpdate = true
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun shouldUpdateProductSelectorData(current: String, new: String): Boolean {
        try {
            val newStructure = Gson().fromJson(new, ProductSelectorData::class.java) ?: return false
            val currentStructure = Gson().fromJson(current, ProductSelectorData::class.java)
            // The comparison is strictly less-than, so an equal or lower version never replaces
            // the stored data.
            if (currentStructure == null || currentStructure.version < newStructure.version) {
                pendingDatabaseUpdate = true
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    suspend fun updateDatabase(): Boolean {
        // When nothing is pending and the box already has nodes, this returns true without
        // rebuilding. An empty box forces a rebuild even without the flag.
        if(!pendingDatabaseUpdate) {
            val list = DecisionTreeNodeEntity.entityBox.all
            if(list.isNotEmpty()) return true
        }
        // The flag is cleared before the rebuild, so a failure below leaves it false.
        pendingDatabaseUpdate = false
        val current: ProductSelectorData
        val resource = resources.localizedProductSelectorData

        if(resource.resourceFile.exists()) {
            current = Gson().fromJson<ProductSelectorData>(resource.resourceFile.readText(), resource.type) ?: run {
                Log.i("AssetResource", "Could not load from file")
                val json = AppContext.context.assets.open(resource.fileName).convertToString()
                Gson().fromJson<ProductSelectorData>(json, resource.type)!!
            }
        }
        else {
            val json = AppContext.context.assets.open(resource.fileName).convertToString()
            current = Gson().fromJson<ProductSelectorData>(json, resource.type)!!
        }
        // The database is rebuilt from the parsed data, and DataManager is refreshed afterwards.
        val manager = DatabaseUpdater(current)
        manager.updateDatabase()
        updateDataManager()
        return true
    }
}
