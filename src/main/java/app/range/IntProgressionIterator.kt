/*
 * Walks from first toward last by step and stops only when next equals last exactly.
 */
package app.range

internal class IntProgressionIterator(first: Int, private val last: Int, private val step: Int) :
    IntIterator() {


    private var hasNextElement: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNextElement) first else last

    override fun hasNext() = hasNextElement

    override fun nextInt(): Int {
        val next = next
        // At last, the iterator marks itself done instead of adding step, so next never moves past
        // last. A further call then throws.
        if (next == last) {
            if (!hasNextElement) throw kotlin.NoSuchElementException()
            hasNextElement = false
        } else {
            this.next += step
        }
        return next
    }
}
