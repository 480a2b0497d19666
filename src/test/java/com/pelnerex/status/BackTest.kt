/*
 * Checks the back key's order on HomeActivity: it first closes an open drawer, then takes off one
 * screen per press, and only a press on the home screen finishes the activity. Each press is
 * followed by awaitServer and drawFrame, since an uncovered screen may load again from the content
 * server and the drawer's close settles only once a frame is drawn.
 */
package com.pelnerex.status

import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.widget.ImageView
import com.pelnerex.status.fragment.HomeFragment
import com.pelnerex.status.fragment.StatusDetailFragment
import com.pelnerex.status.fragment.StatusListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackTest {
    @Test
    fun backClosesTheDrawerThenPopsOneScreenAtATimeThenFinishes() {
        val home = startApp()
        home.openStatus("Love", 0)
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        drawer.openDrawer(GravityCompat.START, false)

        // Records the top screen's class after each of three presses; the first press only closes
        // the drawer, so the detail screen is still on top in the first entry.
        val screens = mutableListOf<Any>()
        repeat(3) {
            home.onBackPressed()
            awaitServer()
            home.drawFrame()
            screens.add(home.screen.javaClass)
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(listOf(StatusDetailFragment::class.java, StatusListFragment::class.java, HomeFragment::class.java), screens)
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun backFromFavouritesReturnsHome() {
        val home = startApp()
        home.chooseInDrawer(R.id.layNavFavourite)
        // Back from the favourites must bring back a full home screen, with its Status title and
        // its slider.
        home.onBackPressed()
        awaitServer()
        assertTrue(home.screen is HomeFragment)
        assertEquals("Status", home.supportActionBar!!.title)
        assertNotNull(home.screen.view!!.findViewById<ImageView>(R.id.img_slider))
    }
}
