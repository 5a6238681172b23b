package app.homeshare.nav

import android.app.Activity
import androidx.appcompat.property.b_2
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.k1_2
import androidx.compose.ui.graphics.y1_2
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import strings.StringDecoder
import app.onboarding.AskPurposePage
import onboarding.GuideActivityPage
import onboarding.GuideStepOnePage
import onboarding.GuideStepSixPage
import onboarding.LiteGuidePage
import onboarding.LocateRequirePage
import app.onboarding.NavBarScaffold
import onboarding.PermanentLocationScreen
import app.onboarding.ShareCompletePage
import fenrato.locationtracker.familylocator.trackingapp.compose.util.pageMarginHorizontal
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

@Composable
fun NewUserGuideScreen(activity : Activity,vm : NewUserGuideVm, onBack : () -> Unit) {
    val navController = rememberNavController()
    // The start route depends on the view model's flag; only an explicit false picks the second route
    NavHost(navController, startDestination = if (vm.guideStartFlag() != false) StringDecoder.decode("", "") else StringDecoder.decode("", ""), modifier = Modifier.background(color = k1_2.c, shape = y1_2.a).pageMarginHorizontal(b_2.c(activity))) {
        composable(route = StringDecoder.decode("", "")) {
            GuideStepOnePage(vm = vm, navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            AskPurposePage(vm = vm, navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            LocateRequirePage(vm = vm, navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            PermanentLocationScreen(vm = vm, navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            GuideActivityPage(activity = activity, vm = vm, navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            LiteGuidePage(lite = true,vm = vm, navController= navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            NavBarScaffold(navController = navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            GuideStepSixPage(vm = vm, navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            ShareCompletePage(vm = vm, navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            onBack()
        }
    }
}
