/*
 * Wraps one SqlStatement compiled from the database when the object is built, and passes the bind
 * calls straight to it. Every method except reset and close first calls ensureOpen. step runs the
 * statement but exposes no row, so the column accessors never return a value.
 */
package app.db.sqlite

import S1.SqlDatabase
import S1.SqlStatement
import v0.f_2

internal class SqliteStatement(
    database: SqlDatabase,
    sql: String,
) : BaseStatement(database, sql) {
    private val statement: SqlStatement = database.compileStatement(sql)

    override fun bindLong(
        index: Int,
        value: Long,
    ) {
        ensureOpen()
        statement.bindLong(index, value)
    }

    override fun bindText(
        index: Int,
        value: String,
    ) {
        ensureOpen()
        statement.bindText(index, value)
    }

    override fun bindNull(index: Int) {
        ensureOpen()
        statement.bindNull(index)
    }

    /**
     * Executes the compiled statement once and always reports false, meaning there is no row to
     * read.
     */
    override fun step(): Boolean {
        ensureOpen()
        statement.execute()
        return false
    }

    override fun getColumnCount(): Int {
        ensureOpen()
        return 0
    }

    override fun getColumnName(index: Int): String {
        ensureOpen()
        f_2.C(21, "no row")
        throw NullPointerException()
    }

    override fun getLong(index: Int): Long {
        ensureOpen()
        f_2.C(21, "no row")
        throw NullPointerException()
    }

    override fun getString(index: Int): String {
        ensureOpen()
        f_2.C(21, "no row")
        throw NullPointerException()
    }

    override fun isNull(index: Int): Boolean {
        ensureOpen()
        f_2.C(21, "no row")
        throw NullPointerException()
    }

    /**
     * Does nothing, so bound values stay on the compiled statement.
     */
    override fun reset() = Unit

    /**
     * Releases the compiled statement before marking closed, so later calls go through
     * ensureOpen's closed check.
     */
    override fun close() {
        statement.close()
        closed = true
    }
}
