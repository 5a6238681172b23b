/*
 * Navigates the controller to the route returned by StringDecoder.decode, which is decoded again
 * on every invocation.
 */
package app.onboarding

import androidx.navigation.NavHostController
import strings.StringDecoder

class NavigateUpLambda(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(StringDecoder.decode("", ""))
    }
}
