/*
 * Shows the onboarding step where the user picks one of two purposes, stores the choice and moves
 * to the next step. AskPurposePage builds the screen and draws each choice with PurposeOption.
 * Both cards read and write the shared vm.selectedPurpose, where 0 means nothing is chosen and 1
 * or 2 names a card. Tapping a card also writes AppPreferences.userPurpose. Next records the
 * answer in vm.userAnswers, logs an event and picks a route from the view model's flags.
 */
package app.onboarding

import android.annotation.SuppressLint
import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import app.dao.AppPreferences
import strings.StringDecoder
import app.tracker.LogUtils
import app.ui.AutoFitText
import components.GuideNextButton
import components.GuideTopBar
import app.ui.TextFitMode
import theme.AppColors
import theme.AppFonts
import theme.AppTextStyle
import app.permission.PermissionManager

@Composable
fun PurposeOption(
	rowScope: RowScope,
	text: String,
	@DrawableRes iconRes: Int,
	selected: Boolean,
	onClick: () -> Unit
) {
	// The weight of 1f comes from the caller's RowScope, so two cards in one Row share the width
	// equally. Each card has a fixed 240dp height, and its colour follows selected.
	Box(
		with(rowScope) { Modifier.weight(1f) }
			.height(240.dp)
			.clip(RoundedCornerShape(20.dp))
			.background(if (selected) AppColors.primary else AppColors.lightBackground)
			.clickable { onClick() }
	) {
		Column(
			Modifier
				.fillMaxSize()
				.padding(16.dp)
				.height(IntrinsicSize.Min)
		) {
			// The check icon is pinned to the card's end edge and switches between the selected
			// and unselected drawings.
			Image(
				painterResource(if (selected) R.drawable.icon_list_selected else R.drawable.icon_list_unselected),
				contentDescription = "",
				modifier = Modifier.align(Alignment.End)
			)
			// This weighted spacer pushes the main icon and the label down to the bottom of the
			// card.
			Spacer(Modifier.weight(1f))
			Image(painterResource(iconRes), contentDescription = "")
			Spacer(Modifier.height(16.dp))
			// The fixed 50dp box gives the label, which has at most two lines, the same height on
			// both cards, so their icons line up.
			Box(Modifier.height(50.dp)) {
				AutoFitText.fitText(
					text,
					maxLines = 2,
					style = TextStyle(
						color = if (selected) Color.White else Color.Black,
						fontSize = 21.sp,
						fontFamily = AppFonts.titleFont
					),
					fitMode = TextFitMode.Start()
				)
			}
			Spacer(Modifier.height(8.dp))
		}
	}
}

@SuppressLint("ContextCastToActivity")
@Composable
fun AskPurposePage(vm: NewUserGuideVm, navController: NavHostController) {
	val ctx = LocalContext.current
	// This cast throws if the composition is not hosted by an Activity. The activity is used only
	// to finish it when back is pressed.
	val activity = ctx as Activity

	// The constant key runs this effect once when the page enters composition. It logs a screen
	// event unless logging is disabled.
	LaunchedEffect("") {
		if (!LogUtils.isDisabled()) LogUtils.logEvent(StringDecoder.decode("", ""))
	}

	Column(
		modifier = Modifier
			.padding(20.dp)
			.background(Color.White)
	) {
		Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars).fillMaxWidth())
		GuideTopBar(onBackPress = {
			if (!navController.popBackStack()) {
				// Because the test is != false, a null from isOpenedInApp also leads to
				// navigation. Only an explicit false finishes the activity.
				if (vm.isOpenedInApp() != false) {
					navController.navigate(StringDecoder.decode("", ""))
				} else {
					activity.finish()
				}
			}
		})
		Spacer(Modifier.weight(4f))
		// The title puts the nickname entered earlier into the string resource's format.
		Text(stringResource(R.string.Why_you_planning, vm.nickname.value.text), style = AppTextStyle.title)

		Spacer(Modifier.weight(5f))

		Row {
			val phrasingExpertStr = stringResource(R.string.Audio_phasing_track)
			// The click updates the view-model state, which recomposes both cards, and also the
			// stored preference. The choice is therefore kept even if Next is never pressed.
			PurposeOption(
				rowScope = this,
				text = phrasingExpertStr,
				iconRes = R.drawable.img_object_01,
				selected = vm.selectedPurpose.value == 1,
				onClick = {
					vm.selectedPurpose.value = 1
					AppPreferences.userPurpose = 1
				})

			Spacer(Modifier.width(15.dp))

			val emotionalSupportStr = stringResource(R.string.audio_encourage_me)
			PurposeOption(
				rowScope = this,
				text = emotionalSupportStr,
				iconRes = R.drawable.img_object_02,
				selected = vm.selectedPurpose.value == 2,
				onClick = {
					vm.selectedPurpose.value = 2
					AppPreferences.userPurpose = 2
				})
		}

		Spacer(Modifier.weight(4f))
		// The description appears only after a choice is made. Any value other than 1 shows the
		// emotional-support text.
		if (vm.selectedPurpose.value > 0) {
			val descr = if (vm.selectedPurpose.value == 1) {
				stringResource(R.string.Phasing_expert_text)
			} else {
				stringResource(R.string.Emotional_support_text)
			}
			Text(
				descr,
				Modifier.fillMaxWidth(),
				textAlign = TextAlign.Center,
				style = TextStyle(fontSize = 16.sp, fontFamily = AppFonts.bodyFont)
			)
		}

		Spacer(Modifier.fillMaxWidth().weight(30f))

		// The button is enabled only while a purpose is selected. It stores the purpose under a
		// decoded answer key, then logs a different event for user type 1 than for other types.
		GuideNextButton(
			vm.selectedPurpose.value > 0, onNext = {
				val purpose = vm.selectedPurpose.value
				vm.userAnswers.entry(StringDecoder.decode("", "")).put(purpose)
				if (vm.userType() == 1) {
					if (!LogUtils.isDisabled()) LogUtils.logEvent(StringDecoder.decode("", ""))
				} else {
					if (!LogUtils.isDisabled()) LogUtils.logEvent(StringDecoder.decode("", ""))
				}
				if (vm.isGuideFlow && vm.isOpenedInApp() == false) {
					if (vm.userType() == 1) {
						navController.navigate(StringDecoder.decode("", ""))
					} else {
						if (vm.needsPermissionStep && PermissionManager.getInstance().hasLocationPermission()) {
							navController.navigate(StringDecoder.decode("", ""))
						} else if (vm.needsPermissionStep) {
							navController.navigate(StringDecoder.decode("", ""))
						} else {
							navController.navigate(StringDecoder.decode("", ""))
						}
					}
				} else {
					navController.navigate(StringDecoder.decode("", ""))
				}
			})
	}
}
