/*
 * Compose pages of the new-user guide; each reads and writes state held in NewUserGuideVm and
 * moves on through the NavHostController. The name page sends the name through
 * NewUserGuideUpdateUserNameLambda, and the location page reacts to vm.stepOneGranted. The code
 * page listens to the clipboard and asks for a permission before confirming. The invite pages
 * share one picker that opens ShareSheet on a choice. Each navigate call takes its route from
 * StringDecoder.decode.
 */
package app.onboarding

import fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet.ShareSheet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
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
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.events.NewUserGuideArgs
import app.flows.NewUserGuideLaunch
import app.flows.NewUserGuideUpdateUserNameLambda
import app.state.Dialog2
import components.GuideBottomButton
import components.GuideNextButton
import components.GuideTopBar
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import com.permissionx.guolindev.PermissionX
import strings.StringDecoder
import theme.AppColors
import theme.AppFonts
import theme.AppTextStyle

// The guide's pages that NewUserGuideHost composes besides AskPurposePage, LocationPermanentResidePage and ShareCompletePage.

/** The first page: the user's name; next registers this phone under it (or waits for the registration), then sends the name. */
@Composable
fun GuideStepOnePage(vm: NewUserGuideVm, navController: NavHostController) {
    // The top spacer is sized to the status bar, so the title starts below it.
    Column(Modifier.fillMaxSize().background(Color.White).padding(20.dp)) {
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars).fillMaxWidth())
        Spacer(Modifier.height(40.dp))
        Text(stringResource(R.string.your_name_title), style = AppTextStyle.title)
        Spacer(Modifier.height(30.dp))
        // The field edits vm.nickname directly, so the typed text and selection live in the view
        // model.
        OutlinedTextField(
            vm.nickname.value,
            { vm.nickname.value = it },
            Modifier.fillMaxWidth().testTag("nickname"),
            singleLine = true,
            placeholder = { Text(stringResource(R.string.your_name_hint)) }
        )
        // weight(1f) takes the leftover height and pushes the next button to the bottom.
        Spacer(Modifier.weight(1f))
        // Enabled only when the name has a non-space character; for example, "  " keeps it
        // disabled. On tap, the name is read once, the update is started, and navigate runs right
        // after its invoke returns.
        GuideNextButton(vm.nickname.value.text.isNotBlank(), onNext = {
            val name = vm.nickname.value.text
            NewUserGuideUpdateUserNameLambda(vm) { NewUserGuideLaunch(vm, NewUserGuideArgs(name)).invoke() }.invoke()
            navController.navigate(StringDecoder.decode("", ""))
        })
    }
}

/** The location page: the kept card with its texts and animation; its button asks for the location (step one). */
@SuppressLint("ContextCastToActivity")
@Composable
fun LocateRequirePage(vm: NewUserGuideVm, navController: NavHostController) {
    // The cast throws ClassCastException unless the page is hosted by a FragmentActivity.
    val activity = LocalContext.current as FragmentActivity
    val imageView = remember { mutableStateOf<ImageView?>(null) }
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.location_require))
    // Loops the animation forever once the composition loads; until then the composition is null
    // and progress stays at its start.
    val progress = animateLottieCompositionAsState(composition.value, iterations = LottieConstants.IterateForever)
    // Starts false with target true, so AnimatedVisibility plays its enter animation on first
    // display; remember stops that from replaying on recomposition.
    val shown = remember { MutableTransitionState(false).apply { targetState = true } }
    // LaunchedEffect relaunches the block each time vm.stepOneGranted changes, cancelling the
    // previous run.
    LaunchedEffect(vm.stepOneGranted, block = RequirePageLaunchEffect(vm, navController))
    Column(Modifier.fillMaxSize().background(Color.White).padding(20.dp)) {
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars).fillMaxWidth())
        GuideTopBar(onBackPress = FinishIfNoBackStackLambda(navController, activity))
        Spacer(Modifier.height(20.dp))
        Text(stringResource(R.string.location_require_title), style = AppTextStyle.title)
        Spacer(Modifier.weight(1f))
        // The lambda is called with the AnimatedVisibilityScope as its argument.
        val content = RequirePageContentLambda(imageView, composition, progress)
        AnimatedVisibility(shown) { content(this) }
        Spacer(Modifier.weight(1f))
        GuideBottomButton(stringResource(R.string.allow_location), {
            // The pending flag is set before Dialog2.Skip is emitted, so whatever handles the
            // effect already sees it.
            vm.navigationPending = true
            vm.emitEffect(Dialog2.Skip)
        })
    }
}

