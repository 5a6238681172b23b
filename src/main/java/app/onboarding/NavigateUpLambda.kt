package app.onboarding

import androidx.navigation.i_2
import androidx.navigation.v_2
import strings.StringDecoder

class NavigateUpLambda(val navController: v_2) : () -> Unit {
    override fun invoke() {
        i_2.j(navController, StringDecoder.decode("", ""))
    }
}
