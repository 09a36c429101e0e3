/*
 * Lays out the account action list as a composable that takes a signed-in flag. The class
 * implements @Composable (Boolean) -> Unit, so an instance can be passed wherever such a lambda is
 * expected, with all twelve click handlers fixed at construction. The More section is always
 * shown. When signed in, the My Account section is added above it and the sign-out button below
 * it.
 */
package com.selnolin.account.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppSpacing

internal class ActionsContent(
    private val onMyAccountItem1Click: () -> Unit,
    private val onMyAccountItem2Click: () -> Unit,
    private val onMyAccountItem3Click: () -> Unit,
    private val onMyAccountItem4Click: () -> Unit,
    private val onMoreItem1Click: () -> Unit,
    private val onMoreItem2Click: () -> Unit,
    private val onMoreItem3Click: () -> Unit,
    private val onMoreItem4Click: () -> Unit,
    private val onMoreItem5Click: () -> Unit,
    private val onMoreItem6Click: () -> Unit,
    private val onMoreItem7Click: () -> Unit,
    private val onSignOutClick: () -> Unit
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(isSignedIn: Boolean) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = AppSpacing.spacingMd16,
                    vertical = AppSpacing.spacingXl32
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Bottom padding here separates My Account from the More section. When signed out, the
            // More section sits at the top of the column instead.
            if (isSignedIn) {
                MyAccountSection(
                    onMyAccountItem1Click,
                    onMyAccountItem2Click,
                    onMyAccountItem3Click,
                    onMyAccountItem4Click,
                    Modifier.padding(bottom = AppSpacing.spacingLg24)
                )
            }
            MoreSection(
                onMoreItem1Click,
                onMoreItem2Click,
                onMoreItem3Click,
                onMoreItem4Click,
                onMoreItem5Click,
                onMoreItem6Click,
                onMoreItem7Click
            )
            // Sign-out is offered only to signed-in users, with vertical padding around the
            // button.
            if (isSignedIn) {
                SignOutButton(
                    onSignOutClick,
                    Modifier.padding(vertical = AppSpacing.spacingLg24)
                )
            }
        }
    }
}
