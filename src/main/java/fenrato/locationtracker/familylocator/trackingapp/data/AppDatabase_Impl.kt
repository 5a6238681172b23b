/*
 * Builds the SQLite helper for AppDatabase by hand. It creates an HttpCache table keyed by md5 and
 * two colour tables keyed by userId, all with the same ten spare columns. Each DAO gets an
 * implementation bound to this database. Schema validation always passes, and the invalidation
 * tracker covers the three tables with no views.
 */
package fenrato.locationtracker.familylocator.trackingapp.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.dao.BeLocatorIconColorDaoImpl
import app.dao.HttpCacheDaoImpl
import app.dao.LocatorIconColorDaoImpl

/** The database class that Room loads by name for [AppDatabase], written by hand (no Room compiler here). */
@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is created on its first request, and the same instance is returned afterwards.
     */
    private val httpCacheDao by lazy { HttpCacheDaoImpl(this) }
    private val locatorIconColorDao by lazy { LocatorIconColorDaoImpl(this) }
    private val beLocatorIconColorDao by lazy { BeLocatorIconColorDaoImpl(this) }

    override fun httpCacheDao() = httpCacheDao

    override fun locatorIconColorDao() = locatorIconColorDao

    override fun beLocatorIconColorDao() = beLocatorIconColorDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // bak1 to bak5 are nullable TEXT and bak6 to bak10 are INTEGER NOT NULL. All three
                // tables share this column string.
                val columns = "`bak1` TEXT, `bak2` TEXT, `bak3` TEXT, `bak4` TEXT, `bak5` TEXT, `bak6` INTEGER NOT NULL, " +
                    "`bak7` INTEGER NOT NULL, `bak8` INTEGER NOT NULL, `bak9` INTEGER NOT NULL, `bak10` INTEGER NOT NULL"
                db.execSQL("CREATE TABLE IF NOT EXISTS `HttpCache` (`md5` TEXT NOT NULL, `content` TEXT NOT NULL, $columns, PRIMARY KEY(`md5`))")
                for (table in COLOR_TABLES) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `$table` (`userId` TEXT NOT NULL, `color` INTEGER NOT NULL, $columns, PRIMARY KEY(`userId`))")
                }
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                for (table in TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `$table`")
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Hands the opened database to Room's invalidation tracker, which needs it before
                // it can watch table changes.
                internalInitInvalidationTracker(db)
            }

            // Every open is reported valid, so an on-disk schema that differs from the statements
            // above is not caught here.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }
        // IDENTITY is passed as both the identity and the legacy hash. Room stores it when the
        // database is created and compares it on later opens, so changing it makes an existing
        // file fail that check.
        val callback = RoomOpenHelper(config, delegate, IDENTITY, IDENTITY)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), *TABLES)

    /**
     * Empties every table but keeps the tables themselves.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        for (table in TABLES) {
            db.execSQL("DELETE FROM `$table`")
        }
    }

    private companion object {
        const val VERSION = 1
        const val IDENTITY = "family-locator-1"
        /**
         * TABLES is HttpCache plus both colour tables, so drop, clear and the tracker all cover
         * the same three.
         */
        val COLOR_TABLES = arrayOf("LocatorIconColor", "BeLocatorIconColor")
        val TABLES = arrayOf("HttpCache", *COLOR_TABLES)
    }
}
