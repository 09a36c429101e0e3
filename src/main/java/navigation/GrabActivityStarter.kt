/*
 * Suspending launcher for the grab activity; terminal and gate may be omitted.
 */
package navigation

interface GrabActivityStarter {
    suspend fun startGrabActivity(terminal: String = "", gate: String = "")
}
