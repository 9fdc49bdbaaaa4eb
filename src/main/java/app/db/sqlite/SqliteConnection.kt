/*
 * Adapts an SqlDatabase to the Connection interface: prepare hands the SQL to
 * BaseStatement.create, and close closes the whole database.
 */
package app.db.sqlite

import R1.Connection
import R1.PreparedStatement
import S1.SqlDatabase

class SqliteConnection(
    private val database: SqlDatabase,
) : Connection {
    override fun prepare(sql: String): PreparedStatement = BaseStatement.create(database, sql)

    override fun close() {
        database.close()
    }
}
