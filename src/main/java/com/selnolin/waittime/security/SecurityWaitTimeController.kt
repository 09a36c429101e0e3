/*
 * Renders a mixed list of checkpoint headers and checkpoint entries as Epoxy models in list order,
 * sending each element by its type to a bind helper. Clicks on checkpoint entries go to the
 * optional onCheckpoint callback, while headers take no clicks.
 */
package com.selnolin.waittime.security

import res.CheckpointHeaderModel as SecurityHeaderModel
import res.CheckpointItemModel as SecurityCheckpointModel
import checkpoint.CheckpointItem
import com.airbnb.epoxy.TypedEpoxyController

class SecurityWaitTimeController(
  var onCheckpoint: ((CheckpointItem.CheckpointUiModel) -> Unit)? = null,
) : TypedEpoxyController<List<CheckpointItem>>() {
  override fun buildModels(checkpoints: List<CheckpointItem>) {
    checkpoints.forEachIndexed { index, item ->
      when (item) {
        is CheckpointItem.CheckpointHeader -> bindHeader(index, item)
        is CheckpointItem.CheckpointUiModel -> bindCheckpoint(index, item)
      }
    }
  }

  private fun bindCheckpoint(index: Int, checkpoint: CheckpointItem.CheckpointUiModel) {
    SecurityCheckpointModel()
      .also {
        it.setId(checkpoint.id + index)
        it.setItem(checkpoint)
        it.setOnClick { onCheckpoint?.invoke(checkpoint) }
        add(it)
      }
  }

  private fun bindHeader(index: Int, header: CheckpointItem.CheckpointHeader) {
    SecurityHeaderModel()
        .also {
          // Headers have no id of their own, so their list position forms it, e.g. index 0 gives
          // "HEADER_0".
          it.setId(ID_PREFIX_HEADER + index)
          it.setTitle(header.title)
          add(it)
        }
  }

  companion object {
    private const val ID_PREFIX_HEADER = "HEADER_"
  }
}
