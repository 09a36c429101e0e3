/*
 * Logging sink exposing a level and accepting tagged messages with optional throwables.
 */
package app.imageloader

interface Logger {

    val level: Int

    fun log(
        tag: String,
        priority: Int,
        message: String?,
        throwable: Throwable?,
    )
}
