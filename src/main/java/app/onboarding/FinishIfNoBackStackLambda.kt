/*
 * Pops the navigation back stack and finishes the activity when popBackStack reports that nothing
 * was popped.
 */
package app.onboarding

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController

class FinishIfNoBackStackLambda(
    val navController: NavHostController,
    val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        if (!navController.popBackStack()) {
            activity.finish()
        }
    }
}
