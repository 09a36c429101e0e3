/*
 * Implementations do the conversion and decide which input forms they accept.
 */
package auth

/**
 * Writes a phone number the way the sign-in service stores it: E.164, e.g. "+17045551234".
 */
interface E164Formatter {
    fun formatE164(number: String): String
}
