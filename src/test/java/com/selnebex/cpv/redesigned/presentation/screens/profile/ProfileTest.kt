/*
 * Logs in, opens the profile tab, and checks results against api.server. Editing the email must
 * refuse an address without a valid pattern and save a valid one on the server. Documents must
 * render their HTML as text, without tags. Logging out must make the server reject the old token.
 * The helpers chain the UI steps, and status sends a raw HTTP request so the test sees the
 * server's answer to a token directly.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selnebex.cpv.AppReset
import com.selnebex.cpv.R
import com.selnebex.cpv.StubApi
import com.selnebex.cpv.context
import com.selnebex.cpv.launchApp
import com.selnebex.cpv.logIn
import com.selnebex.cpv.redesigned.data.store.AuthDataStoreManager
import com.selnebex.cpv.waitFor
import com.selnebex.cpv.waitForText
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The profile tab: MainProfileScreen, ProfileEditScreen, the documents and log out, against the
 * stand-in server.
 */
@RunWith(AndroidJUnit4::class)
class ProfileTest {

    @get:Rule
    val reset = AppReset()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so it always reads the current api.server.
     */
    private val server get() = api.server

    @Test
    fun editedEmailIsSavedOnServerAndInvalidOneRefused() {
        launchApp().use {
            compose.openProfile()
            // Opens the row that shows user 1's current email.
            compose.openRow(server.user(1)!!.email!!)

            // "ivan" has no domain, so the pattern error appears and the server's email stays the
            // old one.
            compose.enterAndSave("ivan")
            compose.waitForText(string(R.string.profile_edit_email_pattern_error))
            assertEquals("student@school.example", server.user(1)!!.email)

            compose.enterAndSave("ivan@school.example")
            // Polls the server until the new email is saved. The documents row then shows that the
            // edit screen has closed.
            compose.waitFor { server.user(1)!!.email == "ivan@school.example" }
            compose.waitForText(string(R.string.profile_documents_top_bar_label))
        }
    }

    @Test
    fun documentIsShownAsFormattedText() {
        launchApp().use {
            compose.openProfile()
            compose.openRow(string(R.string.profile_documents_top_bar_label))

            compose.waitForText("School licence")
            compose.onNode(hasText("School licence") and hasClickAction()).performClick()
            compose.waitFor {
                // substring matching is needed because the sentence is part of a longer formatted
                // text.
                compose.onAllNodes(hasText("The school is licensed to teach drivers of categories A, B and C.", substring = true))
                    .fetchSemanticsNodes().isNotEmpty()
            }
            // No raw "<p>" may be visible, so the HTML was rendered rather than shown as text.
            assertEquals(0, compose.onAllNodes(hasText("<p>", substring = true)).fetchSemanticsNodes().size)
        }
    }

    @Test
    fun logOutEndsServerSessionAndReturnsToLogin() {
        launchApp().use {
            compose.openProfile()
            // The token is read before logout, so it can be tested against the server afterwards.
            val token = runBlocking { AuthDataStoreManager(context()).getToken() }!!
            // The server accepts the token while logged in.
            assertEquals(200, status(token))

            // The profile row and the bottom sheet's button have the same label.
            val exit = hasText(string(R.string.alert_exit_button_label)) and hasClickAction()
            compose.openRow(string(R.string.alert_exit_button_label))
            compose.waitFor { compose.onAllNodes(hasText(string(R.string.profile_main_bottom_sheet_title))).fetchSemanticsNodes().isNotEmpty() }
            // onLast picks the bottom sheet's button rather than the profile row.
            compose.onAllNodes(exit).onLast().performClick()

            compose.waitForText(string(R.string.login_submit_button_label))
            // After logout the server rejects the same token with 401.
            assertEquals(401, status(token))
        }
    }

    private fun ComposeTestRule.openProfile() {
        logIn("student@school.example", "student1")
        val tab = hasText(string(R.string.bottom_nav_bar_title_profile)) and hasClickAction()
        waitFor { onAllNodes(tab).fetchSemanticsNodes().isNotEmpty() }
        onNode(tab).performClick()
        // The surname appears once the profile has loaded.
        waitForText(server.user(1)!!.surname)
    }

    private fun ComposeTestRule.openRow(text: String) {
        // Scrolls the first scrollable node to the row, so rows below the fold can be clicked.
        onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))
        // Clicks the first clickable node with that text.
        onAllNodes(hasText(text) and hasClickAction())[0].performClick()
    }

    private fun ComposeTestRule.enterAndSave(value: String) {
        waitFor { onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The field is cleared first, so the typed value replaces the old email instead of joining
        // it.
        onNode(hasSetTextAction()).performTextClearance()
        onNode(hasSetTextAction()).performTextInput(value)
        // Saves through the top bar's icon, found by its content description.
        onNode(hasContentDescription("edit profile save changes top bar icon") and hasClickAction()).performClick()
    }

    /** The status of GET users/1 with [token] as the bearer. */
    private fun status(token: String): Int =
        (URL(server.baseUrl + "users/1").openConnection() as HttpURLConnection).run {
            // Sends the token as a bearer token, the same way the app does.
            setRequestProperty("Authorization", "Bearer $token")
            // HttpURLConnection returns 401 as a code without throwing. The connection is closed
            // after the code is read.
            responseCode.also { disconnect() }
        }

    companion object {
        @ClassRule
        @JvmField
        val api = StubApi()

        /**
         * Kept in the companion so both the tests and the extension helpers can use it.
         */
        private fun string(id: Int) = context().getString(id)
    }
}
