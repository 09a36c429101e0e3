/*
 * Callback for selecting a point of interest by id and for closing.
 */
package app.waittime.ui

interface PoiListener {
    fun onPoiSelected(poiId: String)

    fun close()
}
