/*
 * A single argument-free call; the hosting fragment decides what to show.
 */
package parking.payment

/**
 * Page-level messages of the personal details screen, sent by its view model and shown by the
 * fragment that hosts the page.
 */
interface PaymentMessageListener {
    fun showMessage()
}
