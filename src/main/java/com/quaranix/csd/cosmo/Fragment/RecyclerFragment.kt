/*
 * Wraps any RecyclerView adapter in a fragment that shows it as a vertical list. The adapter is
 * stored on the fragment by create, and onViewCreated attaches it to the inflated RecyclerView.
 */
package com.quaranix.csd.cosmo.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quaranix.csd.cosmo.R

class RecyclerFragment<VH : RecyclerView.ViewHolder, Adapter : RecyclerView.Adapter<VH>> : Fragment() {

    /**
     * Stays null unless create (or a caller) sets it; a null adapter leaves the list empty.
     */
    var adapter: Adapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_recycler, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerFragmentRecyclerView).apply {
            // requireActivity is safe here because the fragment is attached by the time its view
            // is created.
            layoutManager = LinearLayoutManager(this@RecyclerFragment.requireActivity())
            adapter = this@RecyclerFragment.adapter
        }
    }

    companion object {
        /**
         * adapterMaker is called once, immediately, not when the view is built.
         */
        fun <VH : RecyclerView.ViewHolder, Adapter : RecyclerView.Adapter<VH>> create(adapterMaker: ()-> Adapter) = RecyclerFragment<VH, Adapter>().apply {
            adapter = adapterMaker()

        }
    }
}
