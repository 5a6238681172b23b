/*
 * Checks that the dependency graph reaches the screens. An activity built by Robolectric and a
 * fragment added to it must hold the very instances the app component provides. View models made
 * through ViewModelFactory must get the component's API, push and session objects. Identity is
 * checked with assertSame throughout, so a member holding a second instance would not pass.
 */
package app.di

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import fenrato.locationtracker.familylocator.trackingapp.MyApp
import fenrato.locationtracker.familylocator.trackingapp.activity.MainActivity
import fenrato.locationtracker.familylocator.trackingapp.fragment.MeFragment
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MeVm
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The screens' DI: what Android creates is injected from its component, view models from ViewModelFactory. */
@RunWith(RobolectricTestRunner::class)
class ScreenInjectionTest {
    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent

    @Test
    fun anActivityAndItsTabGetTheirMembersFromTheGraph() {
        // Its layout stops at the pin colours' database (hidden name); the activity is injected before that.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The exception is expected. controller.get() still returns the half-created activity, and
        // its injected fields are read below.
        assertThrows(RuntimeException::class.java) { controller.create() }
        val activity = controller.get()
        // assertSame, not assertEquals: the component hands out one session cache, and the
        // activity must hold that same instance.
        assertSame(component.sessionCacheProvider.get(), activity.sessionStore)
        assertSame(activity, activity.takePhotoHelper.activity)
        // Both helper fields hold one object, so that helper is shared within the activity rather
        // than built once per field.
        assertSame(activity.takePhotoHelper, activity.secondTakePhotoHelper)
        assertSame(component.utilHelperProvider.get(), activity.photoHelper.helper)

        val tab = MeFragment()
        // Capping the lifecycle at CREATED attaches and creates the fragment without building its
        // view. The asserts below show this is enough for injection.
        activity.supportFragmentManager.beginTransaction().add(tab, "me").setMaxLifecycle(tab, Lifecycle.State.CREATED).commitNow()
        assertSame(component.utilHelperProvider.get(), tab.coreHelper)
        // The tab's photo helper is bound to the host activity.
        assertSame(activity, tab.photoHelper.activity)
    }

    @Test
    fun aViewModelFromItsProviderGetsTheAppsApiAndPushClients() {
        // The factory takes the app component and a retained component built from it. Each
        // view-model provider's get() builds a view model whose members come from the graph.
        val factory = ViewModelFactory(component, RetainedComponentBuilder(component).build(), SavedStateHandle())
        val me = factory.meVmFactory.get() as MeVm
        // The view model holds the component's own API and push client instances.
        assertSame(component.apiService(), me.apiService)
        assertSame(component.pushApiProvider.get(), me.secondaryApiService)
        assertSame(component.sessionCacheProvider.get(), me.sessionStore)
        val main = factory.mainVmFactory.get() as MainVm
        assertSame(component.sharingProvider.get(), main.fcmSender)
    }
}
