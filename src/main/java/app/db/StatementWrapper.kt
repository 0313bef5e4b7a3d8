/*
 * Extends ProgramWrapper to adapt a framework SQLiteStatement to SupportSQLiteStatement. Binding
 * uses the inherited methods, and each execute or query call forwards to the same statement.
 */
package app.db

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Wraps the SQLiteStatement
 */
class StatementWrapper(private val statement: SQLiteStatement) : ProgramWrapper(statement), SupportSQLiteStatement {

    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }

    /**
     * Returns the framework's row ID for the inserted row, or -1 if the insert failed.
     */
    override fun executeInsert(): Long {
        return statement.executeInsert()
    }

    override fun execute() {
        statement.execute()
    }

    override fun simpleQueryForLong(): Long {
        return statement.simpleQueryForLong()
    }

    override fun simpleQueryForString(): String? {
        return statement.simpleQueryForString()
    }
}
