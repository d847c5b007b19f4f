/*
 * Backs a product detail screen for one product assignment. The title, image, share intent, files,
 * spec HTML, overlaminate options and outbound URLs are all derived from parentItem through
 * LiveData maps. File and overlaminate selections are index pairs that switchMap resolves against
 * the derived lists, so they resolve again when either the index or the item changes. Setting a
 * non-null item records it in recents, and the save and workspace toggles post the same item again
 * so that the icons recompute.
 */
package com.quaranix.csd.cosmo.ViewModel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import com.quaranix.csd.cosmo.Activity.ResettableViewModel
import com.quaranix.csd.cosmo.Model.FavoritesManager
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.ImageType.ResourceIntImage
import com.quaranix.csd.cosmo.Model.SavedItemType
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceCategoryEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.R

/**
 * Pairs a label with each overlaminate product whose target is set, in a fixed order, and drops
 * the unset ones, so positions depend on which are present: with only Gloss and Matte set the
 * result is [Gloss, Matte], and index 1 means Matte.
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
 * Treats a null list and an empty list the same way, so a caller can cover both with one ?:
 * fallback.
 */
fun <T> List<T>?.nullIfEmpty(): List<T>? =
    if (this.isNullOrEmpty()) null
    else this


class ProductInfoVM : ResettableViewModel() {
    // The parent object being displayed.
    val parentItem = MutableLiveData<ProductAssignmentEntity?>()

    // ====================
    // TITLE BITS
    // ====================

