/*
 * Drives the login form in the launched app and checks three outcomes. A correct login stores both
 * tokens and the user, and sends FirebaseMessaging's push token to the server. A wrong password
 * shows a toast and stores nothing. Logging in with the server stopped and the network down shows
 * the connectivity dialog. Stored state is read back through the DataStore managers, and server
 * state through api.server, which the class rule shares across the tests.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.login

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.FirebaseMessaging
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.api.StubApiServer

/**
 * Logging in from the login screen: LoginViewModel and LoginUseCase, with the push token from the
 * Firebase stand-in, against the stand-in server.
 */
@RunWith(AndroidJUnit4::class)
class LoginTest {

    @get:Rule
    val reset = AppReset()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * These are separate manager instances on the same context, so they read what the app itself
     * wrote.
     */
    private val auth = AuthDataStoreManager(context())
    private val users = UserDataStoreManager(context(), NetworkModule().provideJson())

    @Test
    fun loginSendsPushTokenKeepsSessionAndOpensMainFlow() {
        // use closes the activity scenario at the end of the test, even if an assertion fails.
        launchApp().use {
            compose.logIn("student@school.example", "student1")
            // The stored user data is written asynchronously, so the test waits for it before
            // asserting.
            compose.waitFor { runBlocking { users.getUserData() } != null }
            // The stored token turns the auth state: the root navigation swaps the entry flow for the main flow.
            compose.waitForText(context().getString(R.string.bottom_nav_bar_title_main))
            // The login button's label must be gone from the tree, so the entry flow is no longer
            // shown.
            assertEquals(0, compose.onAllNodes(hasText(context().getString(R.string.login_submit_button_label))).fetchSemanticsNodes().size)

            // result reads the Task directly and throws if the Task has not completed yet.
            val pushToken = FirebaseMessaging.getInstance().token.result
            // The server must hold the same token the app got from FirebaseMessaging.
            assertEquals(pushToken, api.server.userByLogin("student@school.example")?.fcmToken)
            val user = runBlocking { users.getUserData() }!!
            // Id 1 is the server account for this login, the same one other tests read with
            // user(1).
            assertEquals(1L, user.id)
            assertEquals(pushToken, user.firebaseToken)
            assertNotNull(runBlocking { auth.getToken() })
            assertNotNull(runBlocking { auth.getRefreshToken() })
        }
    }

    @Test
    fun wrongPasswordIsReportedAndNothingStored() {
        launchApp().use {
            compose.logIn("student@school.example", "wrong")
            // The failure arrives asynchronously, so the test waits for a toast to exist first.
            compose.waitFor { ShadowToast.getLatestToast() != null }

            // The toast text must match the resource string exactly.
            assertEquals(context().getString(R.string.login_authorization_failed_label), ShadowToast.getTextOfLatestToast().toString())
            assertNull(runBlocking { auth.getToken() })
            assertNull(runBlocking { users.getUserData() })
        }
    }

    @Test
    fun lostConnectionShowsDialog() {
        val port = api.server.baseUrl.substringAfterLast(':').trimEnd('/').toInt()
        launchApp().use {
            // The server is stopped after launch, so only the login request fails.
            api.server.stop()
            // Robolectric now reports the default network as inactive, in addition to the server
            // being unreachable.
            shadowOf(context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(false)
            try {
                compose.logIn("student@school.example", "student1")
                compose.waitForText(context().getString(R.string.error_internet_block_title))
                assertNull(runBlocking { auth.getToken() })
            } finally {
                // A new server on the same port replaces api.server, so the other tests sharing
                // the class rule reach it at the same address.
                api.server = StubApiServer(port).apply { start() }
            }
        }
    }

    companion object {
        @ClassRule
        @JvmField
        val api = StubApi()
    }
}
