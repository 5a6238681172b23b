package fenrato.locationtracker.familylocator.trackingapp.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.RetainedComponentBuilder
import app.di.ViewModelFactory
import fenrato.locationtracker.familylocator.trackingapp.MyApp
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** ShareActivity and the invite's sending: by message (its intent's strings are blank) or handed to an app. */
@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent
    private val vm = ViewModelFactory(component, RetainedComponentBuilder(component).build(), SavedStateHandle())
        .newUserGuideVmFactory.get() as NewUserGuideVm

    @Test
    fun shareActivityStopsAtItsViewModel() {
        // The view-model keys are blank: Hilt's factory finds no view model for the share screen.
        val error = assertThrows(RuntimeException::class.java) { Robolectric.buildActivity(ShareActivity::class.java).setup() }
        assertEquals("Cannot create an instance of class ${NewUserGuideVm::class.java.name}", error.message)
    }

    @Test
    fun theMessageInviteStopsAtItsBlankActionAndEndsInTheToast() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As on a phone: an intent no activity answers is refused (the blank action), then the fallback finds none.
        shadowOf(app).checkActivities(true)
        vm.contactSource = 1
        vm.phoneInput.value = "5550102"
        sendInvite(activity, vm)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(app.getString(R.string.turn_gps_on), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareToAppHandsTheInviteTextToThatApp() {
        vm.shareToApp("com.example.sms", "ABC12345 is my code")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_SEND, "com.example.sms", "ABC12345 is my code"), listOf(intent.action, intent.`package`, intent.getStringExtra(Intent.EXTRA_TEXT)))
    }
}
