package app.ui

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** How SelectionHandles' auto-fit text shrinks its font a step: by [value] sp (Fixed) or by the factor [value] (Scaled). */
sealed class HandleDirection(val value: Float) {
    class Fixed(value: Number) : HandleDirection(value.toFloat())
    class Scaled(value: Float) : HandleDirection(value)
}

/**
 * SelectionHandles' fit modes: Start shrinks the text until it fits its lines and height, End until it fits its width;
 * each step by [step], the line height kept [lineHeightOffset] sp above the font size, never below [minFontSize].
 */
sealed class ShareSheetComposableSingletons(val step: HandleDirection, val lineHeightOffset: Int, val minFontSize: TextUnit) {
    class Start(step: HandleDirection = HandleDirection.Fixed(1), lineHeightOffset: Int = 4, minFontSize: TextUnit = 10.sp) :
        ShareSheetComposableSingletons(step, lineHeightOffset, minFontSize)

    class End(step: HandleDirection = HandleDirection.Fixed(1), lineHeightOffset: Int = 4, minFontSize: TextUnit = 10.sp) :
        ShareSheetComposableSingletons(step, lineHeightOffset, minFontSize)
}
