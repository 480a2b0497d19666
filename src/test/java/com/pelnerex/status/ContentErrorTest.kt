/*
 * Drives the failure paths of content requests: a refused connection, an unsuccessful answer, no
 * network, and a failure that comes after the activity was recreated. Each one must end with a
 * toast and a list that has no adapter. The server address comes from the content.url system
 * property, which the first two tests overwrite and the After method restores.
 */
package com.pelnerex.status

import android.content.Context
import android.net.ConnectivityManager
import com.pelnerex.status.fragment.StatusListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ContentErrorTest {
    /**
     * Read when the test class is created, before any test changes it; System.setProperty throws
     * on a null value, so the property must already be set for restoreContentUrl to work.
     */
    private val contentUrl = System.getProperty("content.url")

    @After
    fun restoreContentUrl() {
        System.setProperty("content.url", contentUrl)
    }

    @Test
    fun unreachableServerToastsFailAndListsNothing() {
        // Binding to port 0 gives a free port, and closing the socket at once leaves that port
        // refusing connections, so the request fails quickly.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("content.url", "http://127.0.0.1:$closedPort/")
        val home = startApp()
        assertEquals("Fail", ShadowToast.getTextOfLatestToast())
        assertNull(home.list(R.id.rv_category).adapter)
    }

    @Test
    fun failureAfterTheScreenIsGoneIsIgnored() {
        val home = ServerSocket(0).use { silent ->
            // Takes the requests and never answers them; closing it refuses them.
            System.setProperty("content.url", "http://127.0.0.1:${silent.localPort}/")
            // recreate throws away the first activity while its request is still waiting, so that
            // request fails against a screen that is gone. The recreated activity sends its own
            // request to the same port, and the checks below read the recreated activity's screen.
            launchApp().recreate().get()
        }
        awaitServer()
        assertEquals("Fail", ShadowToast.getTextOfLatestToast())
        assertNull(home.list(R.id.rv_category).adapter)
    }

    @Test
    fun unsuccessfulAnswerToastsItsMessage() {
        val home = startApp()
        // The content server has no category 99, and the test expects the server's message to be
        // shown as the toast, word for word.
        home.fragmentChangeWishBack(StatusListFragment.newInstance("Unknown", 99))
        awaitServer()
        assertEquals("No category 99", ShadowToast.getTextOfLatestToast())
        assertNull(home.list(R.id.rv_status_list).adapter)
    }

    @Test
    fun withoutNetworkNothingIsSent() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the app's check fails before any request is made, so no progress
        // dialog is ever created.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val home = startApp()
        assertEquals("No Internet available", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(home.list(R.id.rv_category).adapter)
    }
}
