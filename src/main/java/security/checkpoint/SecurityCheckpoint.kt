/*
 * Immutable value holding one security checkpoint's identity, types, open and display flags, wait
 * time and last-modified time; poiId may be null.
 */
package security.checkpoint

import app.waittime.WaitTime
import com.selnolin.waittime.security.model.CheckpointType
import java.time.ZonedDateTime

data class SecurityCheckpoint(
  val id: String,
  val name: String,
  val types: List<CheckpointType>,
  val poiId: String?,
  val isOpen: Boolean,
  val isDisplayable: Boolean,
  val waitTime: WaitTime,
  val lastModified: ZonedDateTime
)
