/*
 * Converts a versioned count to and from its stored row, writing the version as its string form
 * and parsing it back with toAppVersion.
 */
package app.count

import count.model.VersionedCount
import version.toAppVersion

/**
 * Between the versioned count and the versioned_count row that stores it (its version as text).
 */
class VersionedCountMapper {

    fun toEntity(count: VersionedCount) = VersionedCountEntity(count.type, count.version.toString(), count.count)

    fun toModel(entity: VersionedCountEntity) = VersionedCount(entity.id, entity.version.toAppVersion(), entity.count)
}
