/*
 * Feeds ProductTab to a ViewPager2, with one page per enum constant in declaration order.
 */
package com.quaranix.csd.cosmo.Fragment.Product

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = ProductTab.values().count()
    /**
     * The position indexes values() directly, so reordering the enum reorders the pages.
     */
    override fun createFragment(position: Int): Fragment = ProductTab.values()[position].makeFragment()
}
