/*
 * Shows one level of the saved-items folder tree and lets the user open, save, share, move and
 * delete items and folders. The intent's folder id picks the level: with no id the top level is
 * shown with its tabs, otherwise only that sub-folder. On each resume the SavedItemsVM is reset,
 * given the folder and observed again. Its selectedItem, selectedActionItem and menuOptions
 * streams drive navigation, per-item popup menus and the toolbar menu. Menu choices are matched
 * back to actions by their titles. Folder edits refresh FavoritesManager's folder links and then
 * the view model.
 */
package com.quaranix.csd.cosmo.Activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.quaranix.csd.cosmo.Activity.Products.ProductInfoActivity
import com.quaranix.csd.cosmo.Fragment.DownloadDialogFragment
import com.quaranix.csd.cosmo.Main.AppContext
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Main.openURL
import com.quaranix.csd.cosmo.Main.showErrorDialog
import com.quaranix.csd.cosmo.Main.startActivity
import com.quaranix.csd.cosmo.Model.AssetType
import com.quaranix.csd.cosmo.Model.FavoritesManager
import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.Model.UserTextException
import com.quaranix.csd.cosmo.Model.assetTypeValue
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.EntityDisplayType
import com.quaranix.csd.cosmo.ViewModel.SavedItemTab
import com.quaranix.csd.cosmo.ViewModel.SavedItemsVM
import com.pawegio.kandroid.runDelayedOnUiThread
import java.lang.reflect.Method
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Builds the popup actions for one entry. Each add/remove label is chosen from the item's current
 * saved and workspace state, so the list must be rebuilt each time the popup opens. Gated
 * resources offer no SHARE action, and folders offer only SHARE_ALL, MOVE and DELETE_FOLDER.
 */
internal val EntityDisplayType.availableActions: List<FavoritesItemAction>
    get() = when (this) {
        is EntityDisplayType.Resource, is EntityDisplayType.Asset, is EntityDisplayType.Product -> {
            listOf(
                if (FavoritesManager.isSaved(asSavedItemType)) FavoritesItemAction.REMOVE_FROM_FAVORITES
                else FavoritesItemAction.ADD_TO_FAVORITES,
                if (FavoritesManager.isInWorkspace(asSavedItemType)) FavoritesItemAction.REMOVE_FROM_WORKSPACE
                else FavoritesItemAction.ADD_TO_WORKSPACE,
                FavoritesItemAction.SHARE,
                FavoritesItemAction.MOVE
            )
        }
        is EntityDisplayType.GatedResource -> {
            listOf(
                if (FavoritesManager.isSaved(asSavedItemType)) FavoritesItemAction.REMOVE_FROM_FAVORITES
                else FavoritesItemAction.ADD_TO_FAVORITES,
                if (FavoritesManager.isInWorkspace(asSavedItemType)) FavoritesItemAction.REMOVE_FROM_WORKSPACE
                else FavoritesItemAction.ADD_TO_WORKSPACE,
                FavoritesItemAction.MOVE
            )
        }
        is EntityDisplayType.Folder -> listOf(
            FavoritesItemAction.SHARE_ALL,
            FavoritesItemAction.MOVE,
            FavoritesItemAction.DELETE_FOLDER
        )
    }


fun SavedItemFolderEntity.isHomeFolder(): Boolean = id == FavoritesManager.homeFolder.id

// A folder is empty when it has no items and all of its sub-folders are empty
fun SavedItemFolderEntity.isEmpty(): Boolean {
    // Recursion example: a folder holding only an empty sub-folder counts as empty, so
    // deleteFolderSelected removes it without asking.
    return subFolders.all(SavedItemFolderEntity::isEmpty)
            && items.isEmpty()
}


class SavedActivity : TabbedNavigationActivity() {
    val viewModel by viewModels<SavedItemsVM>()
    var hasStartedTransition: Boolean = false

    var downloadFragment: DownloadDialogFragment? = null


