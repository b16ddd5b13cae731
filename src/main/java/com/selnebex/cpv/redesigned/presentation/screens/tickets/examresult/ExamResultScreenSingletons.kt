/*
 * Holds composable lambdas as properties of one object, so every caller gets the same lambda
 * instance rather than a new one. Some render nothing, and the rest render one string resource as
 * TransparentButtonText.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.TransparentButtonText

// Shared composable lambdas used by the exam result screen.
internal object ExamResultScreenSingletons {

    /**
     * Emits nothing, for a composable slot that must be filled but should show no content.
     */
    internal val lambda_1: @Composable () -> Unit = {}

    internal val lambda_2: @Composable () -> Unit = {}

    /**
     * Empty content with a RowScope receiver, the same type as the button-text lambdas below.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {}

    /**
     * Each button-text lambda looks up its string through stringResource while composing, so the
     * text follows the current resources.
     */
    internal val saveResultButtonText: @Composable RowScope.() -> Unit = {
        TransparentButtonText(text = stringResource(R.string.exam_result_unsuccess_download_progress_title))
    }

    internal val retryButtonText: @Composable RowScope.() -> Unit = {
        TransparentButtonText(text = stringResource(R.string.exam_result_unsuccess_title))
    }

    internal val viewAnswersButtonText: @Composable RowScope.() -> Unit = {
        TransparentButtonText(text = stringResource(R.string.exam_result_unsuccess_hint_with_link))
    }

    internal val examTakingButtonText: @Composable RowScope.() -> Unit = {
        TransparentButtonText(text = stringResource(R.string.title_exam_taking_screen))
    }

    internal val closeButtonText: @Composable RowScope.() -> Unit = {
        TransparentButtonText(text = stringResource(R.string.exam_result_screen_result_close_unsuccess_action))
    }

    /**
     * Another empty slot filler without a receiver, like lambda_1 and lambda_2.
     */
    internal val lambda_9: @Composable () -> Unit = {}

    internal val lambda_10: @Composable () -> Unit = {}
}
