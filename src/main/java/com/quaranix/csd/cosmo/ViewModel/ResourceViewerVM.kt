package com.quaranix.csd.cosmo.ViewModel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quaranix.csd.cosmo.Activity.ResettableViewModel
import com.quaranix.csd.cosmo.Activity.ResourceReference
import com.quaranix.csd.cosmo.Main.AppContext
import com.quaranix.csd.cosmo.Model.AssetType
import com.quaranix.csd.cosmo.Model.FavoritesManager
import com.quaranix.csd.cosmo.Model.FileDownloader
import com.quaranix.csd.cosmo.Model.FilesManager
import com.quaranix.csd.cosmo.Model.GatedContentManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.quaranix.csd.cosmo.Model.SavedItemType
import com.quaranix.csd.cosmo.Model.Swagger.api.model.GatedResource
import com.quaranix.csd.cosmo.Model.Swagger.database.model.GatedResourceEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.MediaFrameworkAssetEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ResourceEntity
import com.quaranix.csd.cosmo.Model.savedFile

class ResourceViewerVM : ResettableViewModel() {
    val resourceReference = MutableLiveData<ResourceReference?>()

    /**
     * map emits on every set, even an equal reference, so reposting the same reference rebuilds
     * the wrapper and every value below.
     */
    val resourceWrapper: LiveData<ResourceWrapper?> = resourceReference.map { it?.let { ResourceWrapper.make(it) } }

    val assetType = resourceWrapper.map { it?.assetType ?: AssetType.NOT_FOUND }

    val title = resourceWrapper.map { it?.title ?: "Resource" }

    val isInWorkspace = resourceWrapper.map { it?.isInWorkspace ?: false }

    val isFavorited = resourceWrapper.map { it?.isInFavorites ?: false }

