/*
 * Copies the list and replaces the first element equal to old at the same index. Throws
 * IllegalArgumentException when old is absent.
 */
package app.extensions

fun <T> List<T>.replaceElement(old: T, new: T): List<T> {
    val list = this.toMutableList()
    val index = list.indexOf(old)
    when (index) {
        -1 -> throw IllegalArgumentException("Old element not found in collection")
        else -> list.apply { removeAt(index) }
                .apply { add(index, new) }
    }
    return list
}
