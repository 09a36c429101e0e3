package app.poi2

import app.poi.model.Poi

class PoiSorter {

    /**
     * The sort is stable, so entries with equal names keep their input order.
     */
    fun sortPois(pois: List<Poi>): List<Poi> = pois.sortedWith(PoiNameComparator())

    internal class PoiNameComparator : Comparator<Poi> {

        // Orders by name through compareValues, which places null names before non-null ones.
        override fun compare(o1: Poi, o2: Poi): Int = compareValues(o1.name, o2.name)

    }
}
