/*
 * Maps generic content pages to the string ids used to identify them.
 */
package com.selnolin.dalrator.genericcontent.model

enum class GenericContentPageId(val id: String) {
    LiveParkingAvailabilityPage("live-parking-availability-page"),
    SecurityWaitTimesPage("security")
}
