/*
 * Shows the last page of the new-user guide after an invite is sent or shared. The view model's
 * pageMode value picks the layout, subtitle, back behaviour and logged event, and the fromShare
 * flag can override the event. Mode 1 plays the send and receive animations over a filled circle
 * and shows a back button. Any other mode shows a done image under the share animation and names
 * the share target. One event is logged when the page first enters composition, and the bottom
 * button moves the guide forward.
 */
package app.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.tracker.LogUtils
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.compose.util.animationModifier
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import strings.StringDecoder
import theme.AppColors
import theme.AppFonts
import components.GuideBackButton
import components.GuideBottomButton

@Composable
fun ShareCompletePage(
    vm: NewUserGuideVm,
    navController: NavHostController,
    fromShare: Boolean = false,
) {
    // The context is used only to resolve the share target's name for the subtitle.
    val context = LocalContext.current
    val receiveComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.find_receive_complete))
    // With the default single iteration, this progress plays the animation once and then holds its
    // last frame.
    val receiveProgress by animateLottieCompositionAsState(receiveComposition)
    val sendComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.find_send_complete))
    // The send and share animations are timed by the receive composition
    val sendProgress by animateLottieCompositionAsState(
        receiveComposition,
        iterations = LottieConstants.IterateForever,
    )
    val shareComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.find_get_share_complete))
    val shareProgress by animateLottieCompositionAsState(receiveComposition)

    // Mode 1 is the sent case; every other value counts as shared, and the target name returned by
    // shareTargetName is placed into the string.
    val subtitle = if (vm.pageMode.value == 1) {
        stringResource(R.string.invite_sent)
    } else {
        stringResource(R.string.invite_shared, vm.shareTargetName(context))
    }

    // In mode 1, system back returns to the previous screen, the same as the on-screen back
    // button; in other modes it navigates forward to a route built by StringDecoder.
    BackHandler {
        if (vm.pageMode.value == 1) {
            navController.popBackStack()
        } else {
            navController.navigate(StringDecoder.decode("", ""))
        }
    }

    // Keyed on Unit, this effect runs once when the page enters composition, not on each
    // recomposition. fromShare is checked before pageMode, so fromShare true with pageMode 1 takes
    // the first branch.
    LaunchedEffect(Unit) {
        if (fromShare) {
            // Here the enabled flag chooses between logEvent and trackEvent; the two later
            // branches log only while isEnabled() returns false.
            if (LogUtils.enabled) {
                LogUtils.logEvent(StringDecoder.decode("", ""))
            } else {
                LogUtils.trackEvent(StringDecoder.decode("", ""))
            }
        } else if (vm.pageMode.value == 1) {
            if (!LogUtils.isEnabled()) {
                LogUtils.logEvent(StringDecoder.decode("", ""))
            }
        } else if (!LogUtils.isEnabled()) {
            LogUtils.logEvent(StringDecoder.decode("", ""))
        }
    }

    val scrollState = rememberScrollState()
    // The page is three stacked sections: a fixed header, a scrolling middle that takes the
    // remaining height through weight(1f), and a footer below it.
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Column(Modifier.fillMaxWidth().padding(start = 20.dp, top = 20.dp, end = 20.dp)) {
            // The spacer is as tall as the status bar inset, so the header content starts below
            // the status bar.
            Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars).fillMaxWidth())
            if (vm.pageMode.value == 1) {
                GuideBackButton {
                    navController.popBackStack()
                }
            }
        }
        Box(Modifier.fillMaxWidth().weight(1f).verticalScroll(scrollState)) {
            Column(Modifier.fillMaxWidth()) {
                if (vm.pageMode.value == 1) {
                    // A Box draws its children in order, so the circle is at the back, the send
                    // animation sits above it and the receive animation is on top.
                    Box(Modifier.width(260.dp).height(260.dp), contentAlignment = Alignment.Center) {
                        Row {
                            Spacer(Modifier.width(30.dp))
                            // A corner radius of 86dp is half of the 172dp side, which turns the
                            // square into a full circle; the 30dp spacer shifts it right inside
                            // the 260dp box.
                            Box(
                                Modifier.width(172.dp).height(172.dp)
                                    .clip(RoundedCornerShape(86.dp))
                                    .background(AppColors.lightBackground)
                            )
                        }
                        LottieAnimation(sendComposition, sendProgress, animationModifier())
                        LottieAnimation(receiveComposition, receiveProgress, animationModifier())
                    }
                } else {
                    Row {
                        Spacer(Modifier.width(20.dp))
                        Box(Modifier.width(172.dp).height(172.dp), contentAlignment = Alignment.Center) {
                            // The static image fills the same 172dp box as the share animation,
                            // which is drawn over it.
                            Image(painterResource(R.drawable.img_done), "", Modifier.fillMaxSize())
                            LottieAnimation(shareComposition, shareProgress, Modifier.fillMaxSize())
                        }
                    }
                    Spacer(Modifier.weight(20f))
                }
                Column(Modifier.fillMaxWidth().padding(horizontal = 30.dp)) {
                    Text(
                        stringResource(R.string.done_title),
                        fontSize = 32.sp,
                        fontFamily = AppFonts.titleFont,
                        style = TextStyle(color = Color.Black),
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        subtitle,
                        fontSize = 18.sp,
                        fontFamily = AppFonts.bodyFont,
                        textAlign = TextAlign.Start,
                        style = TextStyle(color = Color.Black),
                    )
                }
                Spacer(Modifier.weight(60f))
            }
        }
        Column(
            Modifier.wrapContentHeight(Alignment.Bottom).fillMaxWidth()
                .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 20.dp)
        ) {
            // With the hint shown, the button sits 15dp below the hint text; without it, a 25dp
            // gap alone separates the button from the content above.
            if (vm.hintMode().value == 1) {
                Text(
                    stringResource(R.string.invite_hint),
                    Modifier.align(Alignment.CenterHorizontally),
                    fontSize = 14.sp,
                    fontFamily = AppFonts.bodyFont,
                    textAlign = TextAlign.Center,
                    style = TextStyle(color = Color.Black),
                )
                Spacer(Modifier.height(15.dp))
            } else {
                Spacer(Modifier.height(25.dp))
            }
            // The continue action navigates to a route built by StringDecoder in both modes.
            GuideBottomButton(stringResource(R.string.continue_text), {
                navController.navigate(StringDecoder.decode("", ""))
            })
        }
    }
}
