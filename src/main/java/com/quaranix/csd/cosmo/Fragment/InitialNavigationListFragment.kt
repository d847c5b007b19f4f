/*
 * Shows the activity-scoped view model's navigation rows as a vertical list, with fixed legal text
 * below. onCreateView only inflates the layout; the adapter, the rows observer and the text are
 * set up in onViewCreated. Tapped rows report their index back through the view model's
 * selectedIndex, so selections flow out and row lists flow in through the same shared view model.
 */
package com.quaranix.csd.cosmo.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.csd.cosmo.Adapter.MyNavigationListRecyclerViewAdapter
import com.quaranix.csd.cosmo.Model.LocalizationManager
import com.quaranix.csd.cosmo.Model.Swagger.mf.LocalizedString
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.InitialNavigationVM

/**
 * A fragment representing a list of Items.
 *
 */
class InitialNavigationListFragment : Fragment() {

    val viewModel: InitialNavigationVM by activityViewModels()
    private lateinit var adapter: MyNavigationListRecyclerViewAdapter

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_initial_navigation_list, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts empty. Its click callback posts the index to selectedIndex, which
        // delivers the value on the main thread later rather than at once.
        adapter = MyNavigationListRecyclerViewAdapter(emptyList(), viewModel.selectedIndex::postValue)

        // Set the adapter
        with(requireView().findViewById<RecyclerView>(R.id.initialNavigationListRecycler)) {
            layoutManager = LinearLayoutManager(this@InitialNavigationListFragment.context)
            // Qualified with the fragment so that the field, not the RecyclerView's own adapter
            // property, is assigned.
            adapter = this@InitialNavigationListFragment.adapter
        }

        viewModel.rows.observe(
                viewLifecycleOwner,
                {
                    // A null emission clears the list by passing an empty one.
                    adapter.update(newRows = it?.map { it.asRow } ?: listOf())
                }
        )


        requireView().findViewById<TextView>(R.id.copyrightTextView).text =
                "Many factors beyond Acme’s control can affect the use and " +
                        "performance of a Acme product in a particular application. As a result, " +
                        "the user is solely responsible for evaluating the product, or combination " +
                        "of products, and determining whether it is appropriate and suitable for " +
                        "any specific application.\n\n" + LocalizationManager.localizedText(LocalizedString.copyright)

    }

    companion object {

        @JvmStatic
        fun newInstance() =
                InitialNavigationListFragment()
    }
}
