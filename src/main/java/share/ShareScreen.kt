/*
 * Renders the contacts page of the share flow as a full-screen column: a back button, a title and
 * a lazy list of the view model's contacts. Pressing a row's share button sets choicesVisible, and
 * that flag brings up the share sheet. Contacts are loaded once, on first composition, and only
 * when the contacts permission is already granted; the screen never asks for the permission
 * itself. The rows and the sheet share the one choicesVisible flag.
 */
package share

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import components.GuideBackButton
import fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet.ContactItemContent
import fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet.ContactItemKeyLambda
import fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet.ContactItemTypeLambda
import fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet.ShareSheet
import fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet.ShareSheetComposableSingletons
import fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet.ShareSheetSteps
import fenrato.locationtracker.familylocator.trackingapp.compose.util.pageMarginHorizontal
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

/**
 * ShareActivity's screen: the phone's contacts (read once the contacts permission is granted), each with a share
 * button (ContactItemContent) that picks the contact and opens the share choices in the share sheet.
 */
@Composable
fun ShareScreen(activity: Activity, vm: NewUserGuideVm, onBack: () -> Unit) {
    // The flag is remembered across recompositions, so an open sheet stays open while the list
    // redraws.
    val choicesVisible = remember { mutableStateOf(false) }
    // Keyed on Unit, so this block runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        vm.contactSource = 0
        // Without the permission nothing is loaded, and the list shows whatever
        // vm.contactListState already holds.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            vm.loadContacts(activity)
        }
    }
    BackHandler(onBack = onBack)
    Column(
        Modifier.fillMaxSize().background(Color.White)
            .pageMarginHorizontal(activity.resources.configuration.screenWidthDp).padding(horizontal = 20.dp)
    ) {
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars).fillMaxWidth())
        GuideBackButton(onBack)
        Spacer(Modifier.height(10.dp))
        ShareSheetComposableSingletons.titleLambda()
        // Built on each composition of the column and used by every row; its callback is the only
        // path from a row to opening the share choices.
        val itemContent = ContactItemContent(vm.contactListState, vm) { choicesVisible.value = true }
        LazyColumn(Modifier.weight(1f)) {
            // Keys taken from contact.id let the list keep each row's state when contacts are
            // reloaded or reordered; ids must be unique, or LazyColumn throws.
            items(
                vm.contactListState.size,
                key = ContactItemKeyLambda({ _, contact -> contact.id }, vm.contactListState),
                contentType = ContactItemTypeLambda(vm.contactListState)
            ) { index ->
                itemContent(this, index)
            }
        }
    }
    // The sheet opens at its CHOICES step and is handed choicesVisible itself, so the rows and the
    // sheet work on the same flag.
    if (choicesVisible.value) {
        ShareSheet(vm, ShareSheetSteps.CHOICES, choicesVisible)
    }
}
