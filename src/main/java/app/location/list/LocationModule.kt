/*
 * Holds the application context, tracker repository and a shared insertion-ordered entries set for
 * paging sources.
 */
package app.location.list

import android.app.Application
import android.content.Context
import app.tracker.TrackerRepository
import java.util.LinkedHashSet

class LocationModule(application: Application, val repository: TrackerRepository) {
    val context: Context = application
    val entries = LinkedHashSet<Any>()
}
