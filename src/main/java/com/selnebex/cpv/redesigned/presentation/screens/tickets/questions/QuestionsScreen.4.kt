/*
 * Renders one quiz question as a scrolling list with an image, the question text, then its answer
 * options. Question picks the image source, Answers turns each non-empty AnswerItem into a row,
 * and a tap reports that answer's id up through onAnswer. Whether rows accept taps depends on the
 * readOnly flag and on whether the QuestionItem already reports an answer.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.AnswerItem
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem

@Composable
private fun Question(
    item: QuestionItem,
    readOnly: Boolean,
    onAnswer: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Bottom padding adds 56dp to the base 16dp, 72dp in all, so the last answer ends well above
    // the list's bottom edge, and the fixed keys below keep each of the three rows stable across
    // recompositions.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            top = 13.dp,
            bottom = 16.dp + 56.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        item(key = "question image", contentType = "question image") {
            val imageLink = item.imageLink
            // A non-null link always wins over the bitmap; only without a link is item.image used,
            // and that bitmap may itself be null.
            if (imageLink != null) {
                QuestionAsyncImage(
                    imageLink = imageLink,
                    modifier = Modifier.fillMaxWidth()
                )
            } else {
                QuestionBitmapImage(
                    questionImage = item.image,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        item(key = "question", contentType = "question") {
            Text(text = item.text)
        }

        item(key = "answers", contentType = "answers") {
            Answers(
                list = item.answers,
                item = item,
                selectedAnswerId = item.selectedAnswerId,
                readOnly = readOnly,
                explanation = item.explanation,
                onAnswer = onAnswer
            )
        }
    }
}

@Composable
private fun QuestionBitmapImage(
    questionImage: ImageBitmap?,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium
    ) {
        // A null bitmap falls back to the bundled default drawable, so this slot always shows a
        // picture cropped to fill the rounded Surface.
        if (questionImage != null) {
            Image(
                bitmap = questionImage,
                contentDescription = "question image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.default_question_image),
                contentDescription = "question image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
private fun QuestionAsyncImage(
    imageLink: String,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium
    ) {
        // Coil loads the image from the link; while loading, the placeholder fills the surface,
        // and on failure the placeholder is drawn with the modifier passed into this function
        // instead.
        SubcomposeAsyncImage(
            model = imageLink,
            contentDescription = "trainer avatar image",
            modifier = Modifier.fillMaxSize(),
            loading = {
                DefaultQuestionImage(
                    modifier = Modifier.fillMaxSize()
                )
            },
            error = {
                DefaultQuestionImage(
                    modifier = modifier
                )
            },
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun Answers(
    list: List<AnswerItem>,
    item: QuestionItem,
    selectedAnswerId: String,
    readOnly: Boolean,
    modifier: Modifier = Modifier,
    explanation: String,
    onAnswer: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Answers with empty text get no row, so a list of four with one blank text shows three
        // rows.
        list.forEach { answer ->
            if (answer.text.isNotEmpty()){
                // Selection compares ids, so only the row whose id equals selectedAnswerId is
                // highlighted. isWrong holds only when the item is answered and isCorrect()
                // returns false. canSelect turns false once answered or in read-only mode; for
                // example answered=false with readOnly=true still gives false.
                answer.Answer(
                    isSelected = selectedAnswerId == answer.id,
                    isAnswered = item.isAnswered(),
                    isWrong = item.isCorrect() == false && item.isAnswered(),
                    explanation = explanation,
                    modifier = Modifier.fillMaxWidth(),
                    canSelect = !item.isAnswered() && !readOnly
                ) {
                    // Passes the tapped answer's id, not its position in the list, to the caller.
                    onAnswer(answer.id)
                }
            }
        }
    }
}
