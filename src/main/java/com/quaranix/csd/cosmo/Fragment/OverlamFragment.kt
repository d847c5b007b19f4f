/*
 * Displays HTML from the activity-scoped OverlamVM in the inherited WebViewFragment, reloading the
 * page whenever specHTML emits.
 */
package com.quaranix.csd.cosmo.Fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quaranix.csd.cosmo.ViewModel.OverlamVM
import kotlin.jvm.JvmStatic

class OverlamFragment
    : WebViewFragment()
{
    companion object
    {
        @JvmStatic
        fun newInstance()
                = OverlamFragment().apply {
        }
    }

    val viewModel: OverlamVM by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so each new view gets the latest spec and stale views stop
        // receiving updates.
        viewModel.specHTML.observe(viewLifecycleOwner) { spec ->
            load(Model.HTML(spec))
        }
    }
}
