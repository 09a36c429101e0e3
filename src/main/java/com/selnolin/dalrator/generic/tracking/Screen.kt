/*
 * Names the screens reported to tracking, pairing each constant with the fixed string key sent for
 * it.
 */
package com.selnolin.dalrator.generic.tracking

enum class Screen(val key: String) {
    VehicleOverviewScreen("vehicle_screen"),
    AddVehicleScreen("add_vehicle_screen"),
    EditVehicleScreen("edit_vehicle_screen"),
    PersonalDetailsScreen("parking_personal_details_screen")
}
