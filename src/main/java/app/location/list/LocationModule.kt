package app.location.list

import android.app.Application
import android.content.Context
import app.tracker.TrackerRepository
import java.util.LinkedHashSet

class LocationModule(application: Application, repository: TrackerRepository) {
    val context: Context = application
    val repository = repository
    val entries = LinkedHashSet<Any>()
}
