/*
 * Requests Android runtime permissions and suspends the caller until the system answers,
 * translating domain Permission values to platform keys and back through AndroidPermissions. A
 * single launcher, registered when the object is built, serves every request, and pendingRequest
 * holds the callback of the one request in flight. A request claims that slot and then launches.
 * The launcher's result handler empties the slot and passes the mapped results to the callback,
 * which resumes the suspended coroutine.
 */
package com.jalsanix.dap.ui.permission

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

import java.util.concurrent.atomic.AtomicReference

import com.jalsanix.dap.core.domain.permission.model.Permission
import com.jalsanix.presentation.permission.model.PermissionResult
import com.jalsanix.presentation.permission.model.PermissionResult.NOT_GRANTED

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import com.jalsanix.dap.ui.permission.AndroidPermissions

import app.permission2.PermissionGroup
import com.jalsanix.presentation.permission.model.PermissionGroupResult
import permissions.flow.PermissionChecker

internal class AndroidPermissionView(activityResultCaller: ActivityResultCaller) : PermissionChecker {

    // Callback of the request that is currently waiting for its result, if any
    private val pendingRequest =
        AtomicReference<((Map<Permission, PermissionResult>) -> Unit)?>(null)
    /**
     * Result keys that AndroidPermissions.fromKey cannot map are dropped, and if no callback is
     * waiting the result is ignored.
     */
    private val permissionLauncher =
        activityResultCaller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            pendingRequest.getAndUpdate { pending ->
                pending?.let { callback ->
                    result.mapNotNull { (key, value) ->
                        val permission = AndroidPermissions.fromKey(key)
                        val resultPermission = if (value) {
                            PermissionResult.GRANTED
                        } else {
                            PermissionResult.NOT_GRANTED
                        }
                        permission?.let { it to resultPermission }
                    }.toMap().let(callback)
                }
                // Returning null always empties the slot, so a later request can claim it.
                null
            }
        }

    /**
     * Only one request may wait at a time: the slot is claimed only if it is empty, and otherwise
     * the caller fails at once with IllegalStateException without launching anything.
     */
    private suspend fun awaitPermissionResults(permissions: Array<String>): Map<Permission, PermissionResult> =
        suspendCoroutine { continuation ->
            if (pendingRequest.compareAndSet(null, PermissionResultCallback(continuation))) {
                permissionLauncher.launch(permissions)
            } else {
                val exception = IllegalStateException("Already requesting a permission!")
                continuation.resumeWithException(exception)
            }
        }

    override suspend fun checkGroupPermissions(group: PermissionGroup): PermissionGroupResult {

        val requestedAndroidPermissions = group.permissions.mapNotNull { permission ->
            AndroidPermissions.toKey(permission)
        }.toTypedArray()

        // Every group permission gets an entry, and one with no platform key or no answer becomes
        // NOT_GRANTED; for example, group {A, B} with B unmapped and A allowed gives {A: GRANTED,
        // B: NOT_GRANTED}.
        val results = awaitPermissionResults(requestedAndroidPermissions).let { results ->
            group.permissions.associateWith { permission ->
                results[permission] ?: NOT_GRANTED
            }
        }

        return PermissionGroupResult(providedPermissions = results)
    }

    override suspend fun checkPermission(permission: Permission): PermissionResult {
        // A permission with no platform key is reported as NOT_GRANTED without launching a
        // request.
        val requestedAndroidPermission = AndroidPermissions.toKey(permission) ?: return NOT_GRANTED

        return awaitPermissionResults(arrayOf(requestedAndroidPermission)).let { results ->
            results[permission] ?: NOT_GRANTED
        }
    }

    private class PermissionResultCallback(
        private val continuation: Continuation<Map<Permission, PermissionResult>>
    ) : (Map<Permission, PermissionResult>) -> Unit {

        override fun invoke(results: Map<Permission, PermissionResult>) {
            continuation.resume(results)
        }
    }
}
