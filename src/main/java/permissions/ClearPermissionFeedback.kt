/*
 * A single suspending call to the repository, so it must run inside a coroutine.
 */
package permissions

import app.domain.PermissionRepository

/**
 * Forgets the permissions the user turned down, so the app asks for them (with its rationale)
 * again.
 */
class ClearPermissionFeedback(private val repository: PermissionRepository) {
    suspend fun clear() = repository.clearDeniedPermissions()
}
