/*
 * Reverses natural order by calling b.compareTo(a); reversed() returns NaturalOrderComparator.
 */
package app.util

internal object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
