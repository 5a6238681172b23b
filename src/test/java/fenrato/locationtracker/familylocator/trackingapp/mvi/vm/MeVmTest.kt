package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import backend.StandInServer
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.dao.AppPreferences
import app.dao.SettingsHolder
import app.di.AppComponent
import app.di.RetainedComponentBuilder
import app.di.ViewModelFactory
import app.flows.updateProfile
import event.ChatMessage
import fenrato.locationtracker.familylocator.trackingapp.MyApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** My profile through MeVm, as its provider builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MeVmTest {
    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent
    private val api = component.apiService()
    /**
     * A new test-class instance is made for each test, so each test gets its own view model and
     * state flow.
     */
    private val vm = ViewModelFactory(component, RetainedComponentBuilder(component).build(), SavedStateHandle()).meVmFactory.get() as MeVm

    private fun registerMe() = runBlocking { api.registerUser("Alice", "phone-a", "token-a").data!! }.also {
        AppPreferences.userId = it.userid
        AppPreferences.inviteCode = it.invitecode
        AppPreferences.userName = "Alice"
    }

    @Test
    fun changingMyNameUpdatesItOnTheServer() = runBlocking {
        val me = registerMe()
        SettingsHolder.cacheSetting = "token-peer"
        vm.updateProfile(ChatMessage.TextMessage(null, "Alice B"))

        assertEquals("Alice B", api.queryUser(me.invitecode).data!!.username)
        assertEquals("Alice B", vm.stateFlow.value.userInfo!!.username)
        assertEquals(false, vm.stateFlow.value.isLoading)
        assertEquals("the change is pushed", 1, server.pushesFor("token-peer").size)
    }

    @Test
    fun anUploadedPhotoBecomesMyAvatar() = runBlocking {
        val me = registerMe()
        val photo = File(app.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        vm.updateProfile(ChatMessage.TextMessage(photo.path, ""))

        val avatar = api.queryUser(me.invitecode).data!!.avatar!!
        assertTrue(avatar, avatar.startsWith(server.url() + "files/"))
        assertEquals("an empty name is not sent", "Alice", api.queryUser(me.invitecode).data!!.username)
        assertEquals(avatar, AppPreferences.avatarUrl)
        assertEquals(avatar, vm.stateFlow.value.userInfo!!.avatar)
    }

    companion object {
        @ClassRule
        @JvmField
        val standIn = StandInServer()
        private val server get() = standIn.server
    }
}
