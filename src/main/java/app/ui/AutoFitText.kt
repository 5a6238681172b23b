/*
 * Draws text that shrinks its font size until it fits and stays hidden until the size settles.
 * fitText keeps the fitted style in remembered state. After each layout, the fit mode's overflow
 * test runs; if the text overflows, a smaller style is written, Text recomposes and lays out
 * again. The loop ends when the text fits or the minimum font size is reached, and only then does
 * the ready flag let drawing happen. The String overload wraps its text and forwards every
 * argument.
 */
package app.ui

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object AutoFitText {

    /**
     * The layout callback feeds back into the style state, so each overflowing layout causes one
     * more composition and layout with a smaller font.
     */
    @Composable
    fun fitText(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        position: TextUnit = TextUnit.Unspecified,
        fontStyle: FontStyle? = null,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        paint: TextDecoration? = null,
        transform: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip,
        visible: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        inlineContent: Map<String, InlineTextContent> = emptyMap(),
        style: TextStyle = LocalTextStyle.current,
        fitMode: TextFitMode = TextFitMode.End(),
    ) {
        // Starts as the given style and is remembered across recompositions, so each shrink step
        // builds on the last one instead of starting over.
        val fittedStyle = remember { mutableStateOf(style) }
        // Stays false until a layout fits or the minimum size is hit; nothing here sets it back to
        // false.
        val updated = remember { mutableStateOf(false) }
        // Colour precedence is the explicit argument first, then the style's colour, and if both
        // are unspecified the local content colour with the local content alpha applied.
        var appliedColor = color
        if (color == Color.Unspecified) {
            val fromState = style.color
            if (fromState == Color.Unspecified) {
                val localContentColor = LocalContentColor.current
                val localContentAlpha = LocalContentAlpha.current
                appliedColor = localContentColor.copy(alpha = localContentAlpha)
            } else {
                appliedColor = fromState
            }
        }

        // Runs after every layout of the Text below, so it sees the size produced by the current
        // fitted style.
        val onFitLayout: (TextLayoutResult) -> Unit = { layoutResult ->
            // Shrinks the style's font size by one step and adjusts the line height to match;
            // stops at the minimum font size and marks the text as ready to draw.
            fun shrinkFontSize(
                mode: TextFitMode,
                styleState: MutableState<TextStyle>,
                readyState: MutableState<Boolean>,
                step: FontSizeStep,
                lineHeightOffset: Int,
            ) {
                // For example, Fixed(1) turns 16sp into 15sp, while Scaled(0.9f) turns 20sp into
                // 18sp.
                val nextFontSize: TextUnit
                if (step is FontSizeStep.Fixed) {
                    nextFontSize = (styleState.value.fontSize.value - step.value).sp
                } else {
                    nextFontSize = styleState.value.fontSize * step.value
                }

                // With the defaults (10sp minimum, offset 4), 11sp minus Fixed(1) gives 10sp,
                // which is not above the minimum, so the style becomes 10sp with a 14sp line
                // height and is marked ready even if it still overflows.
                if (mode.minFontSize != TextUnit.Unspecified) {
                    val minFontSize = mode.minFontSize
                    if (nextFontSize <= minFontSize) {
                        styleState.value = styleState.value.copy(
                            fontSize = mode.minFontSize,
                            lineHeight = (mode.minFontSize.value + lineHeightOffset).sp
                        )
                        readyState.value = true
                        return
                    }
                }
                // Writing the state triggers another layout, whose callback tests the fit again;
                // for example, 15sp gives a 19sp line height with the default offset.
                styleState.value = styleState.value.copy(
                    fontSize = nextFontSize,
                    lineHeight = (nextFontSize.value + lineHeightOffset).sp
                )
            }

            val size = layoutResult.size
            val paragraph = layoutResult.multiParagraph
            when (fitMode) {
                is TextFitMode.Start -> {
                    // Start counts the text as overflowing when it needs more lines than maxLines
                    // allows or when the laid-out paragraph is taller than the space it got.
                    if (paragraph.didExceedMaxLines || size.height < paragraph.height) {
                        shrinkFontSize(fitMode, fittedStyle, updated, fitMode.step, fitMode.lineHeightOffset)
                    } else {
                        updated.value = true
                    }
                }
                is TextFitMode.End -> {
                    // End looks only at width: the paragraph wider than the laid-out size means
                    // another shrink step.
                    if (size.width < paragraph.width) {
                        shrinkFontSize(fitMode, fittedStyle, updated, fitMode.step, fitMode.lineHeightOffset)
                    } else {
                        updated.value = true
                    }
                }
                else -> Unit
            }
        }

        // The style passed in is always the fitted one, so each shrink reaches the layout on the
        // next composition.
        Text(
            text = text,
            // Content is drawn only once the font size has settled.
            modifier = modifier.drawWithContent {
                if (updated.value) drawContent()
            },
            color = appliedColor,
            fontSize = position,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = paint,
            textAlign = transform,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = visible,
            maxLines = maxLines,
            inlineContent = inlineContent,
            onTextLayout = onFitLayout,
            style = fittedStyle.value,
        )
    }

    /**
     * String overload of [fitText].
     */
    @Composable
    fun fitText(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        position: TextUnit = TextUnit.Unspecified,
        fontStyle: FontStyle? = null,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        paint: TextDecoration? = null,
        transform: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip,
        visible: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        style: TextStyle = LocalTextStyle.current,
        fitMode: TextFitMode = TextFitMode.End(),
    ) {
        // The remembered fit state lives in the AnnotatedString version, which this call reaches
        // with no inline content.
        fitText(
            text = AnnotatedString(text),
            modifier = modifier,
            color = color,
            position = position,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            paint = paint,
            transform = transform,
            lineHeight = lineHeight,
            overflow = overflow,
            visible = visible,
            maxLines = maxLines,
            inlineContent = emptyMap(),
            style = style,
            fitMode = fitMode,
        )
    }
}
