/*
 * Renders one list item for the invite step of the guide: a header row with back and optional skip
 * buttons, a title block, the invite options and a "know more" link. The showSkipButton flag picks
 * between two title layouts and is passed on to every click action except the back and skip
 * handlers. Each option's click is an action object built from the constructor values. The
 * messages entry and the share-app entry appear only when the device offers them, while the
 * contact and phone entries are always shown.
 */
package app.onboarding

import android.content.Intent

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import components.GuideBackButton
import components.GuideItem
import components.GuideSkipButton

import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.compose.util.ShareAppHelper
import fenrato.locationtracker.familylocator.trackingapp.compose.util.nextIconModifier
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

import theme.AppColors
import theme.AppFonts
import theme.AppTextStyle
import strings.StringDecoder

/**
 * As a composable function of LazyItemScope, an instance can be passed directly as lazy item
 * content; the scope argument itself is never read.
 */
class OnboardingPageItem(
    val onPageSelected: (Int) -> Unit,
    val showSkipButton: Boolean,
    changed: Int,
    val viewModel: NewUserGuideVm,
    val navController: NavHostController,
    val activity: androidx.fragment.app.FragmentActivity,
    val isOverlayVisible: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope) {
    // A spacer sized to the status bar inset keeps the header row below the status bar.
    Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars).fillMaxWidth())
    Row(
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
          GuideBackButton(onClick = FinishIfNoBackStackLambda(navController, activity))
          Spacer(modifier = Modifier.weight(1f))
          // Both conditions must hold; if isSkippable() yields null, the == true check hides the
          // button just as false does.
          if (showSkipButton && viewModel.isSkippable() == true) {
            GuideSkipButton(onClick = NavigateUpLambda(navController))
          }
        }
    Spacer(modifier = Modifier.height(20.dp))
    Box(modifier = Modifier.fillMaxWidth()) {
      // With skip shown, only the how-to line appears, styled as a title; otherwise a title sits
      // above that same line set in gray at 17 sp.
      if (showSkipButton) {
        Text(text = stringResource(R.string.invite_how), style = AppTextStyle.title)
      } else {
        Column(
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start) {
              Text(text = stringResource(R.string.invite_title), style = AppTextStyle.title)
              Text(
                  text = stringResource(R.string.invite_how),
                  style =
                      TextStyle(
                          color = androidx.compose.ui.graphics.Color.Gray,
                          fontSize = 17.sp,
                          fontFamily = AppFonts.titleFont,
                      ),
              )
            }
      }
    }
    Spacer(modifier = Modifier.height(40.dp))
    // Besides the view model and skip flag, the contact action is the only one given the overlay
    // flag, and it shares the page callback with the phone action.
    GuideItem(
        R.drawable.icon_contact,
        stringResource(R.string.invite_contacts),
        ContactClickAction(viewModel, isOverlayVisible, onPageSelected, showSkipButton),
    )

    // This intent is only probed through resolveActivity below; it is never started in this
    // method.
    val intent = Intent(StringDecoder.decode("", ""))
    intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    intent.type = StringDecoder.decode("", "")
    // The messages entry is only offered when some app can handle the intent.
    val hasMessageApp = intent.resolveActivity(LocalContext.current.packageManager) != null

    if (hasMessageApp) {
      GuideItem(
          R.drawable.icon_messages,
          stringResource(R.string.invite_messages),
          MessagesClickAction(viewModel, showSkipButton),
      )
    }

    // When findShareApp returns null no entry is drawn; otherwise the found item's own icon and
    // name label the entry.
    ShareAppHelper.findShareApp()?.let { smsItem ->
      val onClick = SmsAppClickAction(viewModel, activity, smsItem, showSkipButton)
      GuideItem(smsItem.icon, smsItem.name, onClick)
    }

    val phoneTitle = stringResource(R.string.invite_phone)
    // Keyed on onPageSelected and showSkipButton, the phone action is kept across recompositions
    // until either changes, while the other actions are created anew on each pass.
    val onPhoneClick =
        remember(onPageSelected, showSkipButton) {
          PhoneClickAction(showSkipButton, onPageSelected)
        }
    GuideItem(R.drawable.icon_phone, phoneTitle, onPhoneClick)

    // Because clickable comes after wrapContentWidth(End), only the right-aligned text and arrow
    // are tappable, not the full width; indication is null, so no press feedback is drawn.
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .wrapContentWidth(androidx.compose.ui.Alignment.End)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = KnowMoreClickAction(viewModel, showSkipButton),
                ),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
      Text(
          text = stringResource(R.string.know_more),
          fontSize = 14.sp,
          fontFamily = AppFonts.bodyFont,
          style = TextStyle(color = AppColors.primary),
      )
      Spacer(modifier = Modifier.width(8.dp))
      Image(
          painter = painterResource(R.drawable.icon_next),
          contentDescription = "",
          modifier = nextIconModifier(),
          colorFilter = ColorFilter.tint(AppColors.primary)
      )
    }
    Spacer(modifier = Modifier.height(8.dp))
  }
}
