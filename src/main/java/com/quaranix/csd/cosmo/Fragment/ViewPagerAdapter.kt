/*
 * Gives ViewPager2 one page per ProductTab value, in enum order; position n builds a new fragment
 * from the nth value through makeFragment.
 */
package com.quaranix.csd.cosmo.Fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quaranix.csd.cosmo.Fragment.Product.ProductTab

class ViewPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment =
        ProductTab.values()[position].makeFragment()

    override fun getItemCount() = ProductTab.values().size
}
