/*
 * Shows my profile: a loading indicator, then my avatar, name and invite code once MeState holds a
 * user. The view model is shared with the hosting activity and observes this fragment's view
 * lifecycle. Its state is rendered while the view is at least STARTED. The edit button builds a
 * PhotoPickerSheet on MainActivity, prefilled with the current name.
 */
package fenrato.locationtracker.familylocator.trackingapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.EntryPointFragment
import core.PhotoHelper
import dialogs.PhotoPickerSheet
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.activity.MainActivity
import fenrato.locationtracker.familylocator.trackingapp.activity.MainActivityInputListener
import fenrato.locationtracker.familylocator.trackingapp.compose.util.UtilHelper
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.MeState
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MeVm
import fenrato.locationtracker.familylocator.trackingapp.view.UserIconView
import kotlinx.coroutines.launch

/** The me tab: my name, avatar and invite code; the profile sheet changes the name and photo. */
class MeFragment : EntryPointFragment() {
    lateinit var coreHelper: UtilHelper
    lateinit var photoHelper: PhotoHelper

    /** The main screen's MeVm, which its photo sheet updates. */
    private val vm: MeVm by activityViewModels()

    /**
     * The component must implement Logger to inject this fragment.
     */
    override fun inject() = (generatedComponent() as Logger).injectMe(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_me, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle, so the observer follows each view rather than the fragment
        // instance.
        viewLifecycleOwner.lifecycle.addObserver(vm)
        view.findViewById<View>(R.id.editProfileButton).setOnClickListener { openProfileSheet() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every state emitted while STARTED is rendered in full.
                vm.stateFlow.collect { render(view, it) }
            }
        }
    }

    private fun render(view: View, state: MeState) {
        // The loading view is updated before the null check, so it still follows isLoading when no
        // user is known yet.
        view.findViewById<View>(R.id.loadingView).isVisible = state.isLoading
        // Without a user, the avatar, name and code keep whatever they showed before.
        val user = state.userInfo ?: return
        view.findViewById<UserIconView>(R.id.avatarView).bindUser(user, 1)
        view.findViewById<TextView>(R.id.nameView).text = user.username
        // The invite code is put into the invite_code string resource as its format argument.
        view.findViewById<TextView>(R.id.inviteCodeView).text = getString(R.string.invite_code, user.invitecode)
    }

    private fun openProfileSheet() {
        // Only works when hosted by MainActivity; any other host makes this cast throw.
        val activity = requireActivity() as MainActivity
        // Without a loaded user, the sheet opens with an empty name.
        val name = vm.stateFlow.value.userInfo?.username.orEmpty()
        // The sheet is kept on the activity, and the activity's input listener receives its
        // results.
        activity.photoPickerSheet = PhotoPickerSheet(activity, name, MainActivityInputListener(activity)).also { it.show() }
    }
}