    val productImage: LiveData<ImageType> = parentItem.map { it -> ImageType.orDefault(it?.product?.target?.imagePrimaryUrl) }
    val productTitle: LiveData<String> = parentItem.map { it -> it?.product?.target?.marketplaceFormalName ?: "--" }
    val productSubTitle: LiveData<String> = parentItem.map { it -> it?.tag ?: "--" }
    /**
     * Gives no intent while nothing is shown; otherwise it builds a plain-text share of the
     * assignment's web URL with the product's short name as the subject.
     */
    val shareIntent: LiveData<Intent?> = parentItem.map { it -> it?.let {
        Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, it.webUrl)
            .putExtra(Intent.EXTRA_SUBJECT, it.product.target.shortName) }
    }

    /**
     * When no item is set, null is passed to FavoritesManager. These flags are computed only when
     * parentItem emits, so a change to the saved state shows only after the item is posted again.
     */
    private val isInWorkspace: LiveData<Boolean> = parentItem.map { it -> FavoritesManager.isInWorkspace(it?.let { assignment -> SavedItemType.Product(assignment) }) }
    private val isFavorited: LiveData<Boolean> = parentItem.map { it -> FavoritesManager.isSaved(it?.let { assignment -> SavedItemType.Product(assignment) }) }
    val workspaceIcon: LiveData<ResourceIntImage> = isInWorkspace.map { it -> ResourceIntImage(if(it) R.drawable.workspace_selected_icon else R.drawable.workspace_unselected_icon) }
    val favoritedIcon: LiveData<ResourceIntImage> = isFavorited.map { it -> ResourceIntImage(if(it) R.drawable.saved_icon else R.drawable.not_saved_icon) }

    // ====================
    // FILE BITS
    // ====================

    // The sorted list of ResourceCategories and their ResourceItems.
    val files: LiveData<List<ResourceCategoryEntity>> = parentItem.map { it ->
        it?.product?.target?.resourceCategories?.sortedBy { it.sortOrder }?.toList() ?: listOf()
    }

    // Current file selection index, in the form <category index, item index>
    val fileSelectionIndex = MutableLiveData<Pair<Int, Int>?>()

    // Selected file retuned by the current index.
    val selectedFile: LiveData<ResourceEntity?> = Transformations.switchMap(fileSelectionIndex) { index ->
        return@switchMap files.map {
            if (index == null) return@map null
            val (categoryIndex, itemIndex) = index
            // An out-of-range category or item index gives null instead of throwing; the item index is a
            // position in the category's resources sorted by sortOrder, as the Files tab shows them.
            return@map it.getOrNull(categoryIndex)?.resources?.sortedBy { it.sortOrder }?.getOrNull(itemIndex)
        }
    }

    // ====================
    // SPEC COLUMN BITS
    // ====================

    // Raw HTML string for display.
    val specHTML: LiveData<String> = parentItem.map { it ->
        it?.product?.target?.displayHtml ?: ""
    }

    // The list of overlams and their associated product.
    val overlams: LiveData<List<Pair<String, ProductEntity>>> = parentItem.map {
        it?.overlamPairs() ?: listOf()
    }

    // Current overlam selection index; only the first value is used as the overlam index.
    val overlamSelectionIndex = MutableLiveData<Pair<Int, Int>?>()

    // Resolve that to the selected item.
    val selectedOverlam: LiveData<ProductEntity?> = Transformations.switchMap(overlamSelectionIndex) { index ->
        return@switchMap overlams.map {
            if (index == null) return@map null
            // The second element is ignored; for example, (2, 0) picks the third pair present,
            // which is Luster only when Durable and Gloss are both set.
            val (itemIndex, _) = index
            return@map it.getOrNull(itemIndex)?.second
        }
    }

    // ====================
    // BUTTON BITS
    // ====================
    val requestedWhereToPurchase = MutableLiveData<Boolean>()
    val requestedRequestASample = MutableLiveData<Boolean>()

    /**
     * While the flag is false the output is null; once it is true, the output is the product's
     * where-to-purchase URL and changes whenever parentItem changes.
     */
    val openWhereToPurchase: LiveData<String?> = Transformations.switchMap(requestedWhereToPurchase) { wasRequested ->
        parentItem.map {
            return@map if(wasRequested) {
                it?.product?.target?.whereToPurchaseUrl
            } else {
                null
            }
        }
    }
    /**
     * Follows the same pattern for the sample-request URL.
     */
    val openRequestASample: LiveData<String?> = Transformations.switchMap(requestedRequestASample) { wasRequested ->
        parentItem.map {
            return@map if(wasRequested) {
                it?.product?.target?.requestSampleUrl
            } else {
                null
            }
        }
    }

    init {
        reset()

        // Runs for every non-null value posted, including the posts from toggleSave and
        // toggleWorkspace, so each toggle also calls addItemToRecents again.
        parentItem.observeForever { item ->
            if (item != null) {
                // TODO Should we add to recently viewed when we trigger the navigation instead of when this item is shown?
                FavoritesManager.addItemToRecents(SavedItemType.Product(item))
                item.savedItems.reset()
            }
        }
    }

    /**
     * Values are posted rather than set, so the cleared state reaches observers later on the main
     * thread; with both request flags false, both URL outputs become null.
     */
    override fun reset() {
        parentItem.postValue(null)
        fileSelectionIndex.postValue(null)
        requestedWhereToPurchase.postValue(false)
        requestedRequestASample.postValue(false)
        overlamSelectionIndex.postValue(null)
    }

    /**
     * Does nothing when no item is set. Otherwise it posts the same object again with savedItems
     * reset, so isFavorited and favoritedIcon read FavoritesManager again.
     */
    fun toggleSave() {
        parentItem.value?.let {
            FavoritesManager.toggleSaved(SavedItemType.Product(it))
            it.savedItems.reset()
            parentItem.postValue(it)
        }
    }

    /**
     * Mirrors toggleSave for workspace membership and refreshes workspaceIcon through the same
     * posting of the item.
     */
    fun toggleWorkspace() {
        parentItem.value?.let {
            FavoritesManager.toggleWorkspace(SavedItemType.Product(it))
            it.savedItems.reset()
            parentItem.postValue(it)
        }
    }
}
