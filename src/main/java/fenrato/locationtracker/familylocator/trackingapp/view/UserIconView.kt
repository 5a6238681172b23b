package fenrato.locationtracker.familylocator.trackingapp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.tracker.AvatarStyleProvider
import dagger.hilt.android.internal.managers.ViewComponentManager
import views.ViewInjector

/** A person's avatar; injected from its screen's component as Hilt injects a view. Its drawing comes with the profile job. */
class UserIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var worker: AvatarStyleProvider

    init {
        if (!isInEditMode) {
            (ViewComponentManager(this, false).generatedComponent() as ViewInjector).injectUserIcon(this)
        }
    }
}
