/*
 * Holds the account overview screen as a composable lambda callers can pass around.
 */
package app.loyalty3

import androidx.compose.runtime.Composable
import com.selnolin.account.overview.AccountScreen

object AccountScreenComposables {
    val accountScreenLambda: @Composable () -> Unit = {
        AccountScreen()
    }
}
