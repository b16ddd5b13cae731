package com.selnebex.cpv

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The app's start (WheelKarelApp, MainActivity from the launcher) and the update check it runs
 * against the server's minimum version (CheckVersionUseCase through ResourcesRepositoryImpl and
 * CoreApi, as the Hilt component builds them).
 */
@RunWith(AndroidJUnit4::class)
class AppStartTest {

    /**
     * Empties the DataStore before each test, so the user starts logged out. It also stops Koin
     * afterwards, so the next test's app can start its own.
     */
    @get:Rule
    val reset = AppReset()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsOnLoginScreenForLoggedOutUser() {
        // Robolectric has already built the manifest's Application here. These checks show it set
        // up its loaders and Koin before any activity exists.
        val app = ApplicationProvider.getApplicationContext<WheelKarelApp>()
        assertNotNull(app.imageLoader)
        assertNotNull(app.workerFactory)
        assertNotNull(GlobalContext.getOrNull())

        launchApp().use {
            compose.waitForText(app.getString(R.string.login_submit_button_label))
            // The server's minimum version (3) is the app's own: no update is asked for.
            compose.settle()
            assertEquals(0, compose.onAllNodesWithText(app.getString(R.string.update_banner_title)).fetchSemanticsNodes().size)
        }
    }

    @Test
    fun newerMinimumVersionCoversAppWithUpdateBanner() {
        // Raised above the stub's minimum of 3. It is restored in finally because the server is a
        // @ClassRule shared by every test in this class.
        api.server.minAndroidVersion = 4
        try {
            launchApp().use {
                compose.waitForText(context().getString(R.string.update_banner_title))
                assertEquals(0, compose.onAllNodesWithText(context().getString(R.string.login_submit_button_label)).fetchSemanticsNodes().size)
            }
        } finally {
            api.server.minAndroidVersion = 3
        }
    }

    companion object {
        /**
         * A class rule, so the server and cpv.api.url exist before Robolectric builds the first
         * app of the class.
         */
        @ClassRule
        @JvmField
        val api = StubApi()
    }
}
