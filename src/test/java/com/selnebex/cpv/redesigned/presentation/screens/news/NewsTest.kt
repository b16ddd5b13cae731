/*
 * Logs in, opens the news section and scrolls to each title the server lists. A second test
 * fetches one file through the app's singleton Coil image loader off the main thread, while
 * waitFor keeps the UI running. It then checks the decoded size.
 */
package com.selnebex.cpv.redesigned.presentation.screens.news

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.selnebex.cpv.AppReset
import com.selnebex.cpv.R
import com.selnebex.cpv.StubApi
import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.context
import com.selnebex.cpv.launchApp
import com.selnebex.cpv.logIn
import com.selnebex.cpv.openSection
import com.selnebex.cpv.waitFor
import com.selnebex.cpv.waitForText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** NewsScreen, opened from the main screen's news block, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class NewsTest {

    @get:Rule
    val reset = AppReset()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun allNewsFromServerAreListed() {
        launchApp().use {
            compose.logIn("student@school.example", "student1")
            compose.openSection(context().getString(R.string.news_screen_top_bar_title))

            // The first item is awaited before scrolling, so the list has loaded.
            compose.waitForText("Winter driving course")
            for (news in listOf("New training ground", "Holiday hours", "Exam results")) {
                // performScrollToNode fails when no item matches, so each loop pass checks one
                // title.
                compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(news))
            }
        }
    }

    /**
     * The pictures of news, teachers and questions come through the app's image loader with the
     * session's token. Past the disk cache: Coil decodes its cached files with ImageDecoder, which
     * Robolectric's default graphics can't.
     */
    @Test
    fun pictureFromServerLoadsThroughTheAppsImageLoader() {
        launchApp().use {
            compose.logIn("student@school.example", "student1")
            compose.waitForText(api.server.user(1)!!.fullName)

            // This is the same singleton loader the app configured, with its session handling.
            val loader = SingletonImageLoader.get(context())
            // Requests file 21 through the app's download URL.
            val request = ImageRequest.Builder(context()).data(Constants.ApiUrl.downloadFileUrl(21))
                .diskCachePolicy(CachePolicy.DISABLED).build()
            // The request runs on Dispatchers.IO so that waitFor can keep advancing the UI on the
            // test thread meanwhile.
            val result = CoroutineScope(Dispatchers.IO).async { loader.execute(request) }
            compose.waitFor { result.isCompleted }

            // The cast gives null for any non-success result, so a failed load makes the assertion
            // compare null with "64x64".
            val image = (result.getCompleted() as? SuccessResult)?.image
            // Width and height are joined into one string, so a single assertion checks both.
            assertEquals("64x64", image?.let { "${it.width}x${it.height}" })
        }
    }

    companion object {
        @ClassRule
        @JvmField
        val api = StubApi()
    }
}
