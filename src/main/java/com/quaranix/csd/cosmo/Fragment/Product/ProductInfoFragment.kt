/*
 * Shows a product header and a tab pager, driven by a ProductInfoVM shared with the host activity.
 * LiveData observers on the view lifecycle fill the title, subtitle, greyscale background and
 * icons. The buttons call toggle methods on the view model, and the tabs take their labels from
 * ProductTab in position order. Sharing subscribes to the share intent only on request and
 * detaches after one emission.
 */
package com.quaranix.csd.cosmo.Fragment.Product

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quaranix.csd.cosmo.Fragment.ViewPagerAdapter
import com.quaranix.csd.cosmo.Main.AnalyticsManager
import com.quaranix.csd.cosmo.Model.loadImage
import com.quaranix.csd.cosmo.R
import com.quaranix.csd.cosmo.ViewModel.ProductInfoVM

import org.jetbrains.anko.sdk27.coroutines.onClick

class ProductInfoFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): ProductInfoFragment = ProductInfoFragment()
    }

    /**
     * activityViewModels gives the instance scoped to the activity, so other fragments in that
     * activity see the same product state.
     */
    val viewModel by activityViewModels<ProductInfoVM>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_product_info, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageView = requireView().findViewById<ImageView>(R.id.productInfoBackgroundImageView)
        val colorMatrix = ColorMatrix()
        // Saturation 0 shows the background in greyscale; the filter is set on the view once,
        // before the observer below loads any image into it.
        colorMatrix.setSaturation(0f)
        imageView.colorFilter = ColorMatrixColorFilter(colorMatrix)

        // bind UI
        val titleView: TextView = requireView().findViewById(R.id.productInfoTitle)
        // Observers bound to viewLifecycleOwner stop when the view is destroyed, so a recreated
        // view does not stack duplicate observers.
        viewModel.productTitle.observe(viewLifecycleOwner) {
            titleView.text = it
        }
        val subTitleView: TextView = requireView().findViewById(R.id.productInfoSubTitle)
        viewModel.productSubTitle.observe(viewLifecycleOwner) {
            subTitleView.text = it
        }
        viewModel.productImage.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageView>(R.id.productInfoBackgroundImageView).loadImage(imageType = it)
        }

        viewModel.favoritedIcon.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageButton>(R.id.productInfoFavoritesButton).loadImage(it)
        }

        viewModel.workspaceIcon.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageButton>(R.id.productInfoWorkspaceButton).loadImage(it)
        }
        // setup nav
        val viewPager = requireView().findViewById<ViewPager2>(R.id.productInfoViewPager)
        viewPager.adapter = ViewPagerAdapter(requireActivity())
        // Swiping is disabled, so the page changes only when a tab is selected.
        requireView().findViewById<ViewPager2>(R.id.productInfoViewPager).setUserInputEnabled(false)

        // setup actions
        with(requireView()) {
            findViewById<ImageButton>(R.id.productInfoShareButton).onClick {
                share()
            }
            findViewById<ImageButton>(R.id.productInfoFavoritesButton).onClick {
                viewModel.toggleSave()
            }
            findViewById<ImageButton>(R.id.productInfoWorkspaceButton).onClick {
                viewModel.toggleWorkspace()
            }
        }

        val tabLayout = requireView().findViewById<TabLayout>(R.id.productInfoTabLayout)
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = ProductTab.values()[position].getTitle()
        }.attach()
    }

    fun share() {
        // If shareIntent already holds a value, LiveData delivers it at once, otherwise on the
        // next emission. The share is logged even when the intent is null, and the activity is not
        // started when the intent is null or the fragment is detached.
        viewModel.shareIntent.observe(viewLifecycleOwner) { intent ->
            viewModel.productTitle.value?.let { title -> AnalyticsManager.shared.itemShared(title) }
            intent?.let {
                activity?.startActivity(it)
            }
            // only react to the first emission per share request
            viewModel.shareIntent.removeObservers(viewLifecycleOwner)
        }
    }
}
