/*
 * Contract for a suspending check of whether a wallet is available.
 */
package app.state

interface WalletRepository {

    suspend fun isWalletAvailable(): Boolean

}
