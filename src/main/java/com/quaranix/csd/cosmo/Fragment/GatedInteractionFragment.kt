/*
 * Shows the activity-scoped view model's gated interaction rows in a vertical list. onCreateView
 * builds an empty adapter and keeps it in a field, then observes the rows. Each emission is mapped
 * through asRow and replaces the adapter's contents.
 */
package com.quaranix.csd.cosmo.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.csd.cosmo.Adapter.GatedInteractionListAdapter
import com.quaranix.csd.cosmo.Adapter.GatedInteractionListViewHolder
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.GatedInteractionRow
import com.quaranix.csd.cosmo.ViewModel.GatedInteractionVM

/**
 * A fragment representing a list of Items.
 */
class GatedInteractionFragment : Fragment() {

    /**
     * Obtained from the host activity, so fragments of the same activity get this same instance
     * and its rows.
     */
    val viewModel: GatedInteractionVM by activityViewModels()
    private lateinit var adapter: GatedInteractionListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_product_navigation_list, container, false)

        // Set the adapter
        val recyclerView = view.findViewById<RecyclerView>(R.id.initialNavigationListRecycler)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@GatedInteractionFragment.context)
            // Inside with, the bare adapter is the RecyclerView's property. also copies the same
            // instance into this fragment's field, which must be set before the observer below can
            // deliver rows.
            adapter = GatedInteractionListAdapter(listOf()).also {
                this@GatedInteractionFragment.adapter = it
            }
        }

        // Tied to viewLifecycleOwner, so updates stop once this fragment's view is destroyed.
        viewModel.rows.observe(
            viewLifecycleOwner,
            {
                adapter.update(newRows = it.map { it.asRow() })
            }
        )

        return view
    }

    companion object {

        @JvmStatic
        fun newInstance() =
            GatedInteractionFragment()
    }
}

/**
 * Only title and response are carried into the view-holder row.
 */
private fun GatedInteractionRow.asRow() : GatedInteractionListViewHolder.Row {
    return GatedInteractionListViewHolder.Row.GatedRow(title, response)
}
