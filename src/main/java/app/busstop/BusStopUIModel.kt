/*
 * Holds the display fields for one bus stop entry, including its wait time.
 */
package app.busstop

import waittime.WaitTime

data class BusStopUiModel(
  val id: String,
  val title: String,
  val subtitle: String,
  val waitTime: WaitTime,
)
