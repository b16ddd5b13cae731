/*
 * Starts the messaging service with an intent whose extras carry the push fields, the way Android
 * delivers it. It then reads the posted notification back through Robolectric's
 * NotificationManager shadow. The test checks the title, the text, and the activity and extras
 * wrapped in the notification's tap PendingIntent.
 */
package com.selnebex.cpv.redesigned.data.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selnebex.cpv.AppReset
import com.selnebex.cpv.StubApi
import com.selnebex.cpv.context
import com.selnebex.cpv.redesigned.presentation.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class FirebaseNotificationsServiceImplTest {

    @get:Rule
    val reset = AppReset()

    /**
     * A push message, delivered as Android starts the messaging service, is posted as a
     * notification whose tap opens MainActivity with the message's ids and type.
     */
    @Test
    fun pushMessageIsPostedAsNotificationOpeningItsScreen() {
        // Every field is sent as a string extra, including messageId.
        val message = Intent(context(), FirebaseNotificationsServiceImpl::class.java)
            .putExtra("title", "Theory exam")
            .putExtra("body", "The exam is on Friday.")
            .putExtra("messageId", "42")
            .putExtra("type", "MESSAGE")
        // create() then startCommand(flags 0, startId 1) runs the service lifecycle in the same
        // order Android does.
        Robolectric.buildService(FirebaseNotificationsServiceImpl::class.java, message).create().startCommand(0, 1)

        val manager = context().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if no notification or more than one was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Theory exam", shadowOf(notification).contentTitle)
        assertEquals("The exam is on Friday.", shadowOf(notification).contentText)
        // savedIntent is the intent wrapped in contentIntent, which is what a tap would start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        // The string "42" has to arrive as the Long 42, so the service converts it. A default of 0
        // would mean the extra is missing or has the wrong type.
        assertEquals(42L, tap.getLongExtra("messageId", 0))
        assertEquals("MESSAGE", tap.getStringExtra("type"))
    }

    companion object {
        /**
         * A ClassRule is created once and shared by every test in the class.
         */
        @ClassRule
        @JvmField
        val api = StubApi()
    }
}
