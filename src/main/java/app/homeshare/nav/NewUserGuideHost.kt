/*
 * Builds the onboarding flow as one Compose NavHost whose routes each show one guide page. Every
 * page gets the same view model and nav controller, so pages share state through the view model
 * and move between each other by navigating. The host draws a white background with horizontal
 * margins computed from the screen width in dp. One route leaves the flow by calling onBack.
 */
package app.homeshare.nav

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import strings.StringDecoder
import app.onboarding.AskPurposePage
import app.onboarding.GuideActivityPage
import app.onboarding.GuideStepOnePage
import app.onboarding.GuideStepSixPage
import app.onboarding.LiteGuidePage
import app.onboarding.LocateRequirePage
import app.onboarding.NavBarScaffold
import app.onboarding.LocationPermanentResidePage
import app.onboarding.ShareCompletePage
import fenrato.locationtracker.familylocator.trackingapp.compose.util.pageMarginHorizontal
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

/**
 * The activity is needed both for reading the screen width and by the page that takes it directly,
 * and onBack is the only way this screen reports that the flow has ended.
 */
@Composable
fun NewUserGuideScreen(activity : Activity,vm : NewUserGuideVm, onBack : () -> Unit) {
    // Remembering the controller keeps the same back stack across recompositions, and every page
    // receives this one instance.
    val navController = rememberNavController()
    // The start route depends on the view model's flag; only an explicit false picks the second route
    NavHost(navController, startDestination = if (vm.guideStartFlag() != false) StringDecoder.decode("", "") else StringDecoder.decode("", ""), modifier = Modifier.background(color = Color.White, shape = RectangleShape).pageMarginHorizontal(activity.resources.configuration.screenWidthDp)) {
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
            LocationPermanentResidePage(vm = vm, navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            GuideActivityPage(activity = activity, vm = vm, navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            LiteGuidePage(lite = true,vm = vm, navController= navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            // This destination gets only the nav controller, so it cannot reach the shared view
            // model.
            NavBarScaffold(navController = navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            GuideStepSixPage(vm = vm, navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            ShareCompletePage(vm = vm, navController)
        }
        composable(route = StringDecoder.decode("", "")) {
            // Keying on Unit runs onBack once when this route enters composition, not again on
            // each recomposition.
            LaunchedEffect(Unit) { onBack() }
        }
    }
}
