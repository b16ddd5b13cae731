/*
 * Supplies the error content for a Coil subcompose async image, drawing QuestionBitmapImage with
 * no image and the caller's modifier when loading fails.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

internal class QuestionAsyncImageError(
    private val modifier: Modifier,
) : @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Error) -> Unit {

    @Composable
    override fun invoke(
        subcomposeAsyncImageScope: SubcomposeAsyncImageScope,
        error: AsyncImagePainter.State.Error,
    ) {
        // Scope and error details are ignored, so every failure looks the same.
        QuestionBitmapImage(
            questionImage = null,
            modifier = modifier,
        )
    }
}
