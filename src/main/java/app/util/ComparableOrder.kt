package app.util

/**
 * Compares two nullable values for order; a null value is considered less than any non-null value,
 * and two identical references are equal.
 */
public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    // The unchecked cast lets compareTo accept b, since T's bound gives no usable type argument.
    a as Comparable<Any>
    return a.compareTo(b)
}

public fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
    // One shared stateless comparator serves every T through an unchecked cast.
    return NaturalOrderComparator as Comparator<T>
}
