/*
 * A search screen that sends the edit field's text to the view model's searchText and opens the
 * matching screen when the view model reports a selected item. Text is sent on every edit, and
 * again when the keyboard's done or go action or the Enter key fires. bind sets up the
 * selectedItem observer and the edit field's listeners. onResume puts focus back on the field and
 * resets the view model. The top-level extension opens the soft keyboard after the field is
 * cleared.
 */
package com.quaranix.csd.cosmo.Activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.csd.cosmo.Activity.Products.ProductInfoActivity
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.EntityDisplayType
import com.quaranix.csd.cosmo.ViewModel.SearchVM
import android.widget.EditText
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import org.jetbrains.anko.inputMethodManager
import org.jetbrains.anko.sdk27.coroutines.onClick
import android.app.Activity
import android.view.inputmethod.InputMethodManager

class SearchActivity: TabbedNavigationVMActivity<SearchVM>() {

  override val viewModel by viewModels<SearchVM>()
  override fun contentView() = R.layout.activity_search
  override val actionBarToolbar get() = findViewById<Toolbar>(R.id.toolbar)
  override val navigationTabs get() = findViewById<BottomNavigationView>(R.id.navigationView)
  override val tab get() = TabOption.SEARCH
  override fun setupViewModel() {}
  private val searchActivityEditText get() = findViewById<EditText>(R.id.searchActivityEditText)
  private val searchBarClear get() = findViewById<View>(R.id.searchBarClear)

  override fun bind() {
    // distinctUntilChanged drops an item equal to the one before, and filterNotNull skips nulls,
    // so the same item reported twice in a row opens only one screen.
    viewModel.selectedItem
        .asFlow()
        .distinctUntilChanged()
        .filterNotNull()
        .asLiveData()
        .observe(this) { itemSelected(it) }

    searchActivityEditText.hint = LocalizationManager.localizedText(LocalizedString.searchPlaceholder)
    searchBarClear.onClick { clearSearch() }
    searchActivityEditText.setOnEditorActionListener { v, actionId, event -> searchEditorAction(v, actionId, event) }
    searchActivityEditText.addTextChangedListener(object: TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      // Every edit starts a search. A cleared field, or a null Editable, sends the empty string.
      override fun afterTextChanged(s: Editable?) { runSearch(s?.toString() ?: "") }
    })
  }

  fun itemSelected(item: EntityDisplayType) {
    // A selection that arrives while this screen is not resumed is dropped rather than queued.
    if(!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
    // The when is used as an expression, so it must cover every EntityDisplayType subtype.
    // Resources, assets and gated resources all open the same viewer, each wrapped in a different
    // ResourceReference kind by id.
    val intent = when(item) {
      is EntityDisplayType.Product -> ProductInfoActivity.makeIntent(this, item.productAssignment)
      is EntityDisplayType.Resource -> ResourceViewingActivity.makeIntent(this, ResourceReference.Resource(item.resource.id))
      is EntityDisplayType.Asset -> ResourceViewingActivity.makeIntent(this, ResourceReference.MediaFrameworkAsset(item.asset.id))
      is EntityDisplayType.GatedResource -> ResourceViewingActivity.makeIntent(this, ResourceReference.Gated(item.gatedResource.id))
      is EntityDisplayType.Folder -> SavedActivity.makeIntent(this, item.folder)
    }
    goForward(intent, TransitionAnimationOption.HORIZONTAL)
  }

  override fun onResume() {
    super.onResume()
    searchActivityEditText.requestFocus()
    // reset runs on every resume, including after returning from a result screen.
    viewModel.reset()
  }

  fun clearSearch() {
    // setText fires afterTextChanged, so clearing the field also posts an empty search.
    searchActivityEditText.setText("")
    searchActivityEditText.requestFocus()
    showKeyboard()
  }

  fun searchEditorAction(view: View, actionID: Int?, event: KeyEvent?): Boolean {
    val completed = EditorInfo.IME_ACTION_DONE
    val go = EditorInfo.IME_ACTION_GO
    // Enter is matched only on ACTION_DOWN, so one key press does not search twice for down and
    // up.
    if(actionID == completed || actionID == go || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
      runSearch(searchActivityEditText.text.toString())
    }
    // Returning true consumes every editor action, including ones that did not match.
    return true
  }

  fun runSearch(searchText: String) {
    // postValue hands the value to the main thread later, so several quick posts may merge into
    // the last one.
    viewModel.searchText.postValue(searchText)
  }

  fun dismissKeyboard() {
    // With nothing focused, a new unattached View is used, and its window token is null.
    inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
  }

  companion object {
    fun makeIntent(context: Context): Intent {
      return Intent(context, SearchActivity::class.java)
    }
  }

}

fun Activity.showKeyboard() {
  with (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
    // The toggle runs only when the input method is not already taking text, because toggling
    // would otherwise hide the keyboard.
    if(!this.isAcceptingText) {
      this.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
  }
}
