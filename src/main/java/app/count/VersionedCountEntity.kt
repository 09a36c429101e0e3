/*
 * Pairs a count with a version string, keyed by a count type.
 */
package app.count

import com.selnolin.count.model.VersionedCountType

data class VersionedCountEntity(
  val id: VersionedCountType,
  val version: String,
  val count: Int,
)
