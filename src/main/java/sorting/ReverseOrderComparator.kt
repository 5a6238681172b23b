/*
 * Orders comparable values by b.compareTo(a), and reverses to the ascending comparator.
 */
package sorting

object ReverseOrderComparable: Comparator<Comparable<Any>>{
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return (b).compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>>   {
        return NaturalOrderComparable
    }
}
