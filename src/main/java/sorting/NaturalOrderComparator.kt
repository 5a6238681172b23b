/*
 * Orders comparable values by their own compareTo, and reverses to the descending comparator.
 */
package sorting

object NaturalOrderComparable: Comparator<Comparable<Any>>{
	override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
		return (a).compareTo(b)
	}

    override fun reversed(): Comparator<Comparable<Any>>   {
        return ReverseOrderComparable
    }
}
