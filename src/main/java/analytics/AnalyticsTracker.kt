package analytics

import android.content.Context

/** Holds the app's context for the code that has no other (set when MyApp starts). */
object AnalyticsTracker {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun appContext(): Context = context
}
