/*
 * Shows the share choices of the share sheet: a title, then a messages row when some activity
 * handles a send intent, a row for the phone's default SMS app when ShareAppHelper finds one, and
 * a try-again link. Every choice first marks the share as clicked on NewUserGuideVm. The two share
 * rows also call onContinue, which ShareSheet builds from a lambda that hides the sheet. The
 * try-again link only sends Dialog2.Confirm and does not call onContinue.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import android.content.Intent

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import app.onboarding.inviteText
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import components.GuideItem
import app.state.Dialog2
import theme.AppColors
import theme.AppFonts

import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.compose.util.ShareAppHelper
import fenrato.locationtracker.familylocator.trackingapp.compose.util.nextIconModifier
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import strings.StringDecoder

@Composable
fun NewUserGuideContent(
    vm: NewUserGuideVm,
    onContinue: () -> Unit
) {
    // The package manager for the intent check and inviteText for the SMS-app row both take this
    // context.
    val context = LocalContext.current

    Column(
        Modifier
            .fillMaxSize()
            .padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(id = R.string.having_trouble_p1),
            fontSize = 22.sp,
            fontFamily = AppFonts.titleFont
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The action, extra and MIME type of this intent come from StringDecoder. The messages row
        // depends only on whether resolveActivity finds a handler: a null result means no row.
        val sendIntent = Intent(StringDecoder.decode("", ""))
        sendIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        sendIntent.type = StringDecoder.decode("", "")
        val haveMessages = sendIntent.resolveActivity(context.packageManager) != null
        if (haveMessages) {
            // This row calls onContinue before the vm calls, while the SMS-app row marks the share
            // clicked first. This row sends no text itself; it only closes the vm's dialog.
            GuideItem(
                icon = R.drawable.icon_messages,
                typeName = stringResource(id = R.string.generic_messages),
                onclick = {
                    onContinue()
                    vm.setShareClicked(true)
                    vm.onEvent(Dialog2.Close)
                })
        }

        // findShareApp returns null when there is no default SMS app or its label can't be read,
        // and then no row is drawn. The row shows the app's label with the messages icon, and
        // hands its package and the invite text to shareToApp.
        ShareAppHelper.findShareApp()?.let { appInfo ->
            GuideItem(
                icon = appInfo.icon,
                typeName = appInfo.name,
                onclick = {
                    vm.setShareClicked(true)
                    onContinue()
                    vm.shareToApp(appInfo.pkg, inviteText(context))
                })
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The tap area has no ripple because indication is null. A tap marks the share clicked and
        // confirms the dialog, and the sheet is not closed here.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = {
                        vm.setShareClicked(true)
                        vm.onEvent(Dialog2.Confirm)
                    }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.no_try_again),
                fontSize = 14.sp,
                fontFamily = AppFonts.bodyFont,
                style = TextStyle(color = AppColors.primary)
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The arrow is decorative, so its content description is left empty.
            Image(
                painterResource(R.drawable.icon_next),
                "",
                modifier = nextIconModifier()
            )
        }
    }
}
