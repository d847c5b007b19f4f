/*
 * Lets the user walk down a tree of saved-item folders, one activity per level, and move a saved
 * item or folder into the folder they choose. Each level gets its state as a Bundle of entity IDs,
 * written by makeBundle and read back by makeData. Each level lists its folder's subfolders,
 * leaving out the folder being moved. Tapping a subfolder starts a new instance for it. Choosing
 * the current folder relinks and stores the entities through handleResult, then finishes with
 * folderSelectedCode, and every parent level passes that code up and closes too.
 */
package com.quaranix.csd.cosmo.Activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.quaranix.csd.cosmo.Adapter.SavedFolderAdapter
import com.quaranix.csd.cosmo.Adapter.SavedFolderListModel
import com.quaranix.csd.cosmo.Adapter.SavedItemFolderModel
import com.quaranix.csd.cosmo.Adapter.SavedItemFolderViewHolder
import com.quaranix.csd.cosmo.Fragment.RecyclerFragment
import com.quaranix.csd.cosmo.Main.handleSupportedOrientations
import com.quaranix.csd.cosmo.Model.FavoritesManager
import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.database.infrastructure.entityBox
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemEntity
import com.quaranix.csd.cosmo.Model.Swagger.database.model.SavedItemFolderEntity
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Main.finish
import com.quaranix.csd.cosmo.Main.startActivityForResult

class SavedFolderPickerActivity : AppCompatActivity() {
    private var model: Data? = null
    private var fragment: RecyclerFragment<SavedItemFolderViewHolder, SavedFolderAdapter>? = null
    private var adapter: SavedFolderAdapter? = null

