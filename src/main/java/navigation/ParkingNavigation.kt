/*
 * Two argument-free calls; the implementing screen decides where each one leads.
 */
package navigation

/**
 * Where the register-success screen goes on: back into the parking booking, or closed.
 */
interface ParkingNavigation {
    fun openAvailability()
    fun close()
}
