/*
 * Compose text elements for screens: a centered, full-width headline tagged as an accessibility
 * heading, and a text that can end with a small inline dot. Both take their default style from
 * LocalTextStyle. TextWithDot builds an annotated string with an inline placeholder and maps that
 * placeholder's id to the content drawn in it.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

/**
 * Shared id that ties the placeholder added in TextWithDot to its entry in the inlineContent map;
 * both sides must use the same value or the dot is not drawn.
 */
private const val DOT_CONTENT_ID = "dot"

/**
 * A generic "headline" text. (A text that serves as a headline for a screen.)
 */
@Composable
fun HeadlineText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .semantics {
                // Marks this text as a heading so accessibility services can navigate by it.
                heading()
            },
        textAlign = TextAlign.Center,
        style = LocalTextStyle.current.title,
    )
}

/**
 * A composable that draws text and adds a dot (if desired) right after it.
 */
@Composable
fun TextWithDot(
    text: String,
    showDot: Boolean,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current.buttonTitle,
) {
    // Rebuilt only when text or showDot changes, so recompositions with the same inputs reuse the
    // string; with showDot false no placeholder is added and the map entry goes unused.
    val textWithPlaceholder = remember(text, showDot) {
        buildAnnotatedString {
            append(text)
            if (showDot) appendInlineContent(DOT_CONTENT_ID)
        }
    }
    Text(
        text = textWithPlaceholder,
        modifier = modifier,
        inlineContent = mapOf(
            DOT_CONTENT_ID to InlineTextContent(
                placeholder = Placeholder(
                    width = 10.sp,
                    height = 10.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Top,
                )
            ) {
                Dot()
            }
        ),
        style = style,
    )
}

@Composable
fun PreviewWithDot() {
    TextWithDot("I have a dot", true)
}

@Composable
fun PreviewWithoutDot() {
    TextWithDot("I have no dot", false)
}

@AllPreviews
@Composable
internal fun HeadlineTextPreview() {
    HeadlineText(text = "This is a headline")
}
