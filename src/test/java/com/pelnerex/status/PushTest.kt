/*
 * Hands push messages straight to the messaging service that the manifest registers, then reads
 * what NotificationManager received. A message with a notification body must post exactly one
 * notification, titled Status, on the app's channel, and a tap on it must open
 * SplashScreenActivity. A message with only data fields must post nothing.
 */
package com.pelnerex.status

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelnerex.status.activities.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun messageWithABodyPostsANotificationThatOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        messagingService().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.body", "New statuses are in")
        }))

        // single() fails if the service posted no notification or more than one.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Status", notification.extras.getCharSequence(Notification.EXTRA_TITLE))
        assertEquals("New statuses are in", notification.extras.getCharSequence(Notification.EXTRA_TEXT))
        assertEquals("my_channel_01", notification.channelId)
        // The content intent is a PendingIntent; its shadow returns the Intent it wraps, and that
        // Intent's component names the activity a tap opens.
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun dataOnlyMessagePostsNothing() {
        messagingService().onMessageReceived(RemoteMessage(Bundle().apply { putString("status_id", "7") }))

        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    /** The service that the manifest registers for push messages, created as Android does. */
    private fun messagingService(): FirebaseMessagingService {
        val app = RuntimeEnvironment.getApplication()
        // Finds the service by the messaging action within this package, so the test uses
        // whichever class the manifest names; single() requires that exactly one matches.
        val registered = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
                .single().serviceInfo.name
        // create() runs the service's onCreate, so it has its context before any message is handed
        // to it.
        return Robolectric.buildService(Class.forName(registered).asSubclass(FirebaseMessagingService::class.java)).create().get()
    }
}
