package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import android.content.Intent

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.q0_2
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

import components.NewUserGuideScreen
import event.Dialog
import theme.AppColors
import theme.AppFonts

import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.compose.util.ShareAppHelper
import fenrato.locationtracker.familylocator.trackingapp.compose.util.iconModifier
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import strings.StringDecoder

@Composable
fun NewUserGuideContent(
    vm: NewUserGuideVm,
    onContinue: () -> Unit
) {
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
            fontFamily = AppFonts.headline
        )

        Spacer(modifier = Modifier.height(20.dp))

        val sendIntent = Intent(StringDecoder.decode("", ""))
        sendIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        sendIntent.type = StringDecoder.decode("", "")
        val haveMessages = sendIntent.resolveActivity(context.packageManager) != null
        if (haveMessages) {
            NewUserGuideScreen(
                icon = R.drawable.icon_messages,
                typeName = stringResource(id = R.string.generic_messages),
                onclick = {
                    onContinue()
                    vm.setShareClicked(true)
                    vm.onEvent(Dialog.Close)
                })
        }

        ShareAppHelper.findShareApp()?.let { appInfo ->
            NewUserGuideScreen(
                icon = appInfo.icon,
                typeName = appInfo.name,
                onclick = {
                    vm.setShareClicked(true)
                    onContinue()
                    vm.shareToApp(appInfo.pkg, q0_2.h(context))
                })
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = {
                        vm.setShareClicked(true)
                        vm.onEvent(Dialog.Confirm)
                    }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.no_try_again),
                fontSize = 14.sp,
                fontFamily = AppFonts.action,
                style = TextStyle(color = AppColors.actionText)
            )

            Spacer(modifier = Modifier.width(8.dp))

            Image(
                painterResource(R.drawable.icon_next),
                "",
                modifier = iconModifier()
            )
        }
    }
}