/** Entering a friend's code: typed or pasted (also from the clipboard), checked, then looked up and bound. */
@Composable
fun GuideActivityPage(activity: Activity, vm: NewUserGuideVm, navController: NavHostController) {
    // PermissionX needs a FragmentActivity; the cast throws for any other activity.
    val fragmentActivity = activity as FragmentActivity
    val scope = rememberCoroutineScope()
    // Error text from the confirm callback; an empty string means no error.
    val error = remember { mutableStateOf("") }
    // Keyed on vm: the clipboard listener is added when the page enters composition and removed on
    // dispose, so it does not outlive the page.
    DisposableEffect(vm) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val listener = ClipboardListener(scope, vm)
        clipboard.addPrimaryClipChangedListener(listener)
        onDispose { clipboard.removePrimaryClipChangedListener(listener) }
    }
    // Runs on each change of vm.step; step 1 moves on to the next page.
    LaunchedEffect(vm.step.value) {
        if (vm.step.value == 1) navController.navigate(StringDecoder.decode("", ""))
    }
    Column(Modifier.fillMaxSize().background(Color.White).padding(20.dp)) {
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars).fillMaxWidth())
        GuideTopBar(onBackPress = FinishIfNoBackStackLambda(navController, fragmentActivity))
        Spacer(Modifier.height(20.dp))
        Text(stringResource(R.string.enter_code_title), style = AppTextStyle.title)
        Spacer(Modifier.height(30.dp))
        OutlinedTextField(
            vm.enteredCode.value,
            PhoneInputLambda(vm),
            Modifier.fillMaxWidth().testTag("code"),
            singleLine = true,
            placeholder = { Text(stringResource(R.string.enter_code_hint)) }
        )
        // A callback error comes first; otherwise step 2 shows R.string.code_not_found and any
        // other step shows nothing.
        val message = error.value.ifEmpty { if (vm.step.value == 2) stringResource(R.string.code_not_found) else "" }
        Text(message, Modifier.padding(top = 8.dp), style = TextStyle(color = Color.Red, fontSize = 14.sp, fontFamily = AppFonts.bodyFont))
        Spacer(Modifier.weight(1f))
        GuideBottomButton(stringResource(R.string.confirm), {
            // The flag is checked and set before the permission request, so repeated taps start
            // one request while it stays set. The button is also disabled while vm.isLoading is
            // true.
            if (!ConfirmGate.busy) {
                ConfirmGate.busy = true
                error.value = ""
                // The callback gets the view model, a setter for the error text, the tap time in
                // milliseconds and the activity.
                PermissionX.init(fragmentActivity)
                    .permissions(StringDecoder.decode("", ""))
                    .request(ConfirmCallback(vm, { error.value = it }, System.currentTimeMillis(), fragmentActivity))
            }
        }, !vm.isLoading.value)
    }
}

/** The invite picker of the guide's step: with "skip". */
@Composable
fun GuideStepSixPage(vm: NewUserGuideVm, navController: NavHostController) {
    InvitePickerPage(true, vm, navController)
}

/** The invite picker; [lite] when opened outside the guide's steps, without "skip". */
@Composable
fun LiteGuidePage(lite: Boolean, vm: NewUserGuideVm, navController: NavHostController) {
    // lite is inverted into showSkipButton, so lite = false gives the same page as
    // GuideStepSixPage.
    InvitePickerPage(!lite, vm, navController)
}

/** How to invite: contacts, messages, the SMS app, a phone number (OnboardingPageItem); the first two and the last open the share sheet. */
@SuppressLint("ContextCastToActivity")
@Composable
fun InvitePickerPage(showSkipButton: Boolean, vm: NewUserGuideVm, navController: NavHostController) {
    val activity = LocalContext.current as FragmentActivity
    val isOverlayVisible = remember { mutableStateOf(false) }
    // The choice callback stores the source in vm.contactSource before opening the overlay, so
    // ShareSheet receives the new source.
    val item = OnboardingPageItem({ vm.contactSource = it; isOverlayVisible.value = true }, showSkipButton, 0, vm, navController, activity, isOverlayVisible)
    LazyColumn(Modifier.fillMaxSize().background(Color.White).padding(horizontal = 20.dp)) {
        // The whole picker is one lazy item, drawn by calling the OnboardingPageItem with the
        // LazyItemScope.
        item { item(this) }
    }
    // ShareSheet stays in composition only while the overlay flag is true.
    if (isOverlayVisible.value) ShareSheet(vm, vm.contactSource, isOverlayVisible)
}

/** The guide's last page: a bar to go back and one to go on. */
@Composable
fun NavBarScaffold(navController: NavHostController) {
    // The back bar sits on top and the next button at the bottom; the body is only a spacer that
    // takes the Scaffold's padding.
    Scaffold(
        topBar = { GuideTopBar(onBackPress = { navController.popBackStack() }) },
        bottomBar = { GuideBottomButton(stringResource(R.string.next), { navController.navigate(StringDecoder.decode("", "")) }) },
        backgroundColor = AppColors.lightBackground
    ) { padding ->
        Spacer(Modifier.padding(padding))
    }
}
