package fenrato.locationtracker.familylocator.trackingapp.activity

import binding.ActivityViews
import binding.ViewLookup

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView

import com.airbnb.lottie.LottieAnimationView

import androidx.appcompat.app.AppCompatActivity as CompatActivity

import kotlin.jvm.internal.Lambda

import databinding.MainPanelBinding
import databinding.MainActivityBinding

import fenrato.locationtracker.familylocator.trackingapp.view.RoundCheckTextView
import fenrato.locationtracker.familylocator.trackingapp.view.UserIconView

import strings.StringDecoder

class LayoutBinder(arity: Int) : Lambda<MainActivityBinding>(arity), (CompatActivity) -> MainActivityBinding {

    // Binds the activity's content view; a missing required child throws with its resource name.
    override fun invoke(p1: CompatActivity): MainActivityBinding {
        StringDecoder.decode("", "")
        val viewRoot = ActivityViews.getContentRoot(p1)

        var missingId = 2131296391
        run lookup@{
            if ((ViewLookup.findChildViewById(2131296391, viewRoot) as LottieAnimationView?) == null) return@lookup
            missingId = 2131296448
            val settingButton = ViewLookup.findChildViewById(2131296448, viewRoot) as ImageView? ?: return@lookup
            missingId = 2131296562
            val drawerLayout = ViewLookup.findChildViewById(2131296562, viewRoot) as DrawerLayout? ?: return@lookup
            missingId = 2131296610
            val navHost = ViewLookup.findChildViewById(2131296610, viewRoot) as FragmentContainerView? ?: return@lookup
            missingId = 2131296612
            if ((ViewLookup.findChildViewById(2131296612, viewRoot) as LinearLayout?) == null) return@lookup
            missingId = 2131296613
            val loadingView = ViewLookup.findChildViewById(2131296613, viewRoot) as FrameLayout? ?: return@lookup
            missingId = 2131296711
            val panelRoot = ViewLookup.findChildViewById(2131296711, viewRoot) ?: return@lookup

            // Children of the included panel are reported against the panel's own resources.
            var panelMissingId = 2131296570
            run panelLookup@{
                if ((ViewLookup.findChildViewById(2131296570, panelRoot) as ImageView?) == null) return@panelLookup
                panelMissingId = 2131296572
                val layer = ViewLookup.findChildViewById(2131296572, panelRoot) as Layer? ?: return@panelLookup
                panelMissingId = 2131296738
                val panelList = ViewLookup.findChildViewById(2131296738, panelRoot) as LinearLayout? ?: return@panelLookup
                panelMissingId = 2131296833
                val panelText = ViewLookup.findChildViewById(2131296833, panelRoot) as TextView? ?: return@panelLookup
                panelMissingId = 2131296927
                val firstCheck = ViewLookup.findChildViewById(2131296927, panelRoot) as RoundCheckTextView? ?: return@panelLookup
                panelMissingId = 2131296928
                val secondCheck = ViewLookup.findChildViewById(2131296928, panelRoot) as RoundCheckTextView? ?: return@panelLookup
                panelMissingId = 2131296929
                val thirdCheck = ViewLookup.findChildViewById(2131296929, panelRoot) as RoundCheckTextView? ?: return@panelLookup
                panelMissingId = 2131296966
                if ((ViewLookup.findChildViewById(2131296966, panelRoot) as ScrollView?) == null) return@panelLookup
                panelMissingId = 2131296993
                val panelDivider = ViewLookup.findChildViewById(2131296993, panelRoot) ?: return@panelLookup
                panelMissingId = 2131297152
                val panelTitle = ViewLookup.findChildViewById(2131297152, panelRoot) as TextView? ?: return@panelLookup
                panelMissingId = 2131297161
                val userIcon = ViewLookup.findChildViewById(2131297161, panelRoot) as UserIconView? ?: return@panelLookup

                val panel = MainPanelBinding(
                    panelRoot as ConstraintLayout,
                    layer, panelList, panelText, firstCheck, secondCheck,
                    thirdCheck, panelDivider, panelTitle, userIcon
                )
                missingId = 2131296730
                val mainLayout = ViewLookup.findChildViewById(2131296730, viewRoot) as ConstraintLayout? ?: return@lookup
                missingId = 2131297144
                val settingTitle = ViewLookup.findChildViewById(2131297144, viewRoot) as TextView? ?: return@lookup
                missingId = 2131297166
                val goneView = ViewLookup.findChildViewById(2131297166, viewRoot) ?: return@lookup
                return MainActivityBinding(
                    viewRoot as LinearLayout, settingButton,
                    drawerLayout, navHost, loadingView, panel, mainLayout, settingTitle,
                    goneView
                )
            }
            val resourceName = panelRoot.resources.getResourceName(panelMissingId)
            throw NullPointerException(StringDecoder.decode("", "") + resourceName)
        }
        val resourceName = viewRoot.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }
}
