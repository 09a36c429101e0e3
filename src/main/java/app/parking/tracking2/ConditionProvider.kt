/*
 * One synchronous check, which Gate reads on each call to pick where the success screen goes.
 */
package app.parking.tracking2

/**
 * Whether the registration that just succeeded was part of a parking booking.
 */
interface ConditionProvider {
    fun isReady(): Boolean
}
