/*
 * Compose UI tests of registration, run under Robolectric with the app launched fresh in each test
 * and one StubApi server shared by the whole class. Each test opens registration from the login
 * screen, fills the four text fields by position, ticks the agreement box and submits. It then
 * checks either the success dialog and the stored user, or a field error and no stored user.
 * AppReset runs around each test.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selnebex.cpv.AppReset
import com.selnebex.cpv.R
import com.selnebex.cpv.StubApi
import com.selnebex.cpv.context
import com.selnebex.cpv.launchApp
import com.selnebex.cpv.logIn
import com.selnebex.cpv.settle
import com.selnebex.cpv.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Registering from the login screen's registration button: RegistrationViewModel with the
 * categories from the server, the fields' rules and RegisterUseCase against the stand-in server.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h1000dp") // the whole form in view: the list composes only what shows
class RegistrationTest {

    @get:Rule
    val reset = AppReset()

    /**
     * An empty rule hosts no content itself: launchApp provides the UI, and this rule only finds
     * and drives nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun registersNewUserWithChosenCategory() {
        // use closes what launchApp returns at the end of each test, even when an assertion fails
        // first.
        launchApp().use {
            compose.openRegistration()
            // Taps the preselected category "A" to open the choice, then picks "B"; the assertion
            // below expects category id 2 for it.
            compose.onNode(hasText("A")).performClick()
            compose.onNode(hasText("B") and hasClickAction()).performClick()
            compose.fillIn("newbie2", "79001234567", "secret1", "secret1")
            compose.submit()

            compose.waitForText(string(R.string.registration_success_dialog_title))
            // !! turns a missing user into a NullPointerException, so the test fails instead of
            // checking fields of null.
            val user = api.server.userByLogin("newbie2")!!
            assertEquals("secret1", user.password)
            assertEquals("79001234567", user.phone)
            assertEquals(2L, user.categoryId)
        }
    }

    @Test
    fun passwordWithSpacesIsRegisteredAndLogsInAsTyped() {
        launchApp().use {
            compose.openRegistration()
            // Leading, inner and trailing spaces are all kept: the stored password and the later
            // login both use exactly " secret 1 ".
            compose.fillIn("spaced", "79001234567", " secret 1 ", " secret 1 ")
            compose.submit()

            compose.waitForText(string(R.string.registration_success_dialog_title))
            assertEquals(" secret 1 ", api.server.userByLogin("spaced")!!.password)
            // Closes the success dialog through its confirm button before logging in.
            compose.onNode(hasText(string(R.string.alert_confirm_button_label)) and hasClickAction()).performClick()
            compose.logIn("spaced", " secret 1 ")
            compose.waitForText(string(R.string.bottom_nav_bar_title_main))
        }
    }

    @Test
    fun refusedFieldShowsItsErrorAndSendsNothing() {
        launchApp().use {
            compose.openRegistration()
            // The repeated password differs, which should stop the form before any request is
            // sent.
            compose.fillIn("newbie3", "79001234567", "secret1", "secret2")
            compose.submit()

            compose.waitForText(string(R.string.registration_repeated_password_not_equals_error))
            // Lets pending work finish, so any request already under way would reach the server
            // before the null check.
            compose.settle()
            assertNull(api.server.userByLogin("newbie3"))
        }
    }

    private fun string(id: Int) = context().getString(id)

    /** Opens registration and waits for the categories from the server: the first is preselected. */
    private fun ComposeTestRule.openRegistration() {
        // Waiting for the login submit label confirms the login screen is shown before its
        // registration button is searched for.
        waitForText(string(R.string.login_submit_button_label))
        onNode(hasText(string(R.string.entry_registration_button_label)) and hasClickAction()).performClick()
        waitForText(string(R.string.registration_screen_label))
        waitForText("A")
    }

    private fun ComposeTestRule.fillIn(userName: String, phone: String, password: String, repeated: String) {
        // Fields are matched by index among nodes with a set-text action, so the order is user
        // name, phone, password, repeated password; adding or reordering fields shifts this
        // mapping.
        listOf(userName, phone, password, repeated).forEachIndexed { i, value ->
            onAllNodes(hasSetTextAction())[i].performTextInput(value)
        }
        // The agreement check box: the form's one click target without a text or a description.
        onNode(
            hasClickAction() and hasParent(hasScrollAction()) and !hasSetTextAction() and
                SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
                SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
        ).performClick()
    }

    private fun ComposeTestRule.submit() {
        // onNode needs exactly one match, so at this point only the form's submit may carry this
        // label together with a click action.
        onNode(hasText(string(R.string.entry_registration_button_label)) and hasClickAction()).performClick()
    }

    /**
     * The ClassRule on a JvmField companion property is a static field to JUnit, so one server
     * lives across all three tests; each test therefore registers a different login.
     */
    companion object {
        @ClassRule
        @JvmField
        val api = StubApi()
    }
}
