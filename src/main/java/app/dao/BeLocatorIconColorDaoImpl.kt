/*
 * Reads and writes the BeLocatorIconColor table through a RoomDatabase. Writes go through an
 * insertion adapter or a shared delete statement, each inside a transaction. Reads run raw SQL and
 * map each cursor row back to an entity by column name. Each public call first asserts that it is
 * off the main thread.
 */
package app.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import fenrato.locationtracker.familylocator.trackingapp.model.BeLocatorIconColor

class BeLocatorIconColorDaoImpl(private val database: RoomDatabase) : BeLocatorIconColorDao {
    private val insertionAdapter = object : EntityInsertionAdapter<BeLocatorIconColor>(database) {
        // INSERT OR REPLACE replaces any row that clashes on a unique key instead of failing the
        // insert.
        override fun createQuery() = "INSERT OR REPLACE INTO `BeLocatorIconColor` " +
            "(`userId`,`color`,`bak1`,`bak2`,`bak3`,`bak4`,`bak5`,`bak6`,`bak7`,`bak8`,`bak9`,`bak10`) " +
            "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholders are 1-based: userId is 1 and color is 2. The nullable texts bak1 to bak5
        // are 3 to 7, and the numbers bak6 to bak10 are 8 to 12. For example, bak3 is index 2 in
        // its list, so it binds at 3 + 2 = 5.
        override fun bind(statement: SupportSQLiteStatement, entity: BeLocatorIconColor) {
            statement.bindString(1, entity.userId)
            statement.bindLong(2, entity.color.toLong())
            listOf(entity.bak1, entity.bak2, entity.bak3, entity.bak4, entity.bak5).forEachIndexed { i, text ->
                if (text == null) statement.bindNull(3 + i) else statement.bindString(3 + i, text)
            }
            listOf(entity.bak6, entity.bak7, entity.bak8, entity.bak9, entity.bak10).forEachIndexed { i, number ->
                statement.bindLong(8 + i, number)
            }
        }
    }

    private val deleteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM `BeLocatorIconColor` WHERE `userId` = ?"
    }

    override fun insertIconColor(beLocatorIconColor: BeLocatorIconColor) {
        database.assertNotMainThread()
        database.runInTransaction { insertionAdapter.insert(beLocatorIconColor) }
    }

    override fun findByKey(key: String) = query("SELECT * FROM `BeLocatorIconColor` WHERE `userId` = ?", key)

    override fun getAll() = query("SELECT * FROM `BeLocatorIconColor`")

    override fun deleteByKey(key: String) {
        database.assertNotMainThread()
        // The compiled statement is shared, so it is handed back in finally even when the delete
        // throws; later deletes can then reuse it.
        val statement = deleteStatement.acquire()
        statement.bindString(1, key)
        try {
            database.runInTransaction { statement.executeUpdateDelete() }
        } finally {
            deleteStatement.release(statement)
        }
    }

    private fun query(sql: String, vararg args: String): ArrayList<BeLocatorIconColor> {
        database.assertNotMainThread()
        // Presizing with cursor.count avoids regrowth, and use closes the cursor even if mapping a
        // row throws.
        return database.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            val list = ArrayList<BeLocatorIconColor>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(read(cursor))
            }
            list
        }
    }

    private fun read(cursor: Cursor): BeLocatorIconColor {
        // text gives null for SQL NULL; a missing column throws from getColumnIndexOrThrow.
        fun text(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        fun number(column: String) = cursor.getLong(cursor.getColumnIndexOrThrow(column))
        // userId is asserted non-null, so a row whose userId is NULL throws here.
        return BeLocatorIconColor(
            text("userId")!!, number("color").toInt(), text("bak1"), text("bak2"), text("bak3"), text("bak4"), text("bak5"),
            number("bak6"), number("bak7"), number("bak8"), number("bak9"), number("bak10")
        )
    }
}
