/*
 * Receives Firebase Cloud Messaging pushes and shows each one that carries a notification body as
 * a system notification, which opens the splash screen when tapped. onMessageReceived builds the
 * launch intent and hands the body to sendNotification. sendNotification wraps the intent in a
 * one-shot PendingIntent and builds the notification with the app name as title, the default sound
 * and the icon chosen by getNotificationIcon. On Android O and later it first registers a
 * high-importance channel, because the system requires a channel there.
 */
package com.pelnerex.status.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelnerex.status.R
import com.pelnerex.status.activities.SplashScreenActivity

import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val TAG = "MyFirebaseMsgService"
    /**
     * Firebase calls this for data messages, and for notification messages only while the app is
     * in the foreground; in the background the system tray shows notification messages itself.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        Log.d(TAG, "From: " + remoteMessage!!.from)
        // Tapping the notification starts SplashScreenActivity; SINGLE_TOP with CLEAR_TOP reuses
        // an existing instance and finishes the activities above it.
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Messages without a notification payload or body, such as data-only ones, are ignored.
        val body = remoteMessage.notification?.body ?: return
        Log.e("message", body)
        sendNotification(this, body, intent)
    }

    private fun sendNotification(context: Context, messageBody: String, intent: Intent) {
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so a second tap on the same
        // notification has no effect.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        val notificationBuilder: NotificationCompat.Builder

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.resources.getString(R.string.app_name) // The user-visible name of the channel.
            val importance = NotificationManager.IMPORTANCE_HIGH

            // This ID must match the one passed to setChannelId below, or the notification is not
            // posted on Android O and later; IMPORTANCE_HIGH allows heads-up display.
            val notificationChannel = NotificationChannel("my_channel_01", channelName, importance)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            notificationBuilder = NotificationCompat.Builder(context)
                    .setSmallIcon(getNotificationIcon())
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                    .setColor(context.resources.getColor(R.color.colorAccent))
                    .setContentTitle(context.resources.getString(R.string.app_name))
                    .setContentText(messageBody)

                    .setAutoCancel(true)
                    .setChannelId("my_channel_01")
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Creating a channel that already exists does not change its importance, so the
            // settings here apply only the first time and later calls per message add nothing.
            notificationManager.createNotificationChannel(notificationChannel)

            // A random ID in 0 to 9999 makes successive messages show as separate notifications
            // instead of replacing one another.
            notificationManager.notify(Random().nextInt(10000) /* ID of notification */, notificationBuilder.build())
        } else {
            // Before Android O there are no channels, so sound and behaviour come only from the
            // builder.
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            notificationBuilder = NotificationCompat.Builder(context)
                    .setSmallIcon(getNotificationIcon())
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                    .setColor(context.resources.getColor(R.color.colorAccent))
                    .setContentTitle(context.resources.getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.notify(Random().nextInt(10000) /* ID of notification */, notificationBuilder.build())
        }
    }

    private fun getNotificationIcon(): Int {
        // From Lollipop on, the system draws small icons as white silhouettes, so a dedicated
        // material icon is used there and the round launcher icon is used below it.
        val useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        return if (useWhiteIcon)
            R.drawable.ic_notification_material
        else
            R.mipmap.ic_launcher_round
    }
}
