package com.selnebex.cpv.redesigned.presentation.screens.news

import androidx.compose.ui.test.hasScrollToNodeAction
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
import com.selnebex.cpv.openSection
import com.selnebex.cpv.waitForText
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

            compose.waitForText("Winter driving course")
            for (news in listOf("New training ground", "Holiday hours", "Exam results")) {
                compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(news))
            }
        }
    }

    companion object {
        @ClassRule
        @JvmField
        val api = StubApi()
    }
}
