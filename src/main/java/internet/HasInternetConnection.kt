/*
 * A fun interface, so any lambda returning Boolean implements it, and callers invoke it directly.
 */
package internet

/**
 * Whether the device is online right now.
 */
fun interface HasInternetConnection {
    operator fun invoke(): Boolean
}
