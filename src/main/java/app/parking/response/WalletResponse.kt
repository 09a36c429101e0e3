package app.parking.response

import vb.c_2

/**
 * Both links may be absent; only google is readable outside this class.
 */
data class WalletResponse(
    @c_2("apple") private val apple: String?,
    @c_2("google") val google: String?
)
