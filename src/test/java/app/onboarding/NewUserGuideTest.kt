/*
 * Runs the new-user guide's pages and flows with a NewUserGuideVm built through ViewModelFactory,
 * against a local BackendServer. Compose pages are set into a FragmentActivity, which the rule
 * chain first registers with Robolectric. The invite-code tests drive PhoneInputLambda and
 * ConfirmCallback directly, then read the errors they report, the view model's step and the
 * server's bindings. Asynchronous work is awaited with waitFor, which moves the main looper's
 * clock forward.
 */
package app.onboarding

import backend.StandInServer
import android.content.ComponentName
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.dao.AppPreferences
import app.di.AppComponent
import app.di.RetainedComponentBuilder
import app.di.ViewModelFactory
import app.flows.NewUserGuideRegisterWithName
import app.homeshare.nav.HomeShareNavHost
import app.homeshare.nav.initialNavigationDone
import fenrato.locationtracker.familylocator.trackingapp.MyApp
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import fenrato.locationtracker.familylocator.trackingapp.service.ForegroundService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.ClassRule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The new-user guide: its pages and flows with the view model ViewModelFactory builds, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NewUserGuideTest {
    /**
     * Not annotated as a rule itself: it runs inside the RuleChain below, so the activity
     * registration happens first.
     */
    private val compose = createAndroidComposeRule<FragmentActivity>()

    /** The compose rule's host activity is declared here: the app's manifest has no test entries. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // Registers FragmentActivity with the shadow package manager before the compose rule
        // launches it as its host.
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<MyApp>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, FragmentActivity::class.java))
        }
    }).around(compose)

    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent
    private val api = component.apiService()
    /**
     * A fresh view model per test instance, built the same way the app builds its own.
     */
    private val vm = ViewModelFactory(component, RetainedComponentBuilder(component).build(), SavedStateHandle())
        .newUserGuideVmFactory.get() as NewUserGuideVm

    /**
     * Polls until done() is true or 10 s pass. Each round advances the main looper 100 ms so
     * posted and delayed work runs, then sleeps 20 ms to give work off the main thread time. It
     * never fails on its own; the asserts after it do.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun aPurposeChosenOnAskPurposePageIsKeptInTheViewModel() {
        compose.setContent { AskPurposePage(vm, rememberNavController()) }
        // Clicking the option with audio_encourage_me's text stores purpose 2, both in the view
        // model and in AppPreferences.
        compose.onNodeWithText(app.getString(R.string.audio_encourage_me)).performClick()
        assertEquals(2, vm.selectedPurpose.value)
        assertEquals(2, AppPreferences.userPurpose)
        // After the choice, the page shows Emotional_support_text's text.
        compose.onNodeWithText(app.getString(R.string.Emotional_support_text)).assertExists()
    }

    @Test
    fun aCodeOfTheWrongLengthIsRefused() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val errors = mutableListOf<String>()
        // Input is upper-cased on entry: "abc1234" becomes "ABC1234", seven characters long.
        PhoneInputLambda(vm).invoke("abc1234")
        assertEquals("ABC1234", vm.enteredCode.value)
        // onResult runs the code checks. The lambda collects each message they report, and
        // activity is the screen they run on.
        ConfirmCallback(vm, { errors += it }, System.currentTimeMillis(), activity).onResult(true, listOf(), listOf())
        assertEquals(listOf(app.getString(R.string.enter_valid_number)), errors)
        // A refused code keeps the guide at step 0.
        assertEquals(0, vm.step.value)
    }

    @Test
    fun myOwnCodeIsRefused() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val errors = mutableListOf<String>()
        // Eight characters pass the length check, so this code goes on to the own-code check.
        AppPreferences.inviteCode = "MYCODE12"
        // Lower case still matches, because the entry is upper-cased before it is compared with
        // the stored code.
        PhoneInputLambda(vm).invoke("mycode12")
        ConfirmCallback(vm, { errors += it }, System.currentTimeMillis(), activity).onResult(true, listOf(), listOf())
        assertEquals(listOf(app.getString(R.string.hint_text_active_again)), errors)
    }

    @Test
    fun aValidCodeIsLookedUpAndBound() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Both users exist on the server. The device is then signed in as Bob through
        // AppPreferences.
        val friend = runBlocking { api.registerUser("Alice", "phone-a", "token-a").data!! }
        val me = runBlocking { api.registerUser("Bob", "phone-b", "token-b").data!! }
        AppPreferences.userId = me.userid
        AppPreferences.inviteCode = me.invitecode
        AppPreferences.userName = "Bob"
        val errors = mutableListOf<String>()
        // The entry is Alice's code followed by str_prefix's text.
        PhoneInputLambda(vm).invoke(friend.invitecode + app.getString(R.string.str_prefix))
        ConfirmCallback(vm, { errors += it }, System.currentTimeMillis(), activity).onResult(true, listOf(), listOf())
        // The lookup and the binding run asynchronously, so the test waits for the step to move.
        waitFor { vm.step.value != 0 }
        assertEquals(listOf<String>(), errors)
        assertEquals(1, vm.step.value)
        // Step 1 holds the friend that the code found.
        assertEquals(friend.userid, vm.stateFlow.value.userInfo.userid)
        // The server now lists Bob among the people Alice locates.
        val located = runBlocking { api.queryBinding(userid = friend.userid, lang = "en").data!! }
        assertEquals(listOf(me.userid), located.map { it.userid })
        // Binding also starts ForegroundService. The shadow application records the started
        // service's intent rather than running it.
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun theRegisterWithNameFlowGivesTheUserAnId() {
        // userId starts empty, so the non-empty id asserted below must come from this
        // registration.
        AppPreferences.userId = ""
        AppPreferences.pushToken = "token-c"
        vm.nickname.value = TextFieldValue("Carol")
        // The flow starts registerJob and returns before that job is done; waitFor lets the job
        // finish.
        runBlocking { NewUserGuideRegisterWithName(vm) }
        waitFor { vm.registerJob?.isCompleted == true }
        assertTrue(AppPreferences.userId.isNotEmpty())
        // Registration also stored the new invite code. Looking that code up on the server returns
        // this user, with the nickname entered above.
        val registered = runBlocking { api.queryUser(AppPreferences.inviteCode).data!! }
        assertEquals(listOf(AppPreferences.userId, "Carol"), listOf(registered.userid, registered.username))
    }

    @Test
    fun backOnTheGuideOfTheHomeShareHostLeavesIt() {
        compose.setContent { HomeShareNavHost(compose.activity, vm) {} }
        // Back is pressed only after initialNavigationDone turns true, once the host has made its
        // first navigation.
        compose.waitUntil { initialNavigationDone }
        compose.waitForIdle()

        // The init page is off the back stack: back leaves the screen instead of opening the guide again.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        // isFinishing shows that the back press finished the activity rather than popping a page.
        assertTrue(compose.activity.isFinishing)
    }

    companion object {
        @ClassRule
        @JvmField
        val standIn = StandInServer()
        private val server get() = standIn.server
    }
}
