/*
 * Models list rows as either a titled header or a checkpoint entry with an optional wait time.
 */
package checkpoint

import waittime.WaitTime
import com.selnolin.waittime.security.model.CheckpointType

/**
 * Sealed, so an exhaustive `when` must cover both row kinds.
 */
sealed class CheckpointItem {

    data class CheckpointUiModel(
        val id: String,
        val name: String,
        val types: List<CheckpointType>,
        val isClosed: Boolean,
        val lastModified: String,
        val dorvoMexPoiId: String?,
        val waitTime: WaitTime?,
    ) : CheckpointItem()

    data class CheckpointHeader(
        val title: String,
    ) : CheckpointItem()

}
