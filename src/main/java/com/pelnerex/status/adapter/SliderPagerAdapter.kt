/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, with empty page
 * titles.
 */
package com.pelnerex.status.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class SliderPagerAdapter(fm: FragmentManager, val arrFragment: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {
    var position = 0

    override fun getCount(): Int {
        return arrFragment.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    override fun getItem(position: Int): Fragment {
        return arrFragment[position]
    }


    /**
     * POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager rebuild
     * its pages from arrFragment.
     */
    override fun getItemPosition(item: Any): Int {
        return POSITION_NONE
    }


}
