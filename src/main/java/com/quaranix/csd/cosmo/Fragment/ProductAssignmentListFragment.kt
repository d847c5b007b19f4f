/*
 * Shows product assignments from the activity-scoped ProductAssignmentVM as a RecyclerView list.
 * Each emission of rows is mapped to display rows and pushed into the adapter. Tapping a row posts
 * its index back to selectedIndex, which other screens sharing the activity's view model can
 * observe.
 */
package com.quaranix.csd.cosmo.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.csd.cosmo.Adapter.ProductAssignmentListAdapter
import com.quaranix.csd.cosmo.Adapter.ProductAssignmentListViewHolder
import com.quaranix.csd.cosmo.Model.ImageType
import com.quaranix.csd.cosmo.Model.Swagger.database.model.ProductAssignmentEntity
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ProductAssignmentVM
import kotlin.jvm.JvmStatic

class ProductAssignmentListFragment : Fragment()
{
    companion object
    {
        @JvmStatic
        fun newInstance() = ProductAssignmentListFragment().apply {}
    }

    private lateinit var adapter: ProductAssignmentListAdapter
    val viewModel: ProductAssignmentVM by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
        = inflater.inflate(R.layout.fragment_product_navigation_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts empty until rows first emits; postValue lets the click callback
        // update selectedIndex through the LiveData's main-thread posting.
        adapter = ProductAssignmentListAdapter(emptyList(), viewModel.selectedIndex::postValue)
        // The recycler comes from the layout inflated in onCreateView.
        this.view!!.findViewById<RecyclerView>(R.id.initialNavigationListRecycler).adapter = adapter

        viewModel.rows.observe(viewLifecycleOwner) {
            adapter.update(it.map { assignment -> assignment.asRow() })
        }
    }
}

/**
 * A missing product target or tag becomes "--", and a null image URL is resolved by
 * ImageType.orDefault.
 */
private fun ProductAssignmentEntity.asRow() : ProductAssignmentListViewHolder.Row
{
    val image = ImageType.orDefault(product.target?.imagePrimaryUrl)
    val shortName = product.target?.shortName ?: "--"
    val marketplaceFormalName = product.target?.marketplaceFormalName ?: "--"
    return ProductAssignmentListViewHolder.Row(image, shortName, marketplaceFormalName, tag ?: "--")
}
