package app.async

/**
 * Requires that the receiver is non-null and satisfies the [predicate], returning it if so.
 * Otherwise, it is marked as failing with [fail] and this method does not return.
 */
inline fun <T> T?.requirePredicate(predicate: (T) -> Boolean = { true }, fail: () -> Nothing): T = takeIf {
    it != null && predicate.invoke(it)
} ?: fail.invoke()

/** Returns the simple class name of [T]. */
inline fun <reified T> objectSimpleName() = T::class.java.simpleName

/**
 * Returns [this] unless it is null or `false`, else [alwaysFail].
 */
inline fun <reified T : Any> T?.requireTruthy(alwaysFail: () -> Nothing): T =
    if (this is Boolean) {
        if (!this) alwaysFail.invoke()
        this as T
    } else {
        if (this !is T) alwaysFail.invoke()
        this
    }

/**
 * Returns an iterable containing only [this] element.
 */
fun <T> T.singletonIterable(): Iterable<T> = listOf(this)

/**
 * Invokes [action] with [this] as a parameter if [this] is not equal to [reference].
 */
inline fun <T, reified U : T> T.invokeIfNotEqual(reference: U, action: (T) -> Unit) {
    if (this != reference) action(this)
}

/**
 * Returns true if [this] is null.
 */
fun Any?.isNull(): Boolean = this == null

/**
 * Requires that [value] is non-null and satisfies the [predicate], returning it if so.
 * Otherwise, it is marked as failing with [fail] and this method does not return.
 */
inline fun <T> requireNonNullPredicate(
    value: T?,
    predicate: (T & Any) -> Boolean = { true },
    fail: () -> Nothing
): T & Any = value.takeIf {
    it != null && predicate.invoke(it)
} ?: fail.invoke()

/**
 * Returns [this] if considered positive, else [fail].
 */
inline fun Boolean.requireTrue(fail: () -> Nothing) = this.takeIf { it == true } ?: fail.invoke()

/**
 * Returns the simple class name of [this].
 */
fun Any.simpleClassName(): String {
    return this::class.java.simpleName
}

/**
 * Requires that [first] and [second] are non-null and satisfy the [predicate], returning them as a [Pair] if so.
 * Otherwise, it is marked as failing with [fail] and this method does not return.
 *
 * The [predicate] is not invoked if either of the values is null.
 */
inline fun <T : Any, U : Any> requirePredicate(
    first: T?,
    second: U?,
    predicate: (T, U) -> Boolean = { _, _ -> true },
    fail: () -> Nothing
): Pair<T, U> {
    if (first == null || second == null || !predicate.invoke(first, second)) fail.invoke()
    return Pair(first, second)
}

/**
 * Returns true if [this] is null or has no characters.
 */
fun CharSequence?.isNullOrEmpty(): Boolean = this == null || this.length == 0

/**
 * Returns true if [this] is one of [refs].
 */
fun <T> T.contains(vararg refs: T): Boolean {
    return this in refs
}

/**
 * Invokes [action] with [this] as a parameter if [this] is equal to [comparand].
 */
inline fun <T, U : T> T.invokeIfEqual(comparand: U, action: (U) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    if (this == comparand) action(this as U)
}

/**
 * Calls [block] with a new [ResourceScope], closes the scope afterwards and returns the block's result.
 */
internal inline fun <T> use(block: ResourceScope.() -> T): T {
    return ResourceScope().use {
        block(it)
    }
}

/**
 * Invokes [action] for each value produced by this supplier until it returns null.
 */
inline fun <T : Any> (() -> T?).forEach(action: (T) -> Unit) =
    generateSequence { this.invoke() }
        .forEach(action)

/**
 * Returns true if [this] is not null.
 */
fun Any?.isNotNull(): Boolean = this != null

/**
 * Returns the result of [condition] if it is true, else [fail].
 */
inline fun requireTrue(condition: () -> Boolean, fail: () -> Nothing): Boolean {
    val result = condition.invoke()
    if (!result) fail.invoke()
    return result
}

/**
 * Returns the encoded digest of the given subjects, which are transformed to bytes via the [transform] declaration.
 */
fun <T> Iterable<T>.generateHash(transform: (T) -> ByteArray): String {
    val digest = org.bouncycastle.crypto.digests.SHA256Digest()

    forEach {
        val bytes = transform(it)
        digest.update(bytes, 0, bytes.size)
    }

    return digest.let {
        val hash = ByteArray(it.digestSize)
        it.doFinal(hash, 0)
        org.bouncycastle.util.encoders.Base64.toBase64String(hash)
    }
}
