package com.selnebex.cpv.redesigned.presentation.screens.entry.login

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.FirebaseMessaging
import com.selnebex.cpv.AppReset
import com.selnebex.cpv.R
import com.selnebex.cpv.StubApi
import com.selnebex.cpv.context
import com.selnebex.cpv.launchApp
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
import org.robolectric.shadows.ShadowToast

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

    private val auth = AuthDataStoreManager(context())
    private val users = UserDataStoreManager(context(), NetworkModule().provideJson())

    @Test
    fun loginSendsPushTokenAndKeepsSession() {
        launchApp().use {
            compose.logIn("student@school.example", "student1")
            compose.waitFor { runBlocking { users.getUserData() } != null }

            val pushToken = FirebaseMessaging.getInstance().token.result
            assertEquals(pushToken, api.server.userByLogin("student@school.example")?.fcmToken)
            val user = runBlocking { users.getUserData() }!!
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
            compose.waitFor { ShadowToast.getLatestToast() != null }

            assertEquals(context().getString(R.string.login_authorization_failed_label), ShadowToast.getTextOfLatestToast().toString())
            assertNull(runBlocking { auth.getToken() })
            assertNull(runBlocking { users.getUserData() })
        }
    }

    private fun ComposeTestRule.logIn(login: String, password: String) {
        val submit = context().getString(R.string.login_submit_button_label)
        waitForText(submit)
        onAllNodes(hasSetTextAction())[0].performTextInput(login)
        onAllNodes(hasSetTextAction())[1].performTextInput(password)
        onNode(hasText(submit) and hasClickAction()).performClick()
    }

    companion object {
        @ClassRule
        @JvmField
        val api = StubApi()
    }
}
