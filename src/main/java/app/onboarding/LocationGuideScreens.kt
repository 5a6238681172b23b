/*
 * Builds a Compose onboarding screen that walks the user through choosing the "allow all the time"
 * location option, using a mock permission card drawn from images and text.
 * LocationPermanentResidePage logs once, hosts LocationPermissionPage and shows a hint dialog when
 * that page's action button fires its onBack callback. LocationPermissionPage stacks a status-bar
 * spacer, a top bar, the scrollable PermissionGuideContent and a bottom settings button. The
 * bottom button and the onResume observer share the view model flags stepTwoGranted and
 * awaitingPermissionResult to decide whether to navigate now or wait until the user returns to the
 * screen.
 */
package app.onboarding

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.permission.PermissionManager
import app.state.Dialog2
import app.tracker.LogUtils
import app.ui.AutoFitText
import app.ui.TextFitMode
import components.GuideActionButton
import components.GuideBottomButton
import components.GuideHintDialog
import components.GuideTopBar
import theme.AppColors
import theme.AppFonts
import theme.AppTextStyle
import app.util.ComposeErrors
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

/**
 * Draws one unselected option of the mock permission card as a 50dp row whose label AutoFitText
 * keeps to a single line using TextFitMode.End; the 10dp end padding keeps the label off the card
 * edge.
 */
@Composable
fun UnselectedListItem(text: String) {
    Row(
        modifier = Modifier
            .height(50.dp)
            .padding(end = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(20.dp))
        Image(
            painter = painterResource(R.drawable.icon_list_unselected_circle),
            contentDescription = "",
            modifier = Modifier
                .height(24.dp)
                .width(24.dp)
        )
        Spacer(Modifier.width(15.dp))
        AutoFitText.fitText(
            text = text,
            fontFamily = AppFonts.bodyFont,
            maxLines = 1,
            style = TextStyle(
                color = Color.Black,
                fontSize = 14.sp
            ),
            fitMode = TextFitMode.End()
        )
    }
}

/**
 * Indents the header with a 12dp spacer in a row rather than padding the text itself.
 */
@Composable
fun SectionHeader(text: String) {
    Row {
        Spacer(Modifier.width(12.dp))
        Text(
            text = text,
            fontSize = 15.sp,
            fontFamily = AppFonts.titleFont,
            style = TextStyle(color = Color.Black)
        )
    }
}

/**
 * The whole column scrolls with the caller's scrollState, so the headers, the card and the
 * trailing text move together; onClick goes straight to GuideActionButton.
 */
@Composable
fun PermissionGuideContent(text: String, scrollState: ScrollState, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            Spacer(Modifier.height(40.dp))
            Text(
                text = text,
                style = AppTextStyle.title
            )
            Spacer(Modifier.height(10.dp))
            GuideActionButton { onClick() }
            Spacer(Modifier.height(30.dp))
            SectionHeader(stringResource(R.string.location_access_header))
            Spacer(Modifier.height(10.dp))
            SectionHeader(
                stringResource(R.string.choose_option, stringResource(R.string.allow_all_the_time))
            )
        }
        // The Box draws its children in order, so the 265dp card image sits behind the option rows
        // that follow it.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                painter = painterResource(R.drawable.img_card),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(265.dp),
                contentScale = ContentScale.FillWidth
            )
            // Rows take 25dp + 4 × 50dp = 225dp in height, which fits inside the 265dp card image
            // with 40dp to spare.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Spacer(Modifier.height(25.dp))
                // A 25dp corner radius is half the 50dp row height, so the highlighted row gets
                // fully rounded ends. The clip comes before the background so the fill is clipped
                // too.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clip(RoundedCornerShape(25.dp))
                        .background(AppColors.selectedBackground),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.width(20.dp))
                    Image(
                        painter = painterResource(R.drawable.icon_list_selected_circle),
                        contentDescription = "",
                        modifier = Modifier
                            .height(24.dp)
                            .width(24.dp),
                        colorFilter = ColorFilter.tint(AppColors.primary)
                    )
                    Spacer(Modifier.width(15.dp))
                    Text(
                        text = stringResource(R.string.allow_all_the_time),
                        fontSize = 14.sp,
                        fontFamily = AppFonts.bodyFont,
                        style = TextStyle(color = Color.Black)
                    )
                }
                UnselectedListItem(stringResource(R.string.allow_while_using))
                UnselectedListItem(stringResource(R.string.ask_every_time))
                UnselectedListItem(stringResource(R.string.dont_allow))
            }
        }
        // The closing header is padded separately because the card above spans the full width.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            SectionHeader(
                stringResource(R.string.location_when_closed, stringResource(R.string.app_title))
            )
        }
        Spacer(Modifier.height(60.dp))
    }
}

