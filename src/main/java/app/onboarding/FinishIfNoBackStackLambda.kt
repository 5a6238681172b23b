package app.onboarding

import androidx.fragment.app.q_2
import androidx.navigation.v_2

class FinishIfNoBackStackLambda(
    val navController: v_2,
    val activity: q_2
) : () -> Unit {
    override fun invoke() {
        if (!navController.k()) {
            activity.finish()
        }
    }
}
