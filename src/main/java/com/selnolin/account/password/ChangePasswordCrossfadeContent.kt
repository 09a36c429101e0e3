/*
 * Shows the change-password form with the screen padding and, while loading, a centered
 * brand-colored progress spinner drawn over it. A confirm tap logs an analytics event and then
 * asks the view model to change the password. The class holds the padding, tracker, view model and
 * observed UI state, so its composable method can read the current form on each recomposition.
 */
package com.selnolin.account.password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme3.AppThemeAccessor
import account.password.composables.ChangePasswordContent
import com.selnolin.dalrator.account.password.ChangePasswordViewModel
import androidx.compose.runtime.State
import analytics.AnalyticsTracker
import app.account.password.ChangePasswordUIModel

internal class ChangePasswordCrossfadeContent(
    private val padding: PaddingValues,
    private val analytics: AnalyticsTracker,
    private val model: ChangePasswordViewModel,
    private val state: State<ChangePasswordUIModel>
) {

    @Composable
    fun ChangePasswordContent(isLoading: Boolean) {
        // This resolves to the imported composable, not to this method, because this method has no
        // form parameter.
        ChangePasswordContent(
            form = state.value.form,
            onClickChangePassword = {
                onConfirmTap(analytics, model)
            },
            modifier = Modifier.padding(padding)
        )
        // The isLoading flag comes from the caller rather than from state, so each crossfade frame
        // keeps the loading value it was built with.
        if (isLoading) {
            // Centered loading indicator drawn over the form
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    color = AppThemeAccessor.colors.primaryBrand
                )
            }
        }
    }

    private fun onConfirmTap(
        analytics: AnalyticsTracker,
        model: ChangePasswordViewModel
    ) {
        // The event is logged before the view model call, so every tap is counted whatever the
        // change's outcome.
        analytics.trackEvent("account_change_password_confirm_tap")
        model.onChangePasswordClicked()
    }
}
