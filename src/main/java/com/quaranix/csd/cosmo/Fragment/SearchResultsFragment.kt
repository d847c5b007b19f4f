/*
 * Shows search results from the activity-scoped SearchVM as a sectioned list. Each emitted list of
 * titled sections is filtered and turned into header-plus-rows pairs, then pushed into an
 * EntityItemsAdapter, while tapping an item posts its index pair back to the view model. The
 * adapter is built and attached before the observer is registered, so update always has a target.
 */
package com.quaranix.csd.cosmo.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.csd.cosmo.Adapter.EntityItemViewHolder
import com.quaranix.csd.cosmo.Adapter.EntityItemsAdapter
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.EntityDisplayType
import com.quaranix.csd.cosmo.ViewModel.SearchVM

class SearchResultsFragment : Fragment() {

    /**
     * Shared with the hosting activity, so rows and selections reach the other screens that use
     * the same view model.
     */
    val viewModel: SearchVM by activityViewModels()

    private lateinit var adapter: EntityItemsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.searchResultsRecyclerView).visibility = View.VISIBLE

        // Starts with no items, and content arrives only through the rows observer; the second
        // callback, which receives an index pair and a view, does nothing here.
        adapter = EntityItemsAdapter(
            emptyList(),
            { indexPath: Pair<Int, Int> -> viewModel.selectedIndexPath.postValue(indexPath) },
            { _: Pair<Pair<Int, Int>, View> -> }
        )

        requireView().findViewById<RecyclerView>(R.id.searchResultsRecyclerView).adapter = adapter

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed; for
        // example, sections [(A, [x]), (B, [])] become header A with one row.
        viewModel.rows.observe(viewLifecycleOwner) { sections: List<Pair<String, List<EntityDisplayType>>> ->
            // Sections without entries are not shown
            val rowSections = sections
                .filter { it.second.isNotEmpty() }
                .map { (header, data) ->
                    Pair(
                        EntityItemViewHolder.Row.Header(header),
                        data.map { it.asRow }
                    )
                }
            adapter.update(rowSections)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = SearchResultsFragment()
    }
}
