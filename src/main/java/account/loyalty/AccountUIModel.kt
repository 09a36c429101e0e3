/*
 * Holds whether the user is logged in, along with the account header.
 */
package account.loyalty

import com.selnolin.dalrator.account.overview.AccountHeader

data class AccountUIModel(
    val isLoggedIn: Boolean,
    val header: AccountHeader
)
