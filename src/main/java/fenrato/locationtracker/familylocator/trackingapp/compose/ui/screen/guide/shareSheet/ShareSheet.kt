/*
 * Defines the step numbers of the invite share sheet and the sheet that shows one page per step.
 * The current step is a state remembered per startStep. Pages move forward through step-setting
 * actions that receive that state. When the sheet starts, contacts load into NewUserGuideVm only
 * if READ_CONTACTS is already granted, and then the vm's lists are sorted. Back returns from the
 * country-code list to the phone-number page and closes the sheet from any other page, as a tap on
 * the dimmed backdrop does.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import components.GuideBottomButton
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import theme.AppColors
import theme.AppFonts

/** The share sheet's steps. */
object ShareSheetSteps {
    /**
     * The when in ShareSheet matches these values. CHOICES, and any value other than the first
     * three, shows the share choices.
     */
    const val CONTACTS = 0
    const val PHONE_NUMBER = 1
    const val COUNTRY_CODE = 2
    const val CHOICES = 3
}

/**
 * The share sheet over a page while [sheetVisible]: it starts at [startStep] (ShareSheetSteps): the contacts with their
 * search (ContactPage), a picked contact goes on to the share choices (NewUserGuideContent); or the phone number with
 * its country code (ShareSheetLayoutContent opens PhoneAreaSelectPage), then the share choices.
 */
@Composable
fun ShareSheet(vm: NewUserGuideVm, startStep: Int, sheetVisible: MutableState<Boolean>) {
    val context = LocalContext.current
    // The state is keyed on startStep: a new start step recreates it, while page changes within
    // the sheet survive recomposition.
    val step = remember(startStep) { mutableStateOf(startStep) }
    // close sets sheetVisible to false. Back, the backdrop tap and the share choices' onContinue
    // all use it.
    val close = RunDismissAction { sheetVisible.value = false }
    LaunchedEffect(Unit) {
        // Contacts are read only with the permission already granted, and nothing here asks for
        // it. sortList runs either way.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            vm.loadContacts(context)
        }
        vm.sortList()
    }
    BackHandler {
        // Only the country-code page has a previous step; from any other page back closes the
        // whole sheet.
        if (step.value == ShareSheetSteps.COUNTRY_CODE) step.value = ShareSheetSteps.PHONE_NUMBER else close()
    }
    // The dimmed backdrop closes the sheet on tap, without ripple.
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable(MutableInteractionSource(), null, onClick = close),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The sheet takes 90% of the height. Its empty click handler catches taps inside the
        // sheet, so they never reach the backdrop and close it.
        Column(
            Modifier.fillMaxWidth().fillMaxHeight(0.9f).clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(Color.White).clickable(MutableInteractionSource(), null) {}.padding(20.dp)
        ) {
            when (step.value) {
                ShareSheetSteps.CONTACTS -> ContactPage(vm, sheetVisible, SetStepThreeAction(step))
                ShareSheetSteps.PHONE_NUMBER -> PhoneNumberPage(vm, step)
                // The country-code page gets a PhoneInputChangeHandler built over the vm and the
                // step state as its onQueryChange.
                ShareSheetSteps.COUNTRY_CODE -> PhoneAreaSelectPage(vm, PhoneInputChangeHandler(vm, step))
                else -> NewUserGuideContent(vm, close)
            }
        }
    }
}

/** The number to invite: the country-code selector beside digits only (PhoneInputFilter), then the share choices. */
@Composable
private fun ColumnScope.PhoneNumberPage(vm: NewUserGuideVm, step: MutableState<Int>) {
    // The controller is handed to FocusClearHandler for the Done key.
    val keyboardController = LocalSoftwareKeyboardController.current
    Text(stringResource(R.string.phone_number_hint), fontFamily = AppFonts.titleFont, fontSize = 22.sp)
    Spacer(Modifier.height(10.dp))
    Row(Modifier.height(48.dp), verticalAlignment = Alignment.CenterVertically) {
        // The 110dp code box opens the country-code list through SetStepTwoAction.
        // ShareSheetLayoutContent returns a composable, which is invoked at once to fill the box.
        Box(
            Modifier.width(110.dp).fillMaxHeight().clip(RoundedCornerShape(8.dp)).background(AppColors.lightBackground)
                .clickable(onClick = SetStepTwoAction(step)),
            contentAlignment = Alignment.Center
        ) {
            ShareSheetLayoutContent(vm)()
        }
        Spacer(Modifier.width(10.dp))
        Box(
            Modifier.weight(1f).fillMaxHeight().clip(RoundedCornerShape(8.dp)).background(AppColors.lightBackground)
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // Each edit goes to PhoneInputFilter, which decides what reaches vm.phoneInput. The
            // Phone keyboard type only shapes the keyboard, not the accepted text.
            BasicTextField(
                value = vm.phoneInput.value,
                onValueChange = PhoneInputFilter(vm),
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(fontSize = 18.sp, fontFamily = AppFonts.bodyFont),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = FocusClearHandler(keyboardController)),
                singleLine = true,
                cursorBrush = SolidColor(AppColors.cursor)
            )
        }
    }
    // As a ColumnScope extension, this page can use a weighted spacer that pushes the Next button
    // to the sheet's bottom.
    Spacer(Modifier.weight(1f))
    // Next is enabled only once phoneInput holds text. It runs SetStepThreeAction through
    // RunNextAction.
    GuideBottomButton(stringResource(R.string.next), RunNextAction(SetStepThreeAction(step)), vm.phoneInput.value.isNotEmpty())
}
