/*
 * Holds the Room Migration objects for each one-version step from 1 to 6. Each object tells Room
 * how to move a database one version forward. Steps 3 to 6 delegate to the matching rebuild
 * objects.
 */
package co.torvotro.cinema.model.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

object Migrations {
    val _1_2: Migration = object : Migration(1, 2) {
        // Version bump with no schema change.
        override fun migrate(db: SupportSQLiteDatabase) {}
    }
    val _2_3: Migration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Existing rows get NULL in the new column.
            db.execSQL(
                """
            ALTER TABLE episodes_table ADD COLUMN parental_access_json TEXT
            """.trimIndent()
            )
        }
    }
    val _3_4: Migration = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Migration_3_4.migrateDatabase(db)
        }
    }
    val _4_5: Migration = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Migration_4_5.migrateDatabase(db)
        }

    }
    val _5_6: Migration = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Migration_5_6.migrateDatabase(db)
        }
    }
}
