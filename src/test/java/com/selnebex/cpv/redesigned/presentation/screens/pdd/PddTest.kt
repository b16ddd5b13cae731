/*
 * Logs in, opens the list section, and taps the list's first or second item. Success is found by
 * walking the activity's View tree for a PDFView, because the PDF is shown in a classic View and
 * not as a Compose node. The first item must show a PDFView whose content description is
 * "pdd.pdf". The second, which cannot be downloaded, must show the error block again after a
 * retry, with no PDFView.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.github.barteksc.pdfviewer.PDFView
import com.selnebex.cpv.AppReset
import com.selnebex.cpv.R
import com.selnebex.cpv.StubApi
import com.selnebex.cpv.context
import com.selnebex.cpv.launchApp
import com.selnebex.cpv.logIn
import com.selnebex.cpv.openSection
import com.selnebex.cpv.redesigned.presentation.main.activity.MainActivity
import com.selnebex.cpv.waitFor
import com.selnebex.cpv.waitForText
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** PddListScreen from assets/PDD.json, opened from the main screen, and PddScreen for its items. */
@RunWith(AndroidJUnit4::class)
class PddTest {

    @get:Rule
    val reset = AppReset()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun bundledPdfFromTheListIsShown() {
        launchApp().use { scenario ->
            compose.openPddList()
            compose.onNode(hasText("Правила дорожного движения РФ") and hasClickAction()).performClick()

            // The check polls until a PDFView carries the asset's file name as its content
            // description.
            compose.waitFor { scenario.pdfViews().any { it.contentDescription == "pdd.pdf" } }
        }
    }

    /** The list's second item is a web address that can't be reached, and nothing is cached. */
    @Test
    fun failedDownloadWithoutCachedCopyOffersRetry() {
        launchApp().use { scenario ->
            compose.openPddList()
            compose.onNode(hasText("Изменения в ПДД 2025 года") and hasClickAction()).performClick()

            compose.waitForText(context().getString(R.string.error_block_button_label))
            compose.onNode(hasText(context().getString(R.string.error_block_button_label)) and hasClickAction()).performClick()
            // The download is still unreachable after the retry, so the error block's label must
            // return.
            compose.waitForText(context().getString(R.string.error_block_button_label))
            // No PDFView may have been added at any point.
            check(scenario.pdfViews().isEmpty())
        }
    }

    /**
     * Logs in, opens the section, and waits for the first item, so the list has loaded before any
     * tap.
     */
    private fun ComposeTestRule.openPddList() {
        logIn("student@school.example", "student1")
        openSection(context().getString(R.string.pdd_list_screen_top_bar_title))
        waitForText("Правила дорожного движения РФ")
    }

    /**
     * Collects every PDFView under the window's decor view.
     */
    private fun ActivityScenario<MainActivity>.pdfViews(): List<PDFView> {
        val found = mutableListOf<PDFView>()
        // A depth-first walk that descends into each ViewGroup's children in index order.
        fun walk(view: View) {
            if (view is PDFView) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // onActivity runs the walk on the main thread and returns once it is done, so the list is
        // complete when returned.
        onActivity { walk(it.window.decorView) }
        return found
    }

    companion object {
        @ClassRule
        @JvmField
        val api = StubApi()
    }
}
