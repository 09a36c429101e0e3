/*
 * Returns a new list of POIs ordered by name.
 */
package app.poi2

import app.poi.model.POI

class PoiSorter {

    /**
     * sortedWith is stable, so POIs with equal names keep their input order.
     */
    fun sortPois(pois: List<POI>): List<POI> = pois.sortedWith(PoiNameComparator())

    internal class PoiNameComparator : Comparator<POI> {

        override fun compare(o1: POI, o2: POI): Int = compareValues(o1.name, o2.name)

    }
}
