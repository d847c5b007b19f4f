/*
 * Lists saved items from the activity-scoped SavedItemsVM and reports taps back through two of its
 * LiveData fields. onViewCreated gives the RecyclerView a layout manager, then builds an
 * EntityItemsAdapter with two callbacks and attaches it. An observer on viewModel.rows then
 * refreshes the adapter, but only while the fragment is resumed.
 */
package com.quaranix.csd.cosmo.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quaranix.csd.cosmo.Adapter.EntityItemsAdapter
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.SavedItemsVM

class SavedItemsFragment : Fragment() {

    private lateinit var adapter: EntityItemsAdapter
    /**
     * Shared with the activity, so other fragments using activityViewModels see the same
     * selectedIndex and selectedActionIndex.
     */
    val viewModel: SavedItemsVM by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.saved_items_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().apply {
            findViewById<RecyclerView>(R.id.savedItemsRecyclerView).apply {
                layoutManager = LinearLayoutManager(this@SavedItemsFragment.context)
            }

            // The first callback posts the second component of its argument to selectedIndex. The
            // second callback posts a pair made of the argument's first.second and its second to
            // selectedActionIndex.
            adapter = EntityItemsAdapter(
                emptyList(),
                {viewModel.selectedIndex.postValue(it.second)},
                {viewModel.selectedActionIndex.postValue(Pair(it.first.second, it.second))}

            )
            findViewById<RecyclerView>(R.id.savedItemsRecyclerView).apply {
                adapter = this@SavedItemsFragment.adapter
            }

            viewModel.rows.observe(viewLifecycleOwner) {
                // Rows that arrive while the fragment is only started, not resumed, are skipped by
                // this check.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // The mapped rows go into a single-element list whose pair has a null first
                    // component.
                    adapter.update(listOf(Pair(null, it.map { item -> item.asRow })))
                }
            }
        }

    }

    companion object {

        @JvmStatic
        fun newInstance() = SavedItemsFragment()
    }
}
