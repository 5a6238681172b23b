package fenrato.locationtracker.familylocator.trackingapp.data

import androidx.room.RoomDatabase
import app.dao.BeLocatorIconColorDao
import app.dao.HttpCacheDao
import app.dao.IconColorDao

/** The app's Room database: the response cache and the avatar colours of the people on both sides. */
abstract class AppDatabase : RoomDatabase() {
    abstract fun httpCacheDao(): HttpCacheDao

    abstract fun locatorIconColorDao(): IconColorDao

    abstract fun beLocatorIconColorDao(): BeLocatorIconColorDao
}
