package app.async

/**
 * Stand-in for the key SDK's internal loaded-data type that ByteSource implements: the bytes and
 * where they came from.
 */
interface Source {
    val bytes: ByteArray
    val meta: Chunk

    /** Where a loaded chunk came from (type only). */
    interface Chunk
}
