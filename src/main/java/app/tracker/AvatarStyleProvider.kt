package app.tracker

import android.app.Application
import app.dao.DataRepository
import app.dao.DeleteBeLocatorIconColorAction
import app.dao.DeleteLocatorIconColorAction
import app.dao.GetAllLocatorIconColorAction
import app.dao.GetLocatorIconColorAction
import app.dao.InsertLocatorIconColorAction
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.model.LocatorIconColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The pin colours of the people I locate, kept in the icon-colour table so that each keeps its colour. */
class AvatarStyleProvider(val application: Application, val dataRepository: DataRepository) {
    /** The avatar circle's colour for each colour index. */
    val colors = intArrayOf(
        application.getColor(R.color.avatar_blue), application.getColor(R.color.avatar_green),
        application.getColor(R.color.avatar_orange), application.getColor(R.color.avatar_purple)
    )

    /** The map pin's background for each colour index. */
    val backgrounds = intArrayOf(R.drawable.pin_blue, R.drawable.pin_green, R.drawable.pin_orange, R.drawable.pin_purple)

    /** The colour index stored for [userId]; a new person gets the next index, stored. */
    suspend fun getColorIndex(userId: String, fromCache: Boolean): Int {
        GetLocatorIconColorAction(dataRepository, userId)()?.let { return it.color }
        val index = GetAllLocatorIconColorAction(dataRepository)().size % colors.size
        InsertLocatorIconColorAction(dataRepository, LocatorIconColor(userId, index))()
        return index
    }

    /** Forgets the colour of [userId]: of a person I locate when [locator], else of one who located me once they no longer do. */
    suspend fun resetAvatarStyle(userId: String, locator: Boolean) = withContext(Dispatchers.IO) {
        if (locator) DeleteLocatorIconColorAction(dataRepository, userId)() else DeleteBeLocatorIconColorAction(dataRepository, userId)()
    }
}
