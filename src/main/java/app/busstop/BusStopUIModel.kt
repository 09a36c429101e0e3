package app.busstop

import app.ui.model.WaitTime

/**
 * The waitTime field holds a display model rather than a raw number.
 */
data class BusStopUIModel(
  val id: String,
  val title: String,
  val subtitle: String,
  val waitTime: WaitTime,
)
