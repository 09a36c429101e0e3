/*
 * Answers permission-rationale checks by showing a dialog on the activity and turning the button
 * pressed into a RationaleResult. Both public checks lead into one resolver, which picks the
 * dialog from the permissions involved, and each dialog waits until the activity is resumed before
 * it appears.
 */
package com.selnolin.permission

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.whenResumed
import app.permission2.PermissionGroup
import app.ui.helpers.awaitDialogResources
import com.jalsanix.dap.core.domain.permission.model.Permission
import com.jalsanix.presentation.permission.model.RationaleResult
import com.jalsanix.utility.utils.android.extensions.DialogResult
import com.selnolin.R
import permissions.flow.PermissionGroups
import permissions.flow.RationaleChecker

class CLTRationaleView(
    private val appCompatActivity: AppCompatActivity
) : RationaleChecker {

    override suspend fun checkPermissionRationale(permission: Permission): RationaleResult =
        resolveRationale(listOf(permission))

    override suspend fun checkGroupRationale(group: PermissionGroup): RationaleResult =
        resolveRationale(group.permissions)

    /**
     * The first matching branch wins: any member of PermissionGroups.permissionGroup gets the
     * default dialog even if NOTIFICATIONS is also present, while a list matching neither,
     * including an empty one, returns CANCELLED without showing anything.
     */
    private suspend fun resolveRationale(permissions: Iterable<Permission>): RationaleResult =
        when {
            permissions.any { it in PermissionGroups.permissionGroup.permissions } ->
                showDefaultRationale()

            Permission.NOTIFICATIONS in permissions ->
                showNotificationRationale()

            else -> RationaleResult.CANCELLED
        }

    /**
     * Pressing skip, the neutral button, falls to the else branch below and yields CANCELLED.
     */
    private suspend fun showNotificationRationale(): RationaleResult =
        showRationale(
            messageRes = R.string.frontdesk_notification_permission_dialog_message,
            positiveRes = R.string.frontdesk_notification_permission_dialog_open_settings_button,
            negativeRes = R.string.frontdesk_dialog_cancel_button,
            neutralRes = R.string.frontdesk_dialog_skip_button,
            cancelable = false,
        )

    private suspend fun showDefaultRationale(): RationaleResult =
        showRationale(
            messageRes = R.string.onboarding_noLocationPermission_description,
            positiveRes = R.string.onboarding_noLocationPermission_goToSettings,
        )

    /**
     * whenResumed suspends until the activity is at least resumed before running the dialog. Only
     * POSITIVE and NEGATIVE map to CONFIRMED and DISMISSED, and any other DialogResult becomes
     * CANCELLED.
     */
    private suspend fun showRationale(
        titleRes : Int? = null,
        messageRes : Int? = null,
        positiveRes : Int? = null,
        negativeRes : Int = R.string.dialog_cancel,
        neutralRes : Int = R.string.dialog_skip,
        cancelRes : Int? = null,
        cancelable : Boolean = true
    ): RationaleResult = appCompatActivity.whenResumed {
        when (appCompatActivity.awaitDialogResources(null, titleRes, messageRes, positiveRes, negativeRes, neutralRes, cancelable)) {
            DialogResult.POSITIVE -> RationaleResult.CONFIRMED
            DialogResult.NEGATIVE -> RationaleResult.DISMISSED
            else -> RationaleResult.CANCELLED
        }
    }
}
