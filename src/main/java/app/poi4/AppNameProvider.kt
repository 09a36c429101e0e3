/*
 * Declares one call, getAppName, that takes no arguments and returns a non-null String.
 */
package app.poi4

interface AppNameProvider {
    fun getAppName(): String
}