    companion object {
        private const val itemToMoveIDKey = "itemToMoveIDKey"
        private const val folderIDKey = "folderIDKey"
        const val folderSelectedCode = 2198
        private const val folderToMoveIDKey = "folderToMoveIDKey "
        private const val isHomeIDKey = "isHomeIDKey"
        /**
         * Returns null when the folder ID or home flag is missing, or when no folder has that ID.
         * makeBundle writes -1 for an absent item or folder to move, so negative IDs skip the
         * lookup and leave that field null.
         */
        fun makeData(bundle: Bundle): Data? {
            if (!bundle.containsKey(folderIDKey) || !bundle.containsKey(isHomeIDKey)) { return null }

            val folderID = bundle.getLong(folderIDKey)
            val itemID = bundle.getLong(itemToMoveIDKey)
            val folderToMoveID = bundle.getLong(folderToMoveIDKey)
            val isHomeFolder = bundle.getBoolean(isHomeIDKey)

            // With a null result, onCreate keeps a null model, so setupFragment shows no list and
            // the choose button does nothing.
            val folder = SavedItemFolderEntity.entityBox.get(folderID) ?: return null
            val itemToMove = if (itemID >= 0) SavedItemEntity.entityBox.get(itemID) else null
            val folderToMove = if (folderToMoveID >= 0) {
                SavedItemFolderEntity.entityBox.get(folderToMoveID)
            } else {
                null
            }
            return Data(folder, folderToMove, itemToMove, isHomeFolder)
        }

        fun makeBundle(data: Data): Bundle {
            val bundle = Bundle()
            bundle.putLong(folderIDKey, data.folder.id)
            bundle.putLong(itemToMoveIDKey, data.item?.id ?: -1)
            bundle.putLong(folderToMoveIDKey, data.folderToMove?.id ?: -1)
            bundle.putBoolean(isHomeIDKey, data.isHomeFolder)
            return bundle
        }

        /**
         * A folder to move takes precedence over an item, and when both are null nothing is
         * changed. The moved entity must already have a parent target for the cast to succeed. The
         * old parent is stored as well so that its shortened child list is persisted, not just the
         * moved entity's new link.
         */
        fun handleResult(data: Data) {
            val folderToMove = data.folderToMove
            val item = data.item
            if (folderToMove != null) {
                val oldFolder = folderToMove.parentFolder.target as SavedItemFolderEntity
                oldFolder.subFolders.remove(folderToMove)
                folderToMove.parentFolder.target = data.folder

                SavedItemFolderEntity.entityBox.put(folderToMove)
                SavedItemFolderEntity.entityBox.put(oldFolder)

            } else if (item != null) {
                val oldFolder = item.folder.target as SavedItemFolderEntity
                oldFolder.items.remove(item)
                item.folder.target = data.folder

                SavedItemEntity.entityBox.put(item)
                SavedItemFolderEntity.entityBox.put(oldFolder)
            }
        }

        internal fun makeIntent(context: Context, data: Data): Intent {

            return Intent(context, SavedFolderPickerActivity::class.java).putExtras(makeBundle(data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_folder_picker)
        model = this.intent?.extras?.let { Companion.makeData(it) }
        handleSupportedOrientations()

        // Toolbar Setup
        setupActionBar()
        // For a non-home folder named Work this yields "Choose Folder  (Work)", with two spaces,
        // because both the literal and the suffix supply one. A null model counts as home and gets
        // no suffix.
        supportActionBar?.title = "Choose Folder " + if (model?.isHomeFolder ?: true) {
            ""
        } else {
            model?.folder?.name?.let { " ($it)" } ?: ""
        }

        // Fragment Setup
        setupFragment()

        // Choose Folder
        findViewById<Button>(R.id.savedFolderChooseFolderButton)
                .setOnClickListener { chooseCurrentFolder() }
    }

    private fun setupFragment() {
        val model = model ?: return
        // The adapter and fragment are built only once and then reused. Tapping a row calls
        // itemSelected, which opens that subfolder as a new level.
        val adapter = adapter ?: SavedFolderAdapter(this, subFolderModels(model), this::itemSelected).also { adapter = it }
        val fragment = fragment ?: RecyclerFragment.create<SavedItemFolderViewHolder, SavedFolderAdapter> { adapter }.also { fragment = it }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.savedFolderPickerFragmentLayout, fragment)
        transaction.commit()
    }

    fun chooseCurrentFolder() {
        model?.folder?.let { this.finishWithFolder(it) }
    }

    fun itemSelected(item: SavedFolderListModel) {
        this.openNewFolder(item.item)
    }

    private fun setupActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (model?.isHomeFolder == true) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.close_icon)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_folder, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                goBack()
                true
            }
            R.id.add_folder -> {
                addFolder()
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Resetting the relation drops its cached list so the newly added subfolder is read from the
     * store before the adapter models are rebuilt.
     */
    fun refresh() {
        val model = model ?: return
        model.folder.subFolders.reset()
        adapter?.models = subFolderModels(model)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only a direct child whose ID matches the folder being moved is hidden. For example, moving
     * folder 7 out of its parent hides 7 there, but 7's own subfolders still appear at deeper
     * levels.
     */
    private fun subFolderModels(model: Data) =
        model.folder.subFolders.filter { it.id != model.folderToMove?.id }.map { SavedItemFolderModel(it) }

    fun addFolder() {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.layout_text_input_popup, this.findViewById<ViewGroup>(android.R.id.content), false)

        val input = dialogView.findViewById<EditText>(R.id.popupInput)
        input.inputType = InputType.TYPE_CLASS_TEXT

        val alertDialogBuilder = AlertDialog.Builder(this, R.style.PopupTheme)
        alertDialogBuilder.setTitle("Add Folder")
        alertDialogBuilder.setView(dialogView)

        // A null text leaves the dialog without creating anything. An empty string still creates a
        // folder with an empty name.
        alertDialogBuilder.setPositiveButton(LocalizationManager.localizedText(LocalizedString.download)) { _, _ -> input.text?.let { addFolder(it.toString()) } }
        alertDialogBuilder.setNegativeButton(LocalizationManager.localizedText(LocalizedString.cancel)) { dialog, _ -> dialog.cancel() }

        alertDialogBuilder.create().show()
    }

    /**
     * Both sides of the parent link are set before the put, and both entities are stored together.
     * The folder connections are then refreshed and the list reloaded. Nothing happens without a
     * model.
     */
    fun addFolder(folderName: String) {
        val newFolder = SavedItemFolderEntity(folderName)
        val folder = model?.folder
        if (folder != null) {
            folder.subFolders.add(newFolder)
            newFolder.parentFolder.target = folder
            SavedItemFolderEntity.entityBox.put(newFolder, folder)
            FavoritesManager.refreshFolderConnections()

            refresh()
        }
    }

    fun openNewFolder(folder: SavedItemFolderEntity) {
        // The item and folder being moved are carried down unchanged. isHomeFolder is false, so
        // the new level shows the back arrow instead of the close icon and closes horizontally.
        val data = Data(folder, this.model?.folderToMove, this.model?.item, false)
        this.startActivityForResult(makeIntent(this, data), folderSelectedCode, TransitionAnimationOption.HORIZONTAL)
    }

    fun finishWithFolder(folder: SavedItemFolderEntity) {
        // The moved entity ends up in the folder passed in. That is this level's own folder when
        // it comes from chooseCurrentFolder.
        val data = Data(folder, this.model?.folderToMove, this.model?.item, false)
        handleResult(data)
        // The result data is this activity's own launch intent. Parents only check the code, not
        // the extras.
        this.setResult(folderSelectedCode, intent)
        FavoritesManager.refreshFolderConnections()
        goBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each ancestor that started a level with folderSelectedCode passes the same code up and
        // closes. A single choice therefore closes the whole stack, down to the activity that
        // first launched the picker.
        if (requestCode == folderSelectedCode && resultCode == folderSelectedCode) {
            setResult(resultCode, data)
            this.finish(TransitionAnimationOption.VERTICAL)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        goBack()
    }

    /**
     * The home level closes vertically, matching its close icon. Deeper levels slide back
     * horizontally to their parent level.
     */
    internal fun goBack() {
        if (model?.isHomeFolder == true) {
            this.finish(TransitionAnimationOption.VERTICAL)
        } else {
            this.finish(TransitionAnimationOption.HORIZONTAL)
        }
    }

    /**
     * Carries the target folder, the home flag, and optionally the entity being moved. item and
     * folderToMove are declared in the body, so equals, hashCode and copy ignore them. The
     * secondary constructors only differ in which of the two they set.
     */
    data class Data(val folder: SavedItemFolderEntity,
                    val isHomeFolder: Boolean = true) {
        constructor(folder: SavedItemFolderEntity, folderToMove: SavedItemFolderEntity, isHomeFolder: Boolean = true): this(folder, isHomeFolder) {
            this.folderToMove = folderToMove
        }

        constructor(folder: SavedItemFolderEntity, item: SavedItemEntity, isHomeFolder: Boolean = true): this(folder, isHomeFolder) {
            this.item = item
        }

        constructor(folder: SavedItemFolderEntity, folderToMove: SavedItemFolderEntity?, item: SavedItemEntity?, isHomeFolder: Boolean = true): this(folder, isHomeFolder) {
            this.folderToMove = folderToMove
            this.item = item
        }

        var item: SavedItemEntity? = null
        var folderToMove: SavedItemFolderEntity? = null
    }
}
