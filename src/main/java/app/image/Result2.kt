/*
 * Holds either a Data value or Empty, and out variance lets the one Empty object fit every Result2
 * type.
 */
package app.image

sealed class Result2<out T> {
    data class Data<T>(val data: T) : Result2<T>()
    object Empty : Result2<Nothing>()
}
