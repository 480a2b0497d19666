/*
 * Checks the home screen once the content server's categories have loaded: a five-page slider with
 * one tab per page, and the category list under it. Tapping a category opens its statuses with the
 * category's name as the title, and back returns home with the Status title.
 */
package com.pelnerex.status

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import com.pelnerex.status.fragment.HomeFragment
import com.pelnerex.status.fragment.StatusListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @Test
    fun homeListsTheServersCategoriesUnderTheSlider() {
        val home = startApp()
        val view = home.screen.view!!
        assertEquals(5, view.findViewById<ViewPager>(R.id.pager_home).adapter!!.count)
        assertEquals(5, view.findViewById<TabLayout>(R.id.tabs).tabCount)
        assertEquals(listOf("Love", "Friendship", "Motivation"), home.list(R.id.rv_category).texts(R.id.raw_txt_cat_name))
    }

    @Test
    fun tappedCategoryListsItsStatusesAndBackReturnsHome() {
        val home = startApp()
        // Row 1 is Friendship, the second of the three categories the server lists.
        home.tap(R.id.raw_cat_main, R.id.rv_category, 1)

        assertTrue(home.screen is StatusListFragment)
        assertEquals("Friendship", home.supportActionBar!!.title)
        assertEquals(listOf("A friend is a gift you give yourself.", "Good friends make the hard days short."),
                home.list(R.id.rv_status_list).texts(R.id.raw_txt_status))

        home.onBackPressed()
        // The home screen may load its categories from the server again after coming back, so the
        // checks wait for that first.
        awaitServer()
        assertTrue(home.screen is HomeFragment)
        assertEquals("Status", home.supportActionBar!!.title)
    }
}
