package fenrato.locationtracker.familylocator.trackingapp.activity

import android.app.Activity
import android.content.Intent
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import app.tracker.ToastUtils
import app.onboarding.inviteText

/**
 * The invite by message (the view model's Dialog2.Close): to the picked contact (contact source 0) or to the entered
 * number after its country code, with my code's invite text; the fallback without a recipient, else a toast.
 */
fun sendInvite(activity: Activity, viewModel: NewUserGuideVm) {
    try {
        val intent = Intent(StringDecoder.decode("", ""))
        intent.type = StringDecoder.decode("", "")
        if (viewModel.contactSource == 0) {
            val contact = viewModel.selectedContact
            if (contact != null) {
                intent.putExtra(StringDecoder.decode("", ""), contact.phone)
            }
        } else if (viewModel.phoneInput.value.length > 0) {
            intent.putExtra(StringDecoder.decode("", ""), viewModel.countryCode.value + " " + viewModel.phoneInput.value)
        }
        intent.putExtra(StringDecoder.decode("", ""), inviteText(activity))
        activity.startActivity(intent)
    } catch (e: Exception) {
        try {
            val fallbackIntent = Intent(StringDecoder.decode("", ""))
            fallbackIntent.putExtra(StringDecoder.decode("", ""), inviteText(activity))
            if (fallbackIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(fallbackIntent)
            } else {
                val message = activity.getString(R.string.turn_gps_on)
                ToastUtils.show(activity, message, true)
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        e.printStackTrace()
    }
}