@Composable
fun LocationPermanentResidePage(vm: NewUserGuideVm, nav: NavHostController) {
    // LaunchedEffect(Unit) runs once when this page enters composition, not on every
    // recomposition. Logging is skipped while LogUtils reports suppression.
    LaunchedEffect(Unit) {
        if (!LogUtils.isSuppressed()) {
            LogUtils.log(StringDecoder.decode("", ""))
        }
    }

    // The state starts false, so the dialog is hidden. remember keeps the same instance across
    // recompositions, so flipping targetState reaches GuideHintDialog.
    val shown = remember { MutableTransitionState(false) }
    // The page's action button calls this lambda, which sets the hint dialog to show.
    LocationPermissionPage(vm, nav) { shown.targetState = true }

    GuideHintDialog(
        stringResource(R.string.hint_title),
        stringResource(R.string.hint_message, stringResource(R.string.allow_all_the_time)),
        shown
    )
}

@Composable
fun LocationPermissionPage(vm: NewUserGuideVm, nav: NavHostController, onBack: () -> Unit) {
    // The scroll state is created here so that the scroll position survives recompositions of the
    // content.
    val scrollState = rememberScrollState()
    // Continues to the next step once the user comes back from the permission request
    ComposeErrors.rememberLifecycleObserver().onResume {
        // Both flags must be true. The bottom button sets awaitingPermissionResult before emitting
        // the retry effect, so a resume after unrelated backgrounding does not navigate.
        if (vm.stepTwoGranted && vm.awaitingPermissionResult) {
            val hasLocationPerm = PermissionManager.getInstance().hasLocationPermission()
            // If the permission is present and the follow-up is not done, the first route is used;
            // a missing permission or a finished follow-up takes the else route.
            if (hasLocationPerm && vm.isFollowUpDone() == false) {
                nav.navigate(StringDecoder.decode("", ""))
            } else {
                nav.navigate(StringDecoder.decode("", ""))
            }
            // The flag is cleared after navigating so that the next resume does not navigate a
            // second time.
            vm.awaitingPermissionResult = false
        }
    }
    // Padding comes before background, so the white fill covers only the area inside the 20dp
    // vertical padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 20.dp)
            .background(Color.White)
    ) {
        // This spacer is as tall as the status bar, which keeps the top bar below it when the
        // screen draws edge to edge.
        Spacer(
            Modifier
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .fillMaxWidth()
        )
        Column(
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            GuideTopBar(onBackPress = { nav.popBackStack() })
        }
        // weight(1f) gives the surface all the height left between the top bar and the bottom
        // button. This pins the button to the bottom while the guide scrolls inside.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // The guide's action button is wired to onBack, which is how
            // LocationPermanentResidePage opens its hint dialog.
            PermissionGuideContent(
                text = stringResource(R.string.set_location_to, stringResource(R.string.allow_all_the_time)),
                scrollState = scrollState,
                onClick = { onBack() }
            )
        }
        Column(
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            GuideBottomButton(
                stringResource(R.string.go_to_settings),
                {
                    // When step two is already granted, the button clears the waiting flag and
                    // navigates at once with the same check the resume handler uses. Otherwise it
                    // marks the page as waiting and emits Dialog2.Retry, and navigation then
                    // happens in onResume once stepTwoGranted is true.
                    if (vm.stepTwoGranted) {
                        vm.awaitingPermissionResult = false
                        val hasLocationPerm = PermissionManager.getInstance().hasLocationPermission()
                        if (hasLocationPerm && vm.isFollowUpDone() == false) {
                            nav.navigate(StringDecoder.decode("", ""))
                        } else {
                            nav.navigate(StringDecoder.decode("", ""))
                        }
                    } else {
                        vm.awaitingPermissionResult = true
                        vm.emitEffect(Dialog2.Retry)
                    }
                }
            )
        }
    }
}
