package app.db.migration

import app.db.sqlite.SQLiteConnection
import app.db.sqlite.SqliteConnection
import app.db.sqlite.SqliteDatabase

/**
 * Implement migrations using methods from the [Migration]. Each of the subclass must supply a valid
 * version range that this migration can apply. The range is [[startVersion], [endVersion]].
 */
abstract class Migration (
	@JvmField val startVersion : Int,
	@JvmField val endVersion : Int
) {
	
	/**
	 * Should run the necessary migrations.
	 *
	 * A connection that wraps a database is forwarded to [migrate] with that database; any other
	 * connection requires an override of this function.
	 *
	 * @param connection The database connection
	 */
	open fun migrate ( connection : SQLiteConnection ) {
		// Only a connection that wraps a database is delegated to the database overload. Other
		// connections make this throw, so a migration has to override this function to run on
		// them.
		if ( connection is SqliteConnection )
			migrate(connection.database)
		else
			throw NotImplementedError(
				"Migration functionality with a provided SQLiteDriver requires overriding the migrate" +
				"(SQLiteConnection) function."
			)
	}
	
	/**
	 * Should run the necessary migrations.
	 *
	 * @param db The database instance
	 */
	abstract fun migrate ( db : SqliteDatabase )
}
