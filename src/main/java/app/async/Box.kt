/*
 * Holds a single mutable, nullable value, optionally set through the secondary constructor.
 */
package app.async

internal class Box<T> private constructor() {
    var value: T? = null

    @Suppress("UNCHECKED_CAST")
    companion object {
        private val EMPTY: Box<Any?> = Box<Any?>()

        @JvmStatic
        fun <T> empty(): Box<T> {
            // Every caller gets this same shared instance, whatever T is.
            return EMPTY as Box<T>
        }
    }
    constructor(value: T) : this() {
        this.value = value
    }
}
