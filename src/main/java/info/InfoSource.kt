/*
 * A suspending source of VersionRequirements, callable only from coroutines.
 */
package info

import versions.VersionRequirements

interface InfoSource {
    suspend fun fetchInfo(): VersionRequirements
}
