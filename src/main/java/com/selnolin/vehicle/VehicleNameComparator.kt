/*
 * Orders vehicles by name ignoring case, by lowercasing both names before comparing them.
 */
package com.selnolin.vehicle

import vehicle.Vehicle

class VehicleNameComparator : Comparator<Vehicle> {
    override fun compare(o1: Vehicle, o2: Vehicle): Int {
        return compareValues(
            o1.name.lowercase(),
            o2.name.lowercase()
        )
    }
}
