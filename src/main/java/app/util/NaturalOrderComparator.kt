/*
 * Compares by each value's own compareTo; reversed() returns DescendingComparator.
 */
package app.util

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
