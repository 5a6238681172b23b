package fenrato.locationtracker.familylocator.trackingapp.activity

import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** ShareActivity opens its share screen, which asks for the view model: the blank view-model keys stop it there. */
@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    @Test
    fun shareActivityStopsAtItsViewModel() {
        val error = assertThrows(RuntimeException::class.java) { Robolectric.buildActivity(ShareActivity::class.java).setup() }
        assertEquals("Cannot create an instance of class ${NewUserGuideVm::class.java.name}", error.message)
    }
}
