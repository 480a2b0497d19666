/*
 * Picks each row of the navigation drawer from a loaded home screen and checks where it leads: a
 * new home screen, the favourites, or an intent for mail, sharing or the store page. The rows that
 * start another app are tried twice. The first time, Robolectric records any intent as started.
 * The second time, checkActivities is on, so startActivity throws when no activity resolves the
 * intent, and this reaches the row's fallback.
 */
package com.pelnerex.status

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.widget.ImageView
import com.pelnerex.status.activities.HomeActivity
import com.pelnerex.status.fragment.FavouriteFragment
import com.pelnerex.status.fragment.HomeFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    private lateinit var home: HomeActivity

    @Before
    fun start() {
        home = startApp()
    }

    /** Chooses a row of the drawer; the drawer is closed after it. */
    private fun choose(rowId: Int) {
        home.chooseInDrawer(rowId)
        assertFalse(home.findViewById<DrawerLayout>(R.id.drawer_layout)!!.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun homeShowsANewHomeScreen() {
        val first = home.screen
        choose(R.id.layNavHome)
        assertTrue(home.screen is HomeFragment)
        // A new instance shows that the row replaces the screen rather than keeping the one
        // already shown.
        assertNotSame(first, home.screen)
        assertNotNull(home.screen.view!!.findViewById<ImageView>(R.id.img_slider))
        assertEquals(listOf("Love", "Friendship", "Motivation"), home.list(R.id.rv_category).texts(R.id.raw_txt_cat_name))
    }

    @Test
    fun favouriteOpensTheFavourites() {
        choose(R.id.layNavFavourite)
        assertTrue(home.screen is FavouriteFragment)
        assertEquals("Favourite", home.supportActionBar!!.title)
    }

    @Test
    fun contactUsOffersMailToTheContactAddressElseToasts() {
        choose(R.id.layNavContactUs)
        assertArrayEquals(arrayOf("contact@mail.example"), home.chosenIntent().getStringArrayExtra(Intent.EXTRA_EMAIL))

        // No mail app is registered, so with checks on the mail intent cannot resolve and the row
        // falls back to a toast.
        shadowOf(home.application).checkActivities(true)
        choose(R.id.layNavContactUs)
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareAppOffersTheStoreLink() {
        choose(R.id.layNavShareApp)
        val send = home.chosenIntent()
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=example.latest.status"))
    }

    @Test
    fun rateUsOpensTheMarketPageElseTheWebPage() {
        choose(R.id.layNavRateUs)
        // With checks off, the first intent the row starts is recorded, and that is the market
        // address.
        assertEquals("market://details?id=example.latest.status", shadowOf(home).nextStartedActivity.dataString)

        // The market intent now resolves to nothing and fails. A browser is registered for an
        // intent equal to the web page intent the app builds, so the fallback starts. If its
        // address differs in any way, the fallback would not resolve either.
        shadowOf(home.application).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=example.latest.status"))
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(home.packageManager).addResolveInfoForIntent(web, browser)
        choose(R.id.layNavRateUs)
        assertEquals(web.dataString, shadowOf(home).nextStartedActivity.dataString)
    }
}
