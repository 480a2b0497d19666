/*
 * Starts SplashScreenActivity directly and follows the intent it starts. The launcher must finish
 * itself, and a HomeActivity built from that same intent must show the Status title and the home
 * screen once the content server answers.
 */
package com.pelnerex.status

import com.pelnerex.status.activities.HomeActivity
import com.pelnerex.status.activities.SplashScreenActivity
import com.pelnerex.status.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashOpensHomeWithItsTitleAndHomeScreen() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Robolectric does not start the next activity itself; nextStartedActivity returns the
        // intent, so the test can build HomeActivity from it.
        val next = shadowOf(splash).nextStartedActivity
        assertTrue(splash.isFinishing)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        awaitServer()
        assertEquals("Status", home.supportActionBar!!.title)
        assertTrue(home.screen is HomeFragment)
    }
}
