/*
 * Shows a question's picture as a full-width lazy-list item at a 2.6 width-to-height ratio,
 * choosing between a locally held bitmap and a remote image loaded from a link.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap

import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem

internal class QuestionImageContent(
    private val question: QuestionItem,
    private val questionItem: QuestionItem,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope
    ) {
        // The null check reads question, but the bitmap comes from questionItem, so both should
        // refer to the same question.
        if (question.imageLink == null) {
            // Without a link, the stored image is converted to an ImageBitmap, and a null image
            // passes null on to QuestionBitmapImage.
            QuestionBitmapImage(
                questionImage = questionItem.image?.asImageBitmap(),
                modifier = with(lazyItemScope) {
                    // With a 390 dp wide parent, the 2.6 ratio gives an image 150 dp tall.
                    Modifier
                        .aspectRatio(2.6f)
                        .fillParentMaxWidth()
                }
            )
        } else {
            QuestionAsyncImage(
                imageLink = question.imageLink,
                modifier = with(lazyItemScope) {
                    Modifier
                        .aspectRatio(2.6f)
                        .fillParentMaxWidth()
                }
            )
        }
    }
}
