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
import com.quaranix.csd.cosmo.ViewModel.ProductSelectionVM

class ProductSelectorNavigationListFragment : Fragment() {

    /**
     * Created in onViewCreated; touching it earlier throws because it is lateinit.
     */
    private lateinit var adapter: MyNavigationListRecyclerViewAdapter
    /**
     * Scoped to the host activity, so any fragment in that activity using activityViewModels gets
     * this same instance.
     */
    val viewModel: ProductSelectionVM by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        return inflater.inflate(R.layout.fragment_product_navigation_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The method reference means every value the adapter passes to its callback is posted to
        // selectedIndex, which is delivered to observers asynchronously on the main thread.
        adapter = MyNavigationListRecyclerViewAdapter(emptyList(), viewModel.selectedIndex::postValue)

        requireView().apply {
            findViewById<RecyclerView>(R.id.initialNavigationListRecycler).apply {
                layoutManager = LinearLayoutManager(this@ProductSelectorNavigationListFragment.context)
                adapter = this@ProductSelectorNavigationListFragment.adapter
            }
            // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed,
            // even if the fragment itself lives on.
            viewModel.rows.observe(viewLifecycleOwner) {
                adapter.update(it.map { item -> item.asRow } )
            }
            findViewById<TextView>(R.id.copyrightTextView).text =
                "Many factors beyond Vendorco’s control can affect the use and performance of a Vendorco product in a particular application. As a result, the user is solely responsible for evaluating the product, or combination of products, and determining whether it is appropriate and suitable for any specific application." +
                        "\n\n" +
                        LocalizationManager.localizedText(LocalizedString.copyright)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): ProductSelectorNavigationListFragment = ProductSelectorNavigationListFragment()
    }
}
