package app.tracker

import android.app.Application
import app.dao.DataRepository
import app.dao.GetAllLocatorIconColorAction
import app.dao.GetLocatorIconColorAction
import app.dao.InsertLocatorIconColorAction
import fenrato.locationtracker.familylocator.trackingapp.model.LocatorIconColor

/** The pin colours of the people I locate, kept in the icon-colour table so that each keeps its colour. */
class AvatarStyleProvider(val application: Application, val dataRepository: DataRepository) {
    /** The colour index stored for [userId]; a new person gets the next index, stored. */
    suspend fun getColorIndex(userId: String, fromCache: Boolean): Int {
        GetLocatorIconColorAction(dataRepository, userId)()?.let { return it.color }
        val index = GetAllLocatorIconColorAction(dataRepository)().size
        InsertLocatorIconColorAction(dataRepository, LocatorIconColor(userId, index))()
        return index
    }
}
