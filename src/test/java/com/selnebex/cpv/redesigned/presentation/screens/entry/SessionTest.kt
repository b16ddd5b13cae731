package com.selnebex.cpv.redesigned.presentation.screens.entry

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selnebex.cpv.AppReset
import com.selnebex.cpv.R
import com.selnebex.cpv.StubApi
import com.selnebex.cpv.context
import com.selnebex.cpv.launchApp
import com.selnebex.cpv.logIn
import com.selnebex.cpv.redesigned.core.di.NetworkModule
import com.selnebex.cpv.redesigned.data.store.AuthDataStoreManager
import com.selnebex.cpv.redesigned.data.store.UserDataStoreManager
import com.selnebex.cpv.waitFor
import com.selnebex.cpv.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Keeping the session: a 401 from the API makes ApiAuthenticator refresh the token through
 * RefreshTokenUseCase and retry; a failed refresh clears the session and the app shows login.
 */
@RunWith(AndroidJUnit4::class)
class SessionTest {

    @get:Rule
    val reset = AppReset()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * These read the tokens and user data the app stores.
     */
    private val auth = AuthDataStoreManager(context())
    private val users = UserDataStoreManager(context(), NetworkModule().provideJson())

    @Test
    fun staleTokenIsRefreshedAndRequestRetried() {
        val token = logInAndLeave()
        // Every access token issued so far is now refused, so the app's first request gets a 401.
        api.server.expireAccessTokens()
        api.server.addMessage(1, "Refreshed", "Sent after the token expired.")
        // Counted before launch, so it includes the message just added.
        val unread = api.server.messages(1).count { !it.isRead }.toString()

        launchApp().use {
            // The unread count comes from the server only through the refreshed token.
            compose.waitFor { compose.onAllNodes(hasContentDescription("messages") and hasText(unread)).fetchSemanticsNodes().isNotEmpty() }
            // A different access token shows that a refresh took place.
            assertNotEquals(token, runBlocking { auth.getToken() })
            assertNotNull(runBlocking { auth.getRefreshToken() })
        }
    }

    @Test
    fun failedRefreshEndsSessionAndShowsLogin() {
        logInAndLeave()
        // A new server on the same address knows neither the access nor the refresh token.
        api.restart()

        launchApp().use {
            compose.waitForText(context().getString(R.string.login_submit_button_label))
            // The user data is cleared asynchronously after the failed refresh, so poll for it.
            compose.waitFor { runBlocking { users.getUserData() } == null }
            assertNull(runBlocking { auth.getToken() })
            assertNull(runBlocking { auth.getRefreshToken() })
        }
    }

    /** Logs the student in, waits for the main flow and closes the app; returns the access token. */
    private fun logInAndLeave(): String {
        launchApp().use {
            compose.logIn("student@school.example", "student1")
            compose.waitForText(context().getString(R.string.bottom_nav_bar_title_main))
        }
        // !! fails here if the login stored no access token.
        return runBlocking { auth.getToken() }!!
    }

    companion object {
        @ClassRule
        @JvmField
        val api = StubApi()
    }
}
