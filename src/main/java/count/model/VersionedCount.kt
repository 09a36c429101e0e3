/*
 * Pairs a count with the count type and app version it belongs to.
 */
package count.model

import version.AppVersion
import com.selnolin.count.model.VersionedCountType

data class VersionedCount(
  val type: VersionedCountType,
  val version: AppVersion,
  val count: Int
)
