/*
 * Adapts a framework SQLiteProgram to the androidx SupportSQLiteProgram interface by forwarding
 * each bind, clear and close call unchanged.
 */
package app.db

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * Wraps the [SQLiteProgram] class
 */
open class ProgramWrapper constructor(private val program: SQLiteProgram) : SupportSQLiteProgram {

    /**
     * Indexes pass straight through, so they follow SQLite's 1-based parameter numbering.
     */
    override fun bindLong(index: Int, value: Long) {
        program.bindLong(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        program.bindBlob(index, value)
    }

    /**
     * Close is forwarded, so the wrapper and the program share one lifetime.
     */
    override fun close() {
        program.close()
    }

    override fun bindNull(index: Int) {
        program.bindNull(index)
    }

    override fun bindString(index: Int, value: String) {
        program.bindString(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
        program.bindDouble(index, value)
    }

    override fun clearBindings() {
        program.clearBindings()
    }
}
