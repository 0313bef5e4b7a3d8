/*
 * Declares record storage: upsert suspends, while delete is a plain call.
 */
package app.storage

interface RecordStore {
    suspend fun upsert(record: Any)
    fun delete(record: Any)
}
