/*
 * Hosts a small Compose navigation graph whose blank white init route immediately replaces itself
 * with the new-user guide route. The host sets a top-level flag to false each time it composes,
 * and InitPage reads it to wait 20 ms only on its first navigation after that reset. The guide and
 * share-complete routes share the view model passed in, every route shares one controller, and the
 * exit route calls the supplied callback on entry.
 */
package app.homeshare.nav

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.onboarding.NavBarScaffold
import app.onboarding.LiteGuidePage
import app.onboarding.ShareCompletePage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import fenrato.locationtracker.familylocator.trackingapp.compose.util.pageMarginHorizontal
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

/**
 * Loading screen for HomeShare module.
 */
@Suppress("FunctionName")
@Composable
fun HomeShareLoadingScreen() {
    // Empty full-screen column, so the init route shows only a white background while it waits to
    // navigate.
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
    }
}

// Flag to track if initial navigation has happened
var initialNavigationDone = false

/**
 * Init page - shows the loading screen, then navigates on (after a short delay the first time).
 */
@Suppress("FunctionName")
@Composable
fun InitPage(navController: NavController) {
    val scope = rememberCoroutineScope()
    
    // The key is a constant null, so the effect starts once when InitPage enters composition, not
    // on every recomposition.
    LaunchedEffect(null) {
        scope.launch {
            if (!initialNavigationDone) {
                delay(20L)
                // Removing INIT inclusively from the back stack means pressing back on the guide
                // does not return here. Both branches navigate identically and differ only in the
                // delay and the flag update.
                navController.navigate(HomeShareNavRoutes.NEW_USER_GUIDE) { popUpTo(HomeShareNavRoutes.INIT) { inclusive = true } }
                initialNavigationDone = true
            } else {
                navController.navigate(HomeShareNavRoutes.NEW_USER_GUIDE) { popUpTo(HomeShareNavRoutes.INIT) { inclusive = true } }
            }
        }
    }
    HomeShareLoadingScreen()
}

/**
 * Main NavHost for HomeShare module.
 * Manages navigation between screens within the module.
 */
@Suppress("FunctionName")
@Composable
fun HomeShareNavHost(
    activity: Activity,
    locationVm: NewUserGuideVm,
    onExitApp: () -> Unit
) {
    val navController = rememberNavController()
    
    // Reset flag on each composition of the nav host
    initialNavigationDone = false
    
    NavHost(
        navController = navController,
        startDestination = HomeShareNavRoutes.INIT,
        modifier = Modifier.background(Color.White, RectangleShape)
            .pageMarginHorizontal(activity.resources.configuration.screenWidthDp)
    ) {
        composable(HomeShareNavRoutes.INIT) {
            InitPage(navController)
        }
        
        composable(HomeShareNavRoutes.NEW_USER_GUIDE) {
            LiteGuidePage(false, locationVm, navController)
        }
        
        composable(HomeShareNavRoutes.HOME) {
            NavBarScaffold(
                navController = navController
            )
        }
        
        // Share complete page
        composable(HomeShareNavRoutes.SHARE_COMPLETE) {
            ShareCompletePage(
                vm = locationVm,
                navController = navController,
                fromShare = true
            )
        }
        
        // Exit app route - triggers exit callback
        composable(HomeShareNavRoutes.EXIT_APP) {
            // The Unit key runs the exit callback once when this route enters composition; the
            // route draws nothing itself.
            LaunchedEffect(Unit) { onExitApp() }
        }
    }
}
