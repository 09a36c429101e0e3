/*
 * Persists versioned counts through the DAO, converting between model and entity with the mapper
 * on each save and read; getCount returns null when the DAO finds no row for the type.
 */
package com.selnolin.cltdata.count

import app.count.VersionedCountDao
import app.count.VersionedCountMapper
import app.count2.CountRepository
import com.selnolin.count.model.VersionedCountType
import count.model.VersionedCount

class PersistentVersionedCountRepository(
    private val dao: VersionedCountDao,
    private val mapper: VersionedCountMapper
) : CountRepository {
    override suspend fun saveCount(newCount: VersionedCount) {
        dao.save(mapper.toEntity(newCount))
    }

    override suspend fun getCount(type: VersionedCountType): VersionedCount? {
        return dao.getCount(type)?.let {
            mapper.toModel(it)
        }
    }

    override suspend fun resetCount(type: VersionedCountType) {
        dao.resetCount(type)
    }
}
