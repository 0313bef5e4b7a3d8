package app.async

/**
 * Loaded bytes with source metadata.
 */
internal open class ByteSource(
    override val bytes: ByteArray,
    override val meta: Source.Chunk,
) : Source
