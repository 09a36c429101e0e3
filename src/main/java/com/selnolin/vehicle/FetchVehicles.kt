package com.selnolin.vehicle

import app.vehicle.data.VehicleRepository

import vehicle.Vehicle

/**
 * Interactor to load vehicles from the repository, sorted by name.
 */
class FetchVehicles(private val repository: VehicleRepository) {

    suspend operator fun invoke(): List<Vehicle> {
        // sortedWith is stable, so names that match after lowercasing keep the repository's order.
        return repository.getVehicles().sortedWith(VehicleNameComparator())
    }
}
