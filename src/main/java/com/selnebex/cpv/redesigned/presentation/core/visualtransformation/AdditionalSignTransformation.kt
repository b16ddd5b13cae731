/*
 * Shows a sign character before non-empty text that does not already start with it, and maps
 * cursor offsets across the one added character.
 */
package com.selnebex.cpv.redesigned.presentation.core.visualtransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Adds an additional [sign] to the text.
 */
class AdditionalSignTransformation(val sign: Char) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText = text.transformationFilter()

    private fun AnnotatedString.transformationFilter(): TransformedText {
        val isSigned = startsWith(sign)
        // Text that already starts with the sign is handled like empty text: it is shown unchanged
        // and offsets map one to one.
        val isEmpty = isEmpty() || isSigned
        val transformedText = when (isEmpty) {
            true -> text
            false -> sign + text
        }

        val transformedOffsetMapping = object : OffsetMapping {

            override fun originalToTransformed(offset: Int): Int {
                // For "12" with sign '+', shown as "+12", original offset 2 maps to 3, while
                // offset 0 stays before the sign.
                return if (offset > 0 && !isSigned) {
                    offset + 1
                } else {
                    offset
                }
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Transformed offsets above 1 shift back by one, and 0 and 1 pass through as they
                // are.
                return if (offset > 1 && !isSigned) {
                    offset - 1
                } else {
                    offset
                }
            }
        }

        return TransformedText(
            text = AnnotatedString(transformedText),
            offsetMapping = transformedOffsetMapping,
        )
    }
}
