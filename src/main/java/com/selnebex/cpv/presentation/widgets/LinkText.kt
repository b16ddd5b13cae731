/*
 * Builds an annotated string from plain text, then colours and underlines the first occurrence of
 * each given sub-string and tags it with the address at the same index. A click looks up the tag
 * under the tapped offset and hands it to the platform URI handler. The overload without addresses
 * goes through the same path with an empty address list, so its links are styled but open nothing.
 */
package com.selnebex.cpv.presentation.widgets

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary

private const val URL_TAG = "URL"

/**
 * Draws text with each sub-string of linkTextList shown as a link; a click on the n-th one opens
 * the n-th address of linkUrls, and a link with no address opens nothing.
 */
@Suppress("DEPRECATION")
@Composable
fun LinkText(
    text: String,
    linkTextList: List<String>,
    textStyle: TextStyle,
    linkUrls: List<String>,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    val uriHandler = LocalUriHandler.current
    val annotatedText = buildAnnotatedString {
        append(text)
        // Only the first occurrence is linked: in "terms and terms" with link text "terms",
        // offsets 0 to 5 are styled and the second one stays plain.
        linkTextList.forEachIndexed { index, linkText ->
            val start = text.indexOf(linkText)
            // A sub-string missing from text is skipped but still uses up its index, so addresses
            // stay matched to positions in linkTextList.
            if (start < 0) return@forEachIndexed
            val end = start + linkText.length
            addStyle(
                SpanStyle(color = colorPrimary, textDecoration = TextDecoration.Underline),
                start,
                end
            )
            linkUrls.getOrNull(index)?.let { addStringAnnotation(URL_TAG, it, start, end) }
        }
    }
    // Asking for the range offset..offset returns the tags that cover the tapped character; a tap
    // outside every link finds none and opens nothing.
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = textStyle.copy(fontSize = fontSize),
        onClick = { offset ->
            annotatedText.getStringAnnotations(URL_TAG, offset, offset)
                .firstOrNull()
                ?.let { uriHandler.openUri(it.item) }
        }
    )
}

/**
 * The same text with its tag sub-strings marked as links that have no address.
 */
@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    text: String,
    tag: List<String>,
    style: TextStyle,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    LinkText(
        text = text,
        linkTextList = tag,
        textStyle = style,
        linkUrls = emptyList(),
        modifier = modifier,
        fontSize = fontSize
    )
}
