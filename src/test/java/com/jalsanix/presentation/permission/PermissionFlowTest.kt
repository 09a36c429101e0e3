/*
 * Runs the permission controller against fakes whose behaviour depends on four mutable fields.
 * held is what the system grants, rationaleAnswer is the user's reply to a rationale, and the two
 * lists record which rationales and system prompts appeared. The system prompt always grants and
 * adds the permission to held, so a later check finds it held. Denials go to the real
 * shared-preferences store, which the controller's deny step and isDenied reach through the same
 * repository.
 */
package com.jalsanix.presentation.permission

import app.permission.PermissionHandler
import app.permission.PermissionRepositoryImpl
import app.permission.SharedPrefsPermissionDataStore
import app.permission2.PermissionGroup
import com.jalsanix.dap.core.domain.permission.DAPDenyPermissions
import com.jalsanix.dap.core.domain.permission.DAPIsPermissionDenied
import com.jalsanix.dap.core.domain.permission.model.Permission
import com.jalsanix.dap.core.domain.permission.rationale.DAPShouldShowRationale
import com.jalsanix.presentation.permission.model.PermissionGroupResult
import com.jalsanix.presentation.permission.model.PermissionResult
import com.jalsanix.presentation.permission.model.RationaleResult
import jd.HasPermission
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import permissions.flow.PermissionChecker
import permissions.flow.RationaleChecker
import rationale.RationaleRepository

/**
 * Asking for a permission: a held one is granted at once; otherwise the rationale is shown first
 * (when Android advises it and the user has not turned it down), and dismissing it ends the request
 * and is remembered.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionFlowTest {

    /**
     * Permissions the fake system treats as granted; both HasPermission and the permission handler
     * read it.
     */
    private val held = mutableSetOf<Permission>()
    /**
     * Starts as confirmed; a test changes it before asking.
     */
    private var rationaleAnswer = RationaleResult.CONFIRMED
    private val rationalesShown = mutableListOf<Permission>()
    private val systemPrompts = mutableListOf<Permission>()

    private val repository = PermissionRepositoryImpl(
        object : PermissionHandler {
            override suspend fun isPermissionDenied(permission: Permission) = permission !in held
        },
        SharedPrefsPermissionDataStore(RuntimeEnvironment.getApplication()),
    )
    /**
     * Reads the same repository that the controller's deny step writes, so a test can check what
     * was remembered.
     */
    private val isDenied = DAPIsPermissionDenied(repository)

    private val controller = DAPPermissionController(
        object : HasPermission {
            override suspend fun invoke(permission: Permission) = permission in held
        },
        DAPRationaleController(
            DAPShouldShowRationale(
                object : RationaleRepository {
                    // The platform side always advises a rationale, so whether one is shown
                    // depends on the remembered denial.
                    override suspend fun shouldShow(permission: Permission) = true
                },
                isDenied,
            ),
            DAPDenyPermissions(repository),
            object : RationaleChecker {
                // Both checks return the current answer and record what was shown; a group records
                // all its permissions in group order.
                override suspend fun checkPermissionRationale(permission: Permission) =
                    rationaleAnswer.also { rationalesShown += permission }

                override suspend fun checkGroupRationale(permissionGroup: PermissionGroup) =
                    rationaleAnswer.also { rationalesShown += permissionGroup.permissions }
            },
        ),
        object : PermissionChecker {
            // Plays the system dialog: it records the prompt and grants at once by adding the
            // permission to held.
            override suspend fun checkPermission(permission: Permission): PermissionResult {
                systemPrompts += permission
                held += permission
                return PermissionResult.GRANTED
            }

            // Prompts each group member through checkPermission, so every member is recorded and
            // granted, including one that is already held.
            override suspend fun checkGroupPermissions(permissionGroup: PermissionGroup) =
                PermissionGroupResult(permissionGroup.permissions.associateWith { checkPermission(it) })
        },
    )

    @Test
    fun `a dismissed rationale ends the request and is not shown again`() = runBlocking {
        // Dismissing the rationale ends this first request before any system prompt.
        rationaleAnswer = RationaleResult.DISMISSED
        assertEquals(PermissionResult.NOT_GRANTED, controller.requestPermission(Permission.NOTIFICATIONS))
        assertEquals(listOf(Permission.NOTIFICATIONS), rationalesShown)
        assertEquals(emptyList<Permission>(), systemPrompts)
        // The dismissal is now remembered as a denial in the repository.
        assertEquals(true, isDenied(Permission.NOTIFICATIONS))

        // rationaleAnswer is still DISMISSED, so GRANTED here means the rationale was skipped and
        // the system prompt was shown directly.
        assertEquals(PermissionResult.GRANTED, controller.requestPermission(Permission.NOTIFICATIONS))
        assertEquals(listOf(Permission.NOTIFICATIONS), rationalesShown)
        assertEquals(listOf(Permission.NOTIFICATIONS), systemPrompts)
    }

    @Test
    fun `a group asks only when a permission is missing, and reports each`() = runBlocking {
        held += Permission.LOCATION_COARSE
        val group = PermissionGroup(Permission.LOCATION_COARSE, Permission.LOCATION_FINE)

        val result = controller.getPermissionGroup(group)

        // The group rationale lists coarse and fine in group order, even though coarse was already
        // held.
        assertEquals(listOf(Permission.LOCATION_COARSE, Permission.LOCATION_FINE), rationalesShown)
        assertEquals(
            mapOf(Permission.LOCATION_COARSE to PermissionResult.GRANTED, Permission.LOCATION_FINE to PermissionResult.GRANTED),
            result.providedPermissions,
        )
        // Cleared so that the next check covers only the single request.
        rationalesShown.clear()
        // The group prompt added fine to held, so this request is granted with no rationale.
        assertEquals(PermissionResult.GRANTED, controller.requestPermission(Permission.LOCATION_FINE))
        assertEquals(emptyList<Permission>(), rationalesShown)
    }
}
