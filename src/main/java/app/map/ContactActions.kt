/*
 * Declares four callbacks: close, dial a phone number, return home and open a URL.
 */
package app.map

interface ContactActions {
    fun close()
    fun dialPhoneNumber(phoneNumber: String)
    fun returnHome()
    fun openUrl(url: String)
}
