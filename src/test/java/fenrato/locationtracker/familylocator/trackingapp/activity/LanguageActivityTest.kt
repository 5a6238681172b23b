/*
 * Opens LanguageActivity, clicks the third row of its RecyclerView and checks the result. The
 * chosen language is the third entry of GuideLanguageAdapter.languages, and it must become both
 * the locale LocaleConfig resolves to and AppCompat's application locale. Only that row's check
 * mark may be visible.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.adapter.GuideLanguageAdapter
import locale.LocaleConfig
import locale.LocaleResolver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The language list: a picked language is marked and the app is shown in it. */
@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    @Test
    fun pickingALanguageMarksItAndAppliesIt() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // The list is the first child of the content view.
        val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        val picked = GuideLanguageAdapter.languages[2]!!.first

        list.getChildAt(2).findViewById<View>(R.id.cl_item_root).performClick()
        // Idling runs the click's posted work and the list refresh before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(picked.code, LocaleResolver.resolve(LocaleConfig.current))
        assertEquals(picked.code, AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val marks = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.checkIv).visibility }
        assertEquals(View.VISIBLE, marks[2])
        // Exactly one mark is visible, so no other row stays marked.
        assertEquals(listOf(View.VISIBLE), marks.filter { it == View.VISIBLE })
    }
}
