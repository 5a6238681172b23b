/*
 * Drives the contact-sharing sheet and the share screen in Compose against a fake contacts
 * provider and a guide view model built by the app's own factory. The rule chain runs the setup
 * resource before the compose rule. So the host activity is registered, the contacts permission is
 * granted and the two-contact provider is in place before any content is set. Each test sets a
 * sheet step or a screen and types into the one text field, found by its set-text action. It then
 * clicks rows by their text and checks the view model's selection, country code or phone input.
 */
package share

import android.Manifest
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.core.view.children
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.RetainedComponentBuilder
import app.di.ViewModelFactory
import fenrato.locationtracker.familylocator.trackingapp.MyApp
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet.PhoneInputFilter
import fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet.ShareSheet
import fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet.ShareSheetSteps
import fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet.UriImage
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The share sheet and ShareActivity's screen with the view model ViewModelFactory builds. */
@RunWith(RobolectricTestRunner::class)
class ShareSheetTest {
    /**
     * Not a rule by itself: it runs only inside the chain below, after the setup resource, which
     * registers the activity this rule launches.
     */
    private val compose = createComposeRule()

    /** The compose rule's host activity and the phone's contacts (a provider under the contacts authority). */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<MyApp>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
            shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
            // Every query under the contacts authority now reaches the Contacts provider below.
            Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        }
    }).around(compose)

    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent
    private val vm = ViewModelFactory(component, RetainedComponentBuilder(component).build(), SavedStateHandle())
        .newUserGuideVmFactory.get() as NewUserGuideVm

    @Test
    fun theSheetListsThePhonesContactsAndFiltersThemBySearch() {
        compose.setContent { ShareSheet(vm, ShareSheetSteps.CONTACTS, mutableStateOf(true)) }
        // The contact list fills in asynchronously, so the test waits for it before looking for
        // names.
        compose.waitUntil { vm.contactList.isNotEmpty() }
        compose.onNodeWithText("Ann Lee").assertExists()
        compose.onNodeWithText("Bob Stone").assertExists()
        // Only "Bob Stone" contains "bo", and only when case is ignored, so the search has to
        // match without regard to case.
        compose.onNode(hasSetTextAction()).performTextInput("bo")
        compose.onNodeWithText("Bob Stone").assertExists()
        compose.onNodeWithText("Ann Lee").assertDoesNotExist()
        compose.onNodeWithText("Bob Stone").performClick()
        assertEquals("+1 555 0102", vm.selectedContact?.phone)
        // Picking a contact moves the sheet to a step that shows the having-trouble text.
        compose.onNodeWithText(app.getString(R.string.having_trouble_p1)).assertExists()
    }

    @Test
    fun theCountryPickerFiltersBySearchAndAPickSetsTheCode() {
        compose.setContent { ShareSheet(vm, ShareSheetSteps.PHONE_NUMBER, mutableStateOf(true)) }
        compose.waitForIdle()
        // The phone's country (the default locale's, US) is the first code.
        assertEquals("+1", vm.countryCode.value)
        compose.onNodeWithText("+1").performClick()
        compose.onNodeWithText("Australia").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("ger")
        compose.onNodeWithText("Australia").assertDoesNotExist()
        compose.onNodeWithText("Germany").performClick()
        assertEquals(listOf("+49", "\uD83C\uDDE9\uD83C\uDDEA"), listOf(vm.countryCode.value, vm.countryFlag.value))
        compose.onNodeWithText(app.getString(R.string.phone_number_hint)).assertExists()
    }

    @Test
    fun aPhoneNumberWithLettersIsRefused() {
        // The first call holds only digits and is kept; the second has the letter o and is
        // refused, so the input stays 5550102.
        PhoneInputFilter(vm).invoke("5550102")
        PhoneInputFilter(vm).invoke("555o102")
        assertEquals("5550102", vm.phoneInput.value)
    }

    @Test
    fun shareActivitysScreenListsTheContactsWithAShareButtonEach() {
        // ShareActivity itself stops at its view model (ShareActivityTest): its screen is shown with the factory's.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        compose.setContent { ShareScreen(activity, vm) {} }
        compose.waitUntil { vm.contactList.isNotEmpty() }
        val title = mutableListOf<TextLayoutResult>()
        // Invoking the semantics action lays out the title and adds its layout result to the list;
        // that result's style gives the drawn color.
        compose.onNodeWithText(app.getString(R.string.choose_a_contact)).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(title)
        assertEquals("the title is drawn opaque", 1f, title.single().layoutInput.style.color.alpha)
        compose.onNodeWithText("Ann Lee").assertExists()
        // Share buttons follow the provider's row order, so the first belongs to Ann Lee.
        compose.onAllNodesWithText(app.getString(R.string.share))[0].performClick()
        assertEquals("Ann Lee", vm.selectedContact?.name)
        compose.onNodeWithText(app.getString(R.string.having_trouble_p1)).assertExists()
    }

    @Test
    fun aContactsPhotoFollowsTheRowsContact() {
        // A row of the contact list that shows another contact (after a search) shows that contact's photo.
        val photos = listOf(R.drawable.icon_delete, R.drawable.icon_back)
        fun uri(photo: Int) = "android.resource://${app.packageName}/$photo"
        val photo = mutableStateOf(uri(photos[0]))
        lateinit var root: View
        compose.setContent {
            root = LocalView.current
            UriImage(Modifier.size(36.dp), photo.value)
        }
        // Depth-first search of the host's view tree for the first ImageView.
        fun View.image(): ImageView? = this as? ImageView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.image() }
        compose.runOnIdle { assertEquals(app.getDrawable(photos[0])!!.intrinsicWidth, root.image()!!.drawable.intrinsicWidth) }

        // Recomposes the same UriImage with a new URI; a view that kept its first photo fails the
        // width check.
        photo.value = uri(photos[1])
        compose.runOnIdle { assertEquals(app.getDrawable(photos[1])!!.intrinsicWidth, root.image()!!.drawable.intrinsicWidth) }
    }

    /** Two contacts with a phone number each. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf<Any?>(1, "Ann Lee", "+1 555 0101", null))
                addRow(arrayOf<Any?>(2, "Bob Stone", "+1 555 0102", null))
            }
        /**
         * Read-only: writes change nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
