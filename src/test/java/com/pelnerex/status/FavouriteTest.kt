/*
 * Builds favourites with the detail screen's like control, then checks the favourites screen that
 * the drawer opens: its rows, each row's category, each row's copy and share, and delete. Liked
 * statuses are kept in the SQLite database that ShayariDBHalper reads, so the tests check that
 * database as well as the list.
 */
package com.pelnerex.status

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.pelnerex.status.activities.HomeActivity
import com.pelnerex.status.sqlite.ShayariDBHalper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouriteTest {
    /** Likes the first two statuses of Motivation and one of Love, then opens the favourites from the drawer. */
    private fun favouritesAfterLiking(): HomeActivity {
        // The status liked last, Love's third, is expected first in the favourites list, ahead of
        // the two Motivation statuses liked before it.
        val home = startApp()
        home.openStatus("Motivation", 0)
        home.tap(R.id.img_detail_like)
        home.tap(R.id.img_detail_previous_next)
        home.tap(R.id.img_detail_like)
        home.onBackPressed()
        home.onBackPressed()
        // After two presses the detail screen and the status list are gone. awaitServer lets the
        // home screen finish loading before openStatus looks up its category names.
        awaitServer()
        home.openStatus("Love", 2)
        home.tap(R.id.img_detail_like)
        home.chooseInDrawer(R.id.layNavFavourite)
        return home
    }

    @Test
    fun likedStatusesShowWithTheirCategoriesAndEachRowCopiesAndSharesItsOwn() {
        val home = favouritesAfterLiking()
        val list = home.list(R.id.rv_status_list_favourite)
        assertEquals("Favourite", home.supportActionBar!!.title)
        assertEquals(listOf("Home is wherever you are.", "Start where you are, with what you have.", "Small steps every day still move you forward."),
                list.texts(R.id.raw_txt_status))
        assertEquals(listOf("Love", "Motivation", "Motivation"), list.texts(R.id.txt_shayari_category))

        // Rows 2 and 1 are tapped rather than the first row, so the copied and shared texts show
        // that each row acts on its own status.
        home.tap(R.id.img_detail_copy, R.id.rv_status_list_favourite, 2)
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Small steps every day still move you forward.", clipboard.primaryClip!!.getItemAt(0).text)
        home.tap(R.id.img_detail_share, R.id.rv_status_list_favourite, 1)
        assertEquals("Start where you are, with what you have.", home.chosenIntent().getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun deleteRemovesTheRowFromListAndDatabaseAndTheRestStays() {
        val home = favouritesAfterLiking()
        // On a favourites row the like control deletes. Row 1 is the first Motivation status, so
        // the other two stay, in the same order.
        home.tap(R.id.img_detail_like, R.id.rv_status_list_favourite, 1)
        val left = listOf("Home is wherever you are.", "Small steps every day still move you forward.")
        assertEquals(left, home.list(R.id.rv_status_list_favourite).texts(R.id.raw_txt_status))
        assertEquals(left, ShayariDBHalper(home).readAllShayari().map { it.shayari })

        // Leaving the favourites and opening them again rebuilds the list from the database, so
        // the deletion must have been stored there.
        home.onBackPressed()
        awaitServer()
        home.chooseInDrawer(R.id.layNavFavourite)
        assertEquals(left, home.list(R.id.rv_status_list_favourite).texts(R.id.raw_txt_status))
    }
}
