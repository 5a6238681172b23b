package app.tracker

import android.app.Application
import app.dao.DataRepository
import app.dao.DeleteBeLocatorIconColorAction
import app.dao.GetAllLocatorIconColorAction
import app.dao.GetLocatorIconColorAction
import app.dao.InsertLocatorIconColorAction
import fenrato.locationtracker.familylocator.trackingapp.model.LocatorIconColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The pin colours of the people I locate, kept in the icon-colour table so that each keeps its colour. */
class AvatarStyleProvider(val application: Application, val dataRepository: DataRepository) {
    /** The colour index stored for [userId]; a new person gets the next index, stored. */
    suspend fun getColorIndex(userId: String, fromCache: Boolean): Int {
        GetLocatorIconColorAction(dataRepository, userId)()?.let { return it.color }
        val index = GetAllLocatorIconColorAction(dataRepository)().size
        InsertLocatorIconColorAction(dataRepository, LocatorIconColor(userId, index))()
        return index
    }

    /** Forgets the colour of one who located me (the be-locator icon-colour table) once they no longer do. */
    suspend fun resetAvatarStyle(userId: String, fromCache: Boolean) = withContext(Dispatchers.IO) {
        DeleteBeLocatorIconColorAction(dataRepository, userId)()
    }
}
