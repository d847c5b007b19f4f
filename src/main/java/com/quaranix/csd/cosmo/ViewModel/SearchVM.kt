package com.quaranix.csd.cosmo.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData

import com.quaranix.csd.cosmo.Activity.ResettableViewModel
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SearchVM : ResettableViewModel() {
    val searchText: MutableLiveData<String> = MutableLiveData("")

    // Each distinct search text is passed on after a short delay
    private val meteredSearchText: LiveData<String> =
            searchText.asFlow().distinctUntilChanged().map { value ->
                delay(100)
                value
            }.asLiveData()

    val rows: LiveData<List<Pair<String, List<EntityDisplayType>>>> = Transformations.map(meteredSearchText) {
        // The Products section appears only when it has matches, while Media is always present and
        // last, even when empty. So section 0 may be either Products or Media.
        productResults(it) + listOf("Media" to (assetResults(it) + resourceResults(it) + gatedResourceResults(it)))
    }
    /**
     * Pair is (section, row) into rows; null means nothing is selected.
     */
    val selectedIndexPath: MutableLiveData<Pair<Int, Int>?> = MutableLiveData()
    /**
     * Re-reads the selection whenever rows change. An index path outside the current rows gives
     * null instead of failing.
     */
    val selectedItem: LiveData<EntityDisplayType?> = Transformations.switchMap(rows) { rows ->
        Transformations.map(selectedIndexPath) { indexPath ->
            indexPath?.let { (section, row) ->
                rows.getOrNull(section)?.second?.getOrNull(row)
            }
        }
    }

    /**
     * Only assets are searched with lowercased text and sorted by title; the other kinds keep the
     * order their query returns.
     */
    private fun assetResults(searchText: String): List<EntityDisplayType> {
        return if (searchText.isEmpty())
            emptyList()
        else
            MediaFrameworkAssetEntity.findWithText(searchText.lowercase())
                .map { EntityDisplayType.Asset(it, false) }
                .sortedBy{ it.title }
    }

    private fun resourceResults(searchText: String): List<EntityDisplayType> {
        return if (searchText.isEmpty())
            emptyList()
        else
            ResourceEntity.findWithText(searchText)
                    .map { resource -> EntityDisplayType.Resource(resource, false) }
    }

    /**
     * A Products section with no matches is dropped entirely rather than shown empty.
     */
    private fun productResults(searchText: String): List<Pair<String, List<EntityDisplayType>>> {
        return if (searchText.isEmpty())
            emptyList()
        else
            listOf(
                "Products" to
                    ProductAssignmentEntity.findWithText(searchText)
                        .map { product -> EntityDisplayType.Product(product, false) }
            ).let { if (it.isEmpty() || it.first().second.isEmpty()) emptyList() else it }
    }

    private fun gatedResourceResults(searchText: String): List<EntityDisplayType> {
        return if (searchText.isEmpty())
            emptyList()
        else
            GatedResourceEntity.findWithText(searchText)
                    .map { EntityDisplayType.GatedResource(it, false) }
    }

    /**
     * postValue applies the null later on the main thread, so a read right after reset may still
     * see the old selection.
     */
    override fun reset() {
        selectedIndexPath.postValue(null)
    }
}
