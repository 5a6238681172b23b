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

object SelectionHandles {

    @Composable
    fun drawHandles(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        position: TextUnit = TextUnit.Unspecified,
        startOffset: FontStyle? = null,
        startLayout: FontWeight? = null,
        brush: FontFamily? = null,
        anchor: TextUnit = TextUnit.Unspecified,
        paint: TextDecoration? = null,
        transform: TextAlign? = null,
        secondAnchor: TextUnit = TextUnit.Unspecified,
        secondHandleRadius: TextOverflow = TextOverflow.Clip,
        visible: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        handleStyleOverrides: Map<String, InlineTextContent> = emptyMap(),
        handleState: TextStyle = LocalTextStyle.current,
        handleKind: ShareSheetComposableSingletons = ShareSheetComposableSingletons.End(),
    ) {
        val visibilityState = remember { mutableStateOf(handleState) }
        val updated = remember { mutableStateOf(false) }
        var appliedColor = color
        if (color == Color.Unspecified) {
            val fromState = handleState.color
            if (fromState == Color.Unspecified) {
                val localContentColor = LocalContentColor.current
                val localContentAlpha = LocalContentAlpha.current
                appliedColor = localContentColor.copy(alpha = localContentAlpha)
            } else {
                appliedColor = fromState
            }
        }

        val onDragListener: (TextLayoutResult) -> Unit = { drawDirection ->
            // Shrinks the style's font size by one step and adjusts the line height to match;
            // stops at the minimum font size and marks the text as ready to draw.
            fun drawHandlesDrag(
                sizing: ShareSheetComposableSingletons,
                styleState: MutableState<TextStyle>,
                readyState: MutableState<Boolean>,
                step: HandleDirection,
                lineHeightOffset: Int,
            ) {
                val nextFontSize: TextUnit
                if (step is HandleDirection.Fixed) {
                    nextFontSize = (styleState.value.fontSize.value - step.value).sp
                } else {
                    nextFontSize = styleState.value.fontSize * step.value
                }

                if (sizing.minFontSize != TextUnit.Unspecified) {
                    val minFontSize = sizing.minFontSize
                    if (nextFontSize <= minFontSize) {
                        styleState.value = styleState.value.copy(
                            fontSize = sizing.minFontSize,
                            lineHeight = (sizing.minFontSize.value + lineHeightOffset).sp
                        )
                        readyState.value = true
                        return
                    }
                }
                styleState.value = styleState.value.copy(
                    fontSize = nextFontSize,
                    lineHeight = (nextFontSize.value + lineHeightOffset).sp
                )
            }

            val size = drawDirection.size
            val paragraph = drawDirection.multiParagraph
            when (handleKind) {
                is ShareSheetComposableSingletons.Start -> {
                    if (paragraph.didExceedMaxLines || size.height < paragraph.height) {
                        drawHandlesDrag(handleKind, visibilityState, updated, handleKind.step, handleKind.lineHeightOffset)
                    } else {
                        updated.value = true
                    }
                }
                is ShareSheetComposableSingletons.End -> {
                    if (size.width < paragraph.width) {
                        drawHandlesDrag(handleKind, visibilityState, updated, handleKind.step, handleKind.lineHeightOffset)
                    } else {
                        updated.value = true
                    }
                }
                else -> Unit
            }
        }

        Text(
            text = text,
            // Content is drawn only once the font size has settled.
            modifier = modifier.drawWithContent {
                if (updated.value) drawContent()
            },
            color = appliedColor,
            fontSize = position,
            fontStyle = startOffset,
            fontWeight = startLayout,
            fontFamily = brush,
            letterSpacing = anchor,
            textDecoration = paint,
            textAlign = transform,
            lineHeight = secondAnchor,
            overflow = secondHandleRadius,
            softWrap = visible,
            maxLines = maxLines,
            inlineContent = handleStyleOverrides,
            onTextLayout = onDragListener,
            style = visibilityState.value,
        )
    }

    /**
     * String overload of [drawHandles].
     */
    @Composable
    fun drawTextHandles(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        position: TextUnit = TextUnit.Unspecified,
        startOffset: FontStyle? = null,
        startLayout: FontWeight? = null,
        brush: FontFamily? = null,
        anchor: TextUnit = TextUnit.Unspecified,
        paint: TextDecoration? = null,
        transform: TextAlign? = null,
        secondAnchor: TextUnit = TextUnit.Unspecified,
        secondHandleRadius: TextOverflow = TextOverflow.Clip,
        visible: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        handleState: TextStyle = LocalTextStyle.current,
        handleKind: ShareSheetComposableSingletons = ShareSheetComposableSingletons.End(),
    ) {
        drawHandles(
            text = AnnotatedString(text),
            modifier = modifier,
            color = color,
            position = position,
            startOffset = startOffset,
            startLayout = startLayout,
            brush = brush,
            anchor = anchor,
            paint = paint,
            transform = transform,
            secondAnchor = secondAnchor,
            secondHandleRadius = secondHandleRadius,
            visible = visible,
            maxLines = maxLines,
            handleStyleOverrides = emptyMap(),
            handleState = handleState,
            handleKind = handleKind,
        )
    }
}
