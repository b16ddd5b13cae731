/*
 * Follows two paths into the notifications screen. In the first, the user opens messages from the
 * main screen's badge and then the notifications entry. Each unread message must appear and be
 * marked read on the server, and after going back the entry no longer shows the unread count. In
 * the second, the user logs in and leaves, a message is added on the server, and a push for it
 * goes through the messaging service. MainActivity is then launched with the notification's tap
 * intent and must show the message.
 */
package com.selnebex.cpv.redesigned.presentation.screens.messages

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selnebex.cpv.AppReset
import com.selnebex.cpv.R
import com.selnebex.cpv.StubApi
import com.selnebex.cpv.context
import com.selnebex.cpv.launchApp
import com.selnebex.cpv.logIn
import com.selnebex.cpv.redesigned.data.services.FirebaseNotificationsServiceImpl
import com.selnebex.cpv.redesigned.presentation.main.activity.MainActivity
import com.selnebex.cpv.waitFor
import com.selnebex.cpv.waitForText
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Messages → notifications (MessagesScreen, NotificationScreen, NotificationsRepositoryImpl) and a
 * push message's notification tapped (FirebaseNotificationsServiceImpl → MainActivity →
 * NotificationsManager → RootNavigationViewModel), against the stand-in server.
 */
@RunWith(AndroidJUnit4::class)
class MessagesTest {

    @get:Rule
    val reset = AppReset()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter rather than a stored value, so it reads api.server on every access and sees a
     * server that was replaced.
     */
    private val server get() = api.server

    @Test
    fun shownUnreadMessageIsMarkedReadOnServerAndCountDrops() {
        // Captured before launch, so the list holds the messages that were unread before any
        // screen showed them.
        val unread = server.messages(1).filter { !it.isRead }
        launchApp().use { scenario ->
            compose.logIn("student@school.example", "student1")
            // The messages icon only appears once the main screen has loaded after login.
            compose.waitFor { compose.onAllNodes(hasContentDescription("messages")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasContentDescription("messages")).performClick()

            // Matches the notifications entry by its title and click action. The unread count is
            // added as a second text at its uses below.
            val entry = hasText(string(R.string.messages_screen_notifications_title)) and hasClickAction()
            compose.waitFor { compose.onAllNodes(entry and hasText(unread.size.toString())).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(entry).performClick()

            // Each unread message's text must be shown.
            unread.forEach { compose.waitForText(it.text) }
            // Polls the server until no message of user 1 is unread, so showing them must mark
            // them read on the server.
            compose.waitFor { server.messages(1).none { !it.isRead } }
            // Going back through the dispatcher returns to the messages screen.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // The entry must be present first, so the empty result on the next line means the
            // count is gone and not that the screen has not loaded.
            compose.waitFor { compose.onAllNodes(entry).fetchSemanticsNodes().isNotEmpty() }
            compose.waitFor { compose.onAllNodes(entry and hasText(unread.size.toString())).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun tappedPushMessageOpensNotificationsScreen() {
        // Logging in and closing the app stores the session that the activity launched from the
        // tap relies on.
        launchApp().use {
            compose.logIn("student@school.example", "student1")
            compose.waitFor { compose.onAllNodes(hasContentDescription("messages")).fetchSemanticsNodes().isNotEmpty() }
        }
        // addMessage returns the new message's id, which the push carries as a string.
        val id = server.addMessage(1, "Driving exam", "The driving exam is on Monday.")
        val push = Intent(context(), FirebaseNotificationsServiceImpl::class.java)
            .putExtra("title", "Driving exam")
            .putExtra("body", "The driving exam is on Monday.")
            .putExtra("messageId", id.toString())
            .putExtra("type", "MESSAGE")
        Robolectric.buildService(FirebaseNotificationsServiceImpl::class.java, push).create().startCommand(0, 1)
        val manager = context().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one notification is expected. savedIntent is the intent its tap would start.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent

        // Launching with that intent acts like the tap. The message body appears only if
        // navigation reached the notifications screen.
        ActivityScenario.launch<MainActivity>(tap).use {
            compose.waitForText("The driving exam is on Monday.")
        }
    }

    private fun string(id: Int) = context().getString(id)

    companion object {
        @ClassRule
        @JvmField
        val api = StubApi()
    }
}