    val isLiked = resourceWrapper.map { it?.isLiked }
    /**
     * Only gated resources take likes; other types do nothing. A failed request is only logged and
     * leaves the shown state unchanged.
     */
    fun submitLiked(liked: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        val wrapper = resourceWrapper.value ?: return@launch
        when (wrapper) {
            is ResourceWrapper.Gated -> {
                try {
                    val entity = GatedContentManager.submitLike(liked, wrapper.gated)
                    viewModelScope.launch(Dispatchers.Main) {
                        // Posting the returned entity refreshes isLiked and numberOfLikes from the
                        // server's answer.
                        resourceReference.postValue(ResourceReference.Gated(entity))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }
    }
    val shareIntent = resourceWrapper.map { it?.shareIntent }

    val numberOfComments = resourceWrapper.map { it?.numberOfComments }

    val numberOfQuestions = resourceWrapper.map { it?.numberOfQuestions }

    val numberOfLikes = resourceWrapper.map { it?.numberOfLikes }

    val canFavoriteItem: LiveData<Boolean> = resourceWrapper.map { it?.canFavoriteItem ?: false }

    val canUnfavoriteItem: LiveData<Boolean> = resourceWrapper.map { it?.canUnfavoriteItem ?: false }

    val canPrintItem = resourceWrapper.map { it?.canPrintItem ?: false }

    val canShareItem = resourceWrapper.map { it?.canShareItem ?: false }

    val canMoveItem = resourceWrapper.map { it?.canMoveItem ?: false }

    /**
     * Elvis binds tighter than &&, so a null wrapper or a null workspaceAllowed gives false.
     */
    val canAddToWorkspace = resourceWrapper.map { it?.workspaceAllowed ?: false && !(it?.isInWorkspace ?: false) }

    val canRemoveFromWorkspace = resourceWrapper.map { it?.workspaceAllowed ?: false && (it?.isInWorkspace ?: false) }

    val url = resourceWrapper.map { it?.url }

    val viewingUri = resourceWrapper.map { it?.viewingUri }

    val menuUpdateSignal: LiveData<Unit> = MediatorLiveData<Unit>().apply {
        addSource(isLiked.distinctUntilChanged()) { value = Unit }
        addSource(numberOfComments.distinctUntilChanged()) { value = Unit }
        addSource(numberOfQuestions.distinctUntilChanged()) { value = Unit }
        addSource(numberOfLikes.distinctUntilChanged()) { value = Unit }
        addSource(canFavoriteItem.distinctUntilChanged()) { value = Unit }
        addSource(canUnfavoriteItem.distinctUntilChanged()) { value = Unit }
        addSource(canPrintItem.distinctUntilChanged()) { value = Unit }
        addSource(canShareItem.distinctUntilChanged()) { value = Unit }
        addSource(canMoveItem.distinctUntilChanged()) { value = Unit }
        addSource(canAddToWorkspace.distinctUntilChanged()) { value = Unit }
        addSource(canRemoveFromWorkspace.distinctUntilChanged()) { value = Unit }
    }

    val fileUri = MutableLiveData<Uri?>()

    private val downloadObserver: Observer<ResourceWrapper?>

    init {
        // Download a remote pdf file to a local file, and then post the location of
        // the local file.
        downloadObserver = Observer<ResourceWrapper?> {
            val viewingUri = it?.viewingUri
            val localFile = it?.localFile

            if (viewingUri == null || localFile == null) {
                fileUri.postValue(null)
                return@Observer
            }

            // A missing scheme also passes this check, so only http and https URIs, in any letter
            // case, go on to the download branch.
            if (viewingUri.scheme?.lowercase() !in listOf("http", "https")) {
                fileUri.postValue(viewingUri)
                return@Observer
            }

            // Only remote PDFs are copied to the local file; other remote types are handed to the
            // viewer by their URL.
            when (it!!.assetType) {
                AssetType.PDF -> {
                    viewModelScope.launch {
                        val downloadedFile = FilesManager.downloadFile(viewingUri, localFile)
                        // A failed download gives a null file, which clears fileUri.
                        val downloadedUri = downloadedFile?.let { f -> Uri.fromFile(f) }

                        withContext(Dispatchers.Main) {
                            fileUri.postValue(downloadedUri)
                        }
                    }
                }
                else -> {
                    fileUri.postValue(viewingUri)
                }
            }
        }

        // observeForever is used because a ViewModel has no lifecycle owner; this observer is
        // removed in onCleared.
        resourceWrapper.observeForever(downloadObserver)

        reset()

        // Whenever viewing a resource, add it to recents...
        resourceWrapper.observeForever {
            it?.asSavedItemType?.let {
                FavoritesManager.addItemToRecents(it)
            }
        }
    }

    override fun reset() {
        // A null reference makes each derived value fall back to its default, such as NOT_FOUND,
        // "Resource" or false.
        resourceReference.postValue(null)
        fileUri.postValue(null)
    }

    override fun onCleared() {
        super.onCleared()
        resourceWrapper.removeObserver(downloadObserver)
    }

    /**
     * Returns false without saving if there is no URL, local file or saved-item type, or if the
     * download fails.
     */
    suspend fun favoriteItem(progress: ((Double) -> Unit)?): Boolean {
        val wrapper = resourceWrapper.value ?: return false
        val url = wrapper.url ?: return false
        val file = wrapper.localFile ?: return false
        val itemType = wrapper.asSavedItemType ?: return false

        val downloader = FileDownloader(AppContext.context, url, file, progress)
        val downloadedFile = downloader.download()
        if (downloadedFile != null) {
            FavoritesManager.save(itemType)
            // Force a refresh of the reference.
            resourceReference.value?.let {
                resourceReference.postValue(it)
            }
            return true
        }

        return false
    }

    fun unfavoriteItem() {
        // The result of delete is ignored, so the item is unsaved even if the file stays.
        resourceWrapper.value?.localFile?.delete()
        resourceWrapper.value?.asSavedItemType?.let {
            FavoritesManager.unsave(it)
        }
        // Force a refresh of the reference.
        resourceReference.value?.let {
            resourceReference.postValue(it)
        }
    }

    fun toggleWorkspace() {
        resourceWrapper.value?.asSavedItemType?.also {
            FavoritesManager.toggleWorkspace(it)
        }
        // Force a refresh of the reference.
        resourceReference.value?.let {
            resourceReference.postValue(it)
        }
    }
}

/**
 * Returns the [Uri] that should be used to display a [ResourceEntity]. Will return the URI
 * of the locally saved file copy of the [ResourceEntity] if it exists and can be obtain, or the
 * web hosted original URI if it is not.
 */
val ResourceEntity.viewingUri get() =
        (if (FavoritesManager.isSaved(SavedItemType.Resource(this)))
            this.savedFile?.let { Uri.fromFile(it) }
        else null) ?: this.url?.let { Uri.parse(it) }

/**
 * Returns the [Uri] that should be used to display a [MediaFrameworkAssetEntity]. Will return the URI
 * of the locally saved file copy of the [MediaFrameworkAssetEntity] if it exists and can be obtain,
 * or the web hosted original URI if it is not.
 */
val MediaFrameworkAssetEntity.viewingUri get() =
        (if (FavoritesManager.isSaved(SavedItemType.Asset(this)))
            this.savedFile?.let { Uri.fromFile(it) }
        else null) ?: (this.originalUrl ?: this.originalUrlSecure)?.let { Uri.parse(it) }

/**
 * Returns the [Uri] that should be used to display a [GatedResourceEntity]. Will return the URI
 * of the locally saved file copy of the [GatedResourceEntity] if it is saved, or
 * the web hosted original URI if it is not.
 */
val GatedResourceEntity.viewingUri get() =
        if (FavoritesManager.isSaved(SavedItemType.Gated(this)))
            /**
             * There is no fallback to url here: a gated resource marked saved whose local file is
             * unavailable yields null.
             */
            this.savedFile?.let { Uri.fromFile(it) }
        else this.url?.let { Uri.parse(it) }

/**
 * Returns the [Uri] that should be used to display a [GatedResource]: its web hosted URI.
 */
val GatedResource.viewingUri get() = this.url?.let { Uri.parse(it) }

/**
 * The when has no else, so adding a ResourceWrapper subtype will not compile until it is mapped to
 * its SavedItemType here.
 */
private fun ResourceWrapper.getAsSavedItemType():SavedItemType {
    return when (this) {
        is ResourceWrapper.Resource -> SavedItemType.Resource(this.resource)
        is ResourceWrapper.MediaFrameworkAsset -> SavedItemType.Asset(this.asset)
        is ResourceWrapper.Gated -> SavedItemType.Gated(this.gated)
    }
}