    companion object {
        const val INTENT_MODEL_ID = "INTENT_MODEL_ID"

        internal fun makeIntent(context: Context, folder: SavedItemFolderEntity?): Intent {
            return Intent(context, SavedActivity::class.java)
                .putExtra(INTENT_MODEL_ID, folder?.id)
        }

        fun getModelFromIntent(intent: Intent): SavedItemFolderEntity? {
            // A missing or null extra reads back as -1, which gives a null model, and a null model
            // means the top level.
            val id = intent.getLongExtra(INTENT_MODEL_ID, -1L)

            return if (id >= 0) {
                SavedItemFolderEntity.entityBox.get(id)
            } else {
                null
            }
        }
    }

    override val actionBarToolbar: Toolbar? get() = findViewById(R.id.toolbar)
    override val navigationTabs: BottomNavigationView? get() = findViewById(R.id.navigationView)

    override val tab: TabOption get() { return TabOption.FAVORITES }

    override fun contentView(): Int { return R.layout.activity_saved_items }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One tab per SavedItemTab at the top level; a sub-folder screen shows only that folder.
        val tabs = findViewById<TabLayout>(R.id.savedItemsTabLayout)
        tabs.visibility = if (getModelFromIntent(intent) == null) View.VISIBLE else View.GONE
        // Tabs are added in SavedItemTab.values() order, which lets the listener below map a tab's
        // position straight back to its enum value.
        SavedItemTab.values().forEach { tabs.addTab(tabs.newTab().setText(it.getTitle())) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(selected: TabLayout.Tab) { viewModel.tab.postValue(SavedItemTab.values()[selected.position]) }
            override fun onTabUnselected(unselected: TabLayout.Tab) {}
            override fun onTabReselected(reselected: TabLayout.Tab) {}
        })
    }

    override fun onResume() {
        super.onResume()

        // bind runs again on every resume. Clearing hasStartedTransition afterwards allows the
        // next tap to navigate after returning from another screen.
        viewModel.reset()
        setupViewModel()
        bind()

        hasStartedTransition = false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Built from whatever menuOptions holds right now. menuOptionsChanged invalidates the menu
        // so that this method runs again.
        val actions = viewModel.menuOptions.value ?: listOf()
        menu?.also { setupMenu(it, actions) }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toolbar choices are matched by title. An unknown title, or the lack of a current folder,
        // leaves the item to the default handling.
        val action = FavoritesItemAction.from(item.title?.toString()) ?: return super.onOptionsItemSelected(item)
        val folder = viewModel.currentFolder.value ?: return super.onOptionsItemSelected(item)
        performAction(action, folder)
        return false
    }

    override fun onPause() {
        super.onPause()

        viewModel.reset()
    }

    fun setupViewModel() {
        val model = getModelFromIntent(intent)
        viewModel.parentFolder.postValue(model)

        // Sub-folders show their own name; the top level shows the localized favorites title.
        title = model?.name ?: LocalizationManager.localizedText(LocalizedString.favoritesTabTitle)
    }

    fun bind() {
        viewModel.selectedActionItem
            .asFlow()
            .distinctUntilChanged() {old, new ->
                old?.first?.equals(new?.first) ?: false
            }
            .filterNotNull()
            .asLiveData()
            .observe(this, Observer {
                itemActionSelected(it.first, it.second)
            })

        // Here nulls are dropped before the comparison, so the sequence A, null, A delivers A only
        // once per bind.
        viewModel.selectedItem.asFlow()
            .filterNotNull()
            .distinctUntilChanged() { old, new ->
                old.equals(new)
            }
            .asLiveData()
            .observe(this, Observer {
                itemSelected(it)
            })

        viewModel.menuOptions.asFlow()
            .distinctUntilChanged()
            .asLiveData()
            .observe(this, Observer {
                menuOptionsChanged()
            })
    }

    fun menuOptionsChanged() {
        invalidateOptionsMenu()
    }

    fun itemSelected(item: EntityDisplayType) {
        // Ignores taps unless the screen is resumed and no navigation has begun. The flag stays
        // set until the next onResume, including after a web link is opened.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED).not() || hasStartedTransition) {
            return
        }
        hasStartedTransition = true

        val intent = when (item) {
            is EntityDisplayType.Product -> ProductInfoActivity.makeIntent(this, item.productAssignment)
            is EntityDisplayType.Resource -> ResourceViewingActivity.makeIntent(this, ResourceReference.Resource(item.resource.id))

            is EntityDisplayType.Asset -> {
                // Prefers originalUrl and uses originalUrlSecure only when originalUrl is null.
                val assetStartUrl = item.asset.originalUrl ?: item.asset.originalUrlSecure

                // A web-link asset with a URL is opened directly and returns before any
                // transition. Without a URL it falls through to the resource viewer.
                if (item.asset.assetTypeValue == AssetType.WEB_LINK && assetStartUrl != null) {
                    openURL(assetStartUrl)
                    return
                }

                ResourceViewingActivity.makeIntent(this, ResourceReference.MediaFrameworkAsset(item.asset.id))
            }
            is EntityDisplayType.GatedResource -> ResourceViewingActivity.makeIntent(this, ResourceReference.Gated(item.gatedResource))
            is EntityDisplayType.Folder -> makeIntent(this, item.folder)
        }

        goForward(intent, TransitionAnimationOption.HORIZONTAL)
    }

    fun itemActionSelected(item: EntityDisplayType, view: View) {
        val actions = item.availableActions

        // The popup is themed from the application context wrapped in AppTheme, not from this
        // activity's theme.
        val wrapper = ContextThemeWrapper(AppContext.context, R.style.AppTheme)
        val popupMenu = PopupMenu(wrapper, view, Gravity.BOTTOM)
        popupMenu.menu.clear()

        actions.forEach { action ->
            popupMenu.menu
                .add(action.title)
                .setIcon(action.image)
        }

        // MenuBuilder hides icons by default; enable them through its non-public setter
        if (popupMenu.getMenu().javaClass.getSimpleName() == "MenuBuilder") {
            try {
                // A missing setter is only printed, so the menu still shows without icons. Any
                // other reflection failure is rethrown and ends the app.
                val method: Method = popupMenu.getMenu().javaClass.getDeclaredMethod(
                    "setOptionalIconsVisible", Boolean::class.javaPrimitiveType)
                method.setAccessible(true)
                method.invoke(popupMenu.getMenu(), true)
            } catch (e: NoSuchMethodException) {
                System.out.println("Exception: ${e}")
            } catch (e: java.lang.Exception) {
                throw RuntimeException(e)
            }
        }

        popupMenu.setOnMenuItemClickListener { menuItem ->
            viewModel.selectedActionIndex.postValue(null)
            popupMenu.dismiss()

            val action = FavoritesItemAction.from(menuItem?.title?.toString()) ?: return@setOnMenuItemClickListener true

            // Deferring the action by 1 ms lets the popup finish closing before any dialog or new
            // screen appears.
            runDelayedOnUiThread(1) {
                when (action) {
                    FavoritesItemAction.REMOVE_FROM_FAVORITES -> viewModel.removeFromFavorites(item)
                    FavoritesItemAction.ADD_TO_WORKSPACE, FavoritesItemAction.REMOVE_FROM_WORKSPACE -> viewModel.toggleWorkspace(item)
                    FavoritesItemAction.ADD_TO_FAVORITES -> save(item)
                    FavoritesItemAction.SHARE -> share(item)
                    // SHARE_ALL and DELETE_FOLDER act only when the entry is a folder, and are
                    // skipped otherwise.
                    FavoritesItemAction.SHARE_ALL -> if (item is EntityDisplayType.Folder) { performAction(FavoritesItemAction.SHARE_ALL, item) }
                    FavoritesItemAction.MOVE -> move(item)
                    FavoritesItemAction.DELETE_FOLDER -> (item as? EntityDisplayType.Folder)?.also { deleteFolderSelected(it) }
                    else -> null
                }
            }

            // Returning true marks the click as handled, including when the title matched no
            // action.
            true
        }

        popupMenu.setOnDismissListener {
            viewModel.selectedActionIndex.postValue(null)
        }

        popupMenu.show()
    }

    fun performAction(action: FavoritesItemAction, folder: EntityDisplayType.Folder) {
        // Only these four actions apply to the current folder. Any other action does nothing here.
        when (action) {
            FavoritesItemAction.SHARE_ALL -> share(folder)
            FavoritesItemAction.NEW_FOLDER -> addFolder(folder)
            FavoritesItemAction.RENAME -> renameFolder(folder)
            FavoritesItemAction.REMOVE_ALL -> {
                AlertDialog.Builder(this)
                    .setTitle("Please Confirm")
                    .setMessage("Remove All Items?")
                    .setNeutralButton("Remove") { dialog, _ ->
                        dialog.dismiss()
                        removeChildren(folder)
                    }
                    .setNegativeButton("Cancel") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            else -> Unit
        }
    }

    fun removeChildren(folder: EntityDisplayType.Folder) {
        viewModel.removeFolderChildren(folder)
    }

    fun addFolder(parent: EntityDisplayType.Folder) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.layout_text_input_popup, findViewById<ViewGroup>(android.R.id.content), false)
        val editText = dialogView.findViewById<EditText>(R.id.popupInput)
        editText.setInputType(InputType.TYPE_CLASS_TEXT)

        val dialog = AlertDialog.Builder(this, R.style.PopupTheme)
            .setTitle("Add Folder")
            .setView(dialogView)
            .setPositiveButton(LocalizationManager.localizedText(LocalizedString.download)) { _, _ ->
                editText.text?.toString()?.also { addFolder(it, parent.folder) }
            }
            .setNegativeButton(LocalizationManager.localizedText(LocalizedString.cancel)) { dialog, _ ->
                dialog.cancel()
            }
            .create()

        dialog.show()
    }

    fun renameFolder(folder: EntityDisplayType.Folder) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.layout_text_input_popup, findViewById<ViewGroup>(android.R.id.content), false)
        val editText = dialogView.findViewById<EditText>(R.id.popupInput)
        editText.setInputType(InputType.TYPE_CLASS_TEXT)
        editText.setText(folder.folder.name)

        AlertDialog.Builder(this, R.style.PopupTheme)
            .setTitle(FavoritesItemAction.RENAME.title)
            .setView(dialogView)
            .setPositiveButton(FavoritesItemAction.RENAME.title) { _, _ ->
                folder.folder.name = editText.text.toString()
                // The new name is stored and the folder links are refreshed before the title and
                // the view model are updated, so the list reads the new name.
                SavedItemFolderEntity.entityBox.put(folder.folder)
                FavoritesManager.refreshFolderConnections()
                title = folder.folder.name
                viewModel.refresh()
            }
            .setNegativeButton(LocalizationManager.localizedText(LocalizedString.cancel)) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    fun addFolder(folderName: String, parent: SavedItemFolderEntity) {
        val folder = SavedItemFolderEntity(folderName)

        // Both sides of the parent–child link are set before the single put, then the links are
        // refreshed and the list is reloaded.
        parent.subFolders.add(folder)
        folder.parentFolder.target = parent

        SavedItemFolderEntity.entityBox.put(folder, parent)

        FavoritesManager.refreshFolderConnections()
        viewModel.refresh()
    }

    fun setupMenu(menu: Menu, actions: List<FavoritesItemAction>) {
        // Clearing first keeps repeated invalidations from adding duplicate entries.
        menu.clear()

        actions.forEach { action ->
            menu
                .add(action.title)
                .setIcon(action.image)
        }

        // MenuBuilder hides icons by default; enable them through its non-public setter
        if (menu.javaClass.getSimpleName() == "MenuBuilder") {
            try {
                val method: Method = menu.javaClass.getDeclaredMethod(
                    "setOptionalIconsVisible", Boolean::class.javaPrimitiveType)
                method.setAccessible(true)
                method.invoke(menu, true)
            } catch (e: NoSuchMethodException) {
                System.out.println("Exception: ${e}")
            } catch (e: java.lang.Exception) {
                throw RuntimeException(e)
            }
        }
    }

    fun share(item: EntityDisplayType) {
        // Items without a share intent are ignored. The 200 ms delay gives the popup time to
        // close.
        item.shareIntent?.also { intent -> runDelayedOnUiThread (200) { startActivity(intent) } }
    }

    fun deleteFolderSelected(item: EntityDisplayType.Folder) {
        // The home folder is never deleted. Empty folders are removed at once, and any other
        // folder asks for confirmation first.
        if (item.folder.isHomeFolder()) {
            return
        }

        if (item.folder.isEmpty()) {
            viewModel.removeFolder(item)
        } else {
            confirmFolderDeletion(item)
        }
    }

    fun deleteFolder(folder: EntityDisplayType.Folder) {
        viewModel.removeFolder(folder)
    }

    fun confirmFolderDeletion(folder: EntityDisplayType.Folder) {
        AlertDialog.Builder(this, R.style.PopupTheme)
            .setTitle("Confirmation")
            .setMessage("Are you sure you want to delete the folder and it's contents?")
            .setPositiveButton("Yes") { _, _ ->
                deleteFolder(folder)
                // Only the confirmed path refreshes the folder links and reloads the folder. The
                // direct path in deleteFolderSelected relies on the view model alone.
                folderDeletionFinished()
            }
            .setNegativeButton("No") { _, _ -> }
            .show()
    }

    fun folderDeletionFinished() {
        FavoritesManager.refreshFolderConnections()
        setupViewModel()
    }

    fun move(item: EntityDisplayType) {
        val homeFolder = FavoritesManager.homeFolder

        // Folders move themselves. Any other entry moves its saved-item record, and entries with
        // no such record open no picker.
        val intent = if (item is EntityDisplayType.Folder) {
            SavedFolderPickerActivity.makeIntent(this, SavedFolderPickerActivity.Data(homeFolder, item.folder, homeFolder.isHomeFolder()))
        } else {
            FavoritesManager.savedItem(item.asSavedItemType)?.let {
                SavedFolderPickerActivity.makeIntent(this, SavedFolderPickerActivity.Data(homeFolder, it, homeFolder.isHomeFolder()))
            }
        }

        intent?.also {
            startActivity(it, TransitionAnimationOption.VERTICAL)
        }
    }

    fun save(item: EntityDisplayType) {
        // Products are added without a download dialog. Resources, assets and gated resources go
        // through favoriteItem with progress, and folders are ignored.
        when (item) {
            is EntityDisplayType.Product -> viewModel.addToFavorites(item)
            is EntityDisplayType.Resource, is EntityDisplayType.Asset, is EntityDisplayType.GatedResource -> favoriteItem(item)
            else -> Unit
        }
    }

    fun favoriteItem(item: EntityDisplayType): Job {
        return lifecycleScope.launch(Dispatchers.Main) {
            showDownloadDialog(0)

            try {
                // The progress callback gives a fraction, which is scaled to a percentage; for
                // example, 0.456 becomes 46.
                val successful = viewModel.addToFavorites(item) {
                    Log.i("Download", "Download Status: $it")
                    showDownloadDialog((100 * it).roundToInt())
                }

                dismissDownloadDialog()

                // Every path dismisses the dialog. A false result or a UserTextException shows an
                // error after 200 ms, while any other exception shows the error dialog at once.
                if (successful.not()) {
                    showError("Download Failed. Please try again")
                }
            } catch (e: UserTextException) {
                dismissDownloadDialog()
                showError(e.message ?: "Download Failed. Please try again")
            } catch (e: Exception) {
                dismissDownloadDialog()
                showErrorDialog("Download Failed. Please try again", { })
            }
        }
    }

    fun showDownloadDialog(progress: Int): Job {
        return lifecycleScope.launch(Dispatchers.Main) {
            val model = DownloadDialogFragment.Model("Downloading...", progress, "Downloading Item: $progress%")

            // The first call creates the fragment and stores it at once, so later progress calls
            // update it even before the delayed show has run.
            if (downloadFragment != null) {
                downloadFragment?.update(model)
            } else  {
                val fragment = DownloadDialogFragment.newInstance(model)
                runDelayedOnUiThread (100) {
                    fragment.show(supportFragmentManager, "downloadFragment")
                }

                downloadFragment = fragment
            }
        }
    }

    fun dismissDownloadDialog(): Job {
        return lifecycleScope.launch(Dispatchers.Main) {
            downloadFragment?.dismiss()
        }
    }

    /**
     * The error dialog opens after 200 ms, which gives the download dialog time to close first.
     */
    fun showError(message: String): Boolean = runDelayedOnUiThread (200) { showErrorDialog(message, { }) }
}
