/*
 * Builds a MainActivityBinding for an activity by finding its required views under the content
 * root, then the children of the included main panel, and wrapping them in MainPanelBinding and
 * MainActivityBinding. The id being sought is recorded before each lookup. When a lookup returns
 * null, the block exits early and that id's resource name goes into a NullPointerException, so one
 * missing view stops the whole bind.
 */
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

import fenrato.locationtracker.familylocator.trackingapp.R

import strings.StringDecoder

/**
 * Can be passed wherever an (AppCompatActivity) -> MainActivityBinding function is expected; arity
 * is only handed to the Lambda base.
 */
class LayoutBinder(arity: Int) : Lambda<MainActivityBinding>(arity), (CompatActivity) -> MainActivityBinding {

    // Binds the activity's content view; a missing required child throws with its resource name.
    override fun invoke(activity: CompatActivity): MainActivityBinding {
        StringDecoder.decode("", "")
        // Top-level lookups search under this root, and the final cast requires it to be a
        // LinearLayout.
        val viewRoot = ActivityViews.getContentRoot(activity)

        // missingId holds the id of the lookup in progress, so an early return@lookup leaves the
        // failing id here; e.g. if drawer_layout is absent, missingId is R.id.drawer_layout when
        // the block exits.
        var missingId = R.id.lottie_loading
        run lookup@{
            // lottie_loading and tab_bar are only checked for presence; neither view reaches the
            // binding.
            if ((ViewLookup.findChildViewById(R.id.lottie_loading, viewRoot) as LottieAnimationView?) == null) return@lookup
            missingId = R.id.iv_setting
            val settingButton = ViewLookup.findChildViewById(R.id.iv_setting, viewRoot) as ImageView? ?: return@lookup
            missingId = R.id.drawer_layout
            val drawerLayout = ViewLookup.findChildViewById(R.id.drawer_layout, viewRoot) as DrawerLayout? ?: return@lookup
            missingId = R.id.nav_host
            val navHost = ViewLookup.findChildViewById(R.id.nav_host, viewRoot) as FragmentContainerView? ?: return@lookup
            missingId = R.id.tab_bar
            if ((ViewLookup.findChildViewById(R.id.tab_bar, viewRoot) as LinearLayout?) == null) return@lookup
            missingId = R.id.fl_loading
            val loadingView = ViewLookup.findChildViewById(R.id.fl_loading, viewRoot) as FrameLayout? ?: return@lookup
            missingId = R.id.main_panel
            // Kept as a plain View here; it is cast to ConstraintLayout only when MainPanelBinding
            // is built.
            val panelRoot = ViewLookup.findChildViewById(R.id.main_panel, viewRoot) ?: return@lookup

            // Children of the included panel are reported against the panel's own resources.
            var panelMissingId = R.id.iv_panel_bg
            // Leaving panelLookup early skips to the throw that names panelMissingId rather than
            // missingId.
            run panelLookup@{
                // iv_panel_bg and sv_panel are only required to exist; they are not stored in
                // MainPanelBinding.
                if ((ViewLookup.findChildViewById(R.id.iv_panel_bg, panelRoot) as ImageView?) == null) return@panelLookup
                panelMissingId = R.id.layer_user
                val layer = ViewLookup.findChildViewById(R.id.layer_user, panelRoot) as Layer? ?: return@panelLookup
                panelMissingId = R.id.ll_panel_items
                val panelList = ViewLookup.findChildViewById(R.id.ll_panel_items, panelRoot) as LinearLayout? ?: return@panelLookup
                panelMissingId = R.id.tv_invite_code
                val panelText = ViewLookup.findChildViewById(R.id.tv_invite_code, panelRoot) as TextView? ?: return@panelLookup
                panelMissingId = R.id.rc_first
                val firstCheck = ViewLookup.findChildViewById(R.id.rc_first, panelRoot) as RoundCheckTextView? ?: return@panelLookup
                panelMissingId = R.id.rc_second
                val secondCheck = ViewLookup.findChildViewById(R.id.rc_second, panelRoot) as RoundCheckTextView? ?: return@panelLookup
                panelMissingId = R.id.rc_third
                val thirdCheck = ViewLookup.findChildViewById(R.id.rc_third, panelRoot) as RoundCheckTextView? ?: return@panelLookup
                panelMissingId = R.id.sv_panel
                if ((ViewLookup.findChildViewById(R.id.sv_panel, panelRoot) as ScrollView?) == null) return@panelLookup
                panelMissingId = R.id.v_panel_divider
                val panelDivider = ViewLookup.findChildViewById(R.id.v_panel_divider, panelRoot) ?: return@panelLookup
                panelMissingId = R.id.tv_user_name
                val panelTitle = ViewLookup.findChildViewById(R.id.tv_user_name, panelRoot) as TextView? ?: return@panelLookup
                panelMissingId = R.id.user_icon
                val userIcon = ViewLookup.findChildViewById(R.id.user_icon, panelRoot) as UserIconView? ?: return@panelLookup

                // If the panel root is not a ConstraintLayout, this cast throws ClassCastException
                // instead of the NullPointerException below.
                val panel = MainPanelBinding(
                    panelRoot as ConstraintLayout,
                    layer, panelList, panelText, firstCheck, secondCheck,
                    thirdCheck, panelDivider, panelTitle, userIcon
                )
                // These last top-level lookups sit inside panelLookup, but a miss returns from the
                // outer block, so it is reported through missingId.
                missingId = R.id.cl_main
                val mainLayout = ViewLookup.findChildViewById(R.id.cl_main, viewRoot) as ConstraintLayout? ?: return@lookup
                missingId = R.id.tv_setting_title
                val settingTitle = ViewLookup.findChildViewById(R.id.tv_setting_title, viewRoot) as TextView? ?: return@lookup
                missingId = R.id.v_mask
                val goneView = ViewLookup.findChildViewById(R.id.v_mask, viewRoot) ?: return@lookup
                // Only successful exit from invoke; every early return above ends at one of the
                // two throws below.
                return MainActivityBinding(
                    viewRoot as LinearLayout, settingButton,
                    drawerLayout, navHost, loadingView, panel, mainLayout, settingTitle,
                    goneView
                )
            }
            // Reached only when a panel child is missing; the name is resolved through the panel
            // view's resources.
            val resourceName = panelRoot.resources.getResourceName(panelMissingId)
            throw NullPointerException(StringDecoder.decode("", "") + resourceName)
        }
        // Reached when a top-level view is missing, including cl_main, tv_setting_title and v_mask
        // after the panel was already built.
        val resourceName = viewRoot.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }
}
