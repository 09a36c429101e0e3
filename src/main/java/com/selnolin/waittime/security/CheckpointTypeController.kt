/*
 * Turns a list of selectable checkpoint types into Epoxy item models, one per entry in list order,
 * each passing its entry to the optional onCheckpointType callback on click.
 */
package com.selnolin.waittime.security

import res.CheckpointTypeModel as CheckpointTypeItemModel
import app.ui.model.SelectableItem
import com.airbnb.epoxy.TypedEpoxyController
import com.selnolin.waittime.security.model.CheckpointType

class CheckpointTypeController(
  var onCheckpointType: ((SelectableItem<CheckpointType>) -> Unit)? = null,
) : TypedEpoxyController<List<SelectableItem<CheckpointType>>>() {

  override fun buildModels(data: List<SelectableItem<CheckpointType>>) {
    data.forEach { listItem ->
      CheckpointTypeItemModel().also {
        // The model id is the type's name, so entries stay keyed by type across rebuilds.
        it.setId(listItem.data.name)
        it.setItem(listItem)
        it.setOnClick { onCheckpointType?.invoke(listItem) }
        add(it)
      }
    }
  }
}
