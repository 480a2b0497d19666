/*
 * Covers the status detail screen opened from a category's list: previous and next move within the
 * category, copy fills the clipboard, share starts a chooser, and like saves to the database. Each
 * tap waits on awaitServer before the top screen's txt_status is read.
 */
package com.pelnerex.status

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.pelnerex.status.activities.HomeActivity
import com.pelnerex.status.fragment.StatusDetailFragment
import com.pelnerex.status.model.StatusDataModel
import com.pelnerex.status.sqlite.ShayariDBHalper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StatusDetailTest {
    /**
     * Reads from whichever screen is on top, so it follows the screen that previous or next puts
     * in place.
     */
    private val HomeActivity.shown get() = screen.view!!.findViewById<TextView>(R.id.txt_status).text.toString()

    @Test
    fun detailShowsTappedStatusAndMovesThroughTheCategory() {
        val home = startApp()
        home.openStatus("Motivation", 1)
        assertEquals("Motivation", home.supportActionBar!!.title)
        assertEquals("Small steps every day still move you forward.", home.shown)

        // Starting at position 1, three nexts reach position 4, and four previouses then reach
        // position 0. Together the two moves cover the category's first five statuses.
        repeat(3) { home.tap(R.id.img_detail_previous_next) }
        assertEquals("Fall seven times, stand up eight.", home.shown)
        repeat(4) { home.tap(R.id.img_detail_previous) }
        assertEquals("Start where you are, with what you have.", home.shown)
    }

    @Test
    fun copyPutsTheShownStatusOnTheClipboardAndRefusesAnEmptyOne() {
        val home = startApp()
        home.openStatus("Love", 2)
        home.tap(R.id.img_detail_copy)
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Home is wherever you are.", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Text Copied to Clipboard", ShadowToast.getTextOfLatestToast())

        // A detail screen holding one status with empty text is shown directly, so copy is given
        // empty input. It must toast and leave the earlier clip as it was.
        home.fragmentChangeWishBack(StatusDetailFragment.newInstance(1, "Love", 0, arrayListOf(StatusDataModel(104, "", 1))))
        awaitServer()
        home.tap(R.id.img_detail_copy)
        assertEquals("Status is empty", ShadowToast.getTextOfLatestToast())
        assertEquals("Home is wherever you are.", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun shareOffersTheShownStatusAsPlainText() {
        val home = startApp()
        home.openStatus("Friendship", 0)
        home.tap(R.id.img_detail_share)
        val chooser = shadowOf(home).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share goes through a chooser, and the chooser's EXTRA_INTENT carries the SEND intent
        // with the status text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("A friend is a gift you give yourself.", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun likeSavesTheShownStatusWithItsCategory() {
        val home = startApp()
        home.openStatus("Love", 0)
        // One next from position 0 shows Love's second status, so the saved row must carry that
        // status's id and Love's category rather than the first status's.
        home.tap(R.id.img_detail_previous_next)
        home.tap(R.id.img_detail_like)
        assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast())
        // single() requires exactly one stored row, so one like saves exactly once.
        val saved = ShayariDBHalper(home).readAllShayari().single()
        assertEquals(listOf(102L, 1, "Love", "You are the first thought of my morning."),
                listOf(saved.shayariId, saved.categoryId, saved.categoryName, saved.shayari))
    }
}
