/*
 * Logs in through the UI and checks what the main screen loads from api.server: the user's full
 * name, the unread messages badge, and entries from its lists. A second test logs in, closes the
 * app, stops the server and relaunches. The stored session then leads straight to the main screen,
 * where every list request fails and the error block's button must appear. settle runs before
 * scrolling because the lists load in parallel.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selnebex.cpv.AppReset
import com.selnebex.cpv.R
import com.selnebex.cpv.StubApi
import com.selnebex.cpv.context
import com.selnebex.cpv.launchApp
import com.selnebex.cpv.logIn
import com.selnebex.cpv.settle
import com.selnebex.cpv.waitFor
import com.selnebex.cpv.waitForText
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.api.StubApiServer

/** The main screen after logging in: MainViewModel's use cases against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class MainScreenTest {

    @get:Rule
    val reset = AppReset()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheUsersDataFromTheServer() {
        launchApp().use {
            compose.logIn("student@school.example", "student1")

            // Waits for user 1's full name, since user 1 is the account used for this login.
            compose.waitForText(api.server.user(1)!!.fullName)
            // The expected count is computed from the server's own data, so it follows whatever
            // messages the server holds. For example, 2 unread messages give "2".
            val unread = api.server.messages(1).count { !it.isRead }.toString()
            // The badge is the node described as "messages" whose text is that count.
            compose.waitFor { compose.onAllNodes(hasContentDescription("messages") and hasText(unread)).fetchSemanticsNodes().isNotEmpty() }
            compose.waitForText(context().getString(R.string.main_screen_nearest_driving_title))
            // The lists load in parallel; each is shown once loaded, below the fold.
            compose.settle()
            // The first scrollable node is taken as the screen's list.
            val screen = compose.onAllNodes(hasScrollAction()).onFirst()
            // performScrollToNode fails when no child matches, so each scroll also checks that a
            // news title, a teacher's name and an item's content description are present.
            screen.performScrollToNode(hasText("Winter driving course"))
            screen.performScrollToNode(hasText("Petrova Anna Sergeevna"))
            screen.performScrollToNode(hasContentDescription("City insurance"))
        }
    }

    @Test
    fun allListsFailingShowTheErrorBlock() {
        launchApp().use {
            compose.logIn("student@school.example", "student1")
            // Waiting for the main screen here makes sure the session is stored before the app is
            // closed.
            compose.waitForText(api.server.user(1)!!.fullName)
        }
        // Takes the port from baseUrl after the last ':', trimming the trailing slash.
        val port = api.server.baseUrl.substringAfterLast(':').trimEnd('/').toInt()
        // The server stops between the two launches, so the second launch starts logged in but
        // every request fails.
        api.server.stop()
        try {
            launchApp().use {
                // Waits for a scrollable node to appear, then settles so the failed loads have
                // been rendered.
                compose.waitFor { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
                compose.settle()
                // The error block's button must be reachable as a clickable node with its label.
                compose.onAllNodes(hasScrollAction()).onFirst()
                    .performScrollToNode(hasText(context().getString(R.string.error_block_button_label)) and hasClickAction())
            }
        } finally {
            // The server restarts on the same port for the other tests that share the class rule.
            api.server = StubApiServer(port).apply { start() }
        }
    }

    companion object {
        @ClassRule
        @JvmField
        val api = StubApi()
    }
}
