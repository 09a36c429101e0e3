/*
 * One navigation target opens the account screen with a success flag.
 */
package com.selnolin.dalrator.account.password

sealed interface ChangePasswordNavigation {
    data class OpenAccountScreen(val success: Boolean) : ChangePasswordNavigation
}
