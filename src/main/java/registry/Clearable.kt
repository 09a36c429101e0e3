/*
 * A contract for the holders that ValueRegistry keeps. clear empties their stored values.
 */
package registry

/**
 * A holder of session values that can be emptied.
 */
interface Clearable {
    fun clear()
}
