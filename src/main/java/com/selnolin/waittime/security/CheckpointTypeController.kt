package com.selnolin.waittime.security

import models.CheckpointTypeItemModel
import app.ui.model.SelectableItem
import com.airbnb.epoxy.TypedEpoxyController
import com.selnolin.waittime.security.model.CheckpointType

class CheckpointTypeController(
  var onCheckpointType: ((SelectableItem<out CheckpointType>) -> Unit)? = null,
) : TypedEpoxyController<List<SelectableItem<out CheckpointType>>>() {

  override fun buildModels(data: List<SelectableItem<out CheckpointType>>) {
    data.forEach { listItem ->
      CheckpointTypeItemModel().also {
        // Epoxy ids must be unique within a build, so two items whose data share a name collide.
        it.id(listItem.data.name)
        it.item(listItem)
        // Read at click time, so a listener set after the build still fires; if null, the click
        // does nothing.
        it.onClick { onCheckpointType?.invoke(listItem) }
        add(it)
      }
    }
  }
}
