/*
 * stopPresenting ends what startPresenting began, so each start needs a matching stop.
 */
package status

/**
 * A presenter of the connectivity bar, presenting between the screen's start and stop.
 */
interface ConnectivityContract {
    fun startPresenting()

    fun stopPresenting()
}
