package app.onboarding

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import app.state.Dialog2
import fenrato.locationtracker.familylocator.trackingapp.compose.util.ShareAppInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import strings.StringDecoder

// The invite picker's entries (OnboardingPageItem). Page 0 of the share sheet is the contact list, page 1 the phone number.

/** Contacts: the share sheet's contact page; the contacts permission is asked first (step three). */
class ContactClickAction(
    private val viewModel: NewUserGuideVm,
    private val isOverlayVisible: MutableState<Boolean>,
    private val onPageSelected: (Int) -> Unit,
    private val showSkipButton: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (showSkipButton) Analytics.log(StringDecoder.decode("", ""))
        viewModel.contactSource = 0
        if (!viewModel.stepThreeGranted) viewModel.emitEffect(Dialog2.Cancel)
        isOverlayVisible.value = true
        onPageSelected(0)
    }
}

/** Messages: the invite text in a new message. */
class MessagesClickAction(private val viewModel: NewUserGuideVm, private val showSkipButton: Boolean) : () -> Unit {
    override fun invoke() {
        if (showSkipButton) Analytics.log(StringDecoder.decode("", ""))
        viewModel.contactSource = 1
        viewModel.emitEffect(Dialog2.Close)
    }
}

/** The phone's SMS app: the invite text handed to it. */
class SmsAppClickAction(
    private val viewModel: NewUserGuideVm,
    private val activity: FragmentActivity,
    private val app: ShareAppInfo,
    private val showSkipButton: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (showSkipButton) Analytics.log(StringDecoder.decode("", ""))
        val intent = Intent(Intent.ACTION_SEND).setPackage(app.pkg).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, inviteText(activity))
        viewModel.pageMode.value = 0
        activity.startActivity(intent)
    }
}

/** Phone: the share sheet's phone-number page. */
class PhoneClickAction(private val showSkipButton: Boolean, private val onPageSelected: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        if (showSkipButton) Analytics.log(StringDecoder.decode("", ""))
        onPageSelected(1)
    }
}

/** "Know more": the guide's hint. */
class KnowMoreClickAction(private val viewModel: NewUserGuideVm, private val showSkipButton: Boolean) : () -> Unit {
    override fun invoke() {
        if (showSkipButton) Analytics.log(StringDecoder.decode("", ""))
        viewModel.emitEffect(Dialog2.Confirm)
    }
}
