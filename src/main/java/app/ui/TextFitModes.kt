package app.ui

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** How AutoFitText' auto-fit text shrinks its font a step: by [value] sp (Fixed) or by the factor [value] (Scaled). */
sealed class FontSizeStep(val value: Float) {
    class Fixed(value: Number) : FontSizeStep(value.toFloat())
    class Scaled(value: Float) : FontSizeStep(value)
}

/**
 * AutoFitText' fit modes: Start shrinks the text until it fits its lines and height, End until it fits its width;
 * each step by [step], the line height kept [lineHeightOffset] sp above the font size, never below [minFontSize].
 */
sealed class TextFitMode(val step: FontSizeStep, val lineHeightOffset: Int, val minFontSize: TextUnit) {
    class Start(step: FontSizeStep = FontSizeStep.Fixed(1), lineHeightOffset: Int = 4, minFontSize: TextUnit = 10.sp) :
        TextFitMode(step, lineHeightOffset, minFontSize)

    class End(step: FontSizeStep = FontSizeStep.Fixed(1), lineHeightOffset: Int = 4, minFontSize: TextUnit = 10.sp) :
        TextFitMode(step, lineHeightOffset, minFontSize)
}
