/*
 * Holds a composable lambda that renders AccountModifyScreen with no arguments.
 */
package app.account.ui

import androidx.compose.runtime.Composable
import com.selnolin.account.modify.AccountModifyScreen

object ModifyAccountComposables {
    val content: @Composable () -> Unit = {
        AccountModifyScreen()
    }
}
