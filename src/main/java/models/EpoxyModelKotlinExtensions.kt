/*
 * Two inline model-builder functions for use inside Epoxy model-building blocks.
 */
package models

import com.airbnb.epoxy.ModelCollector
import res.LiveAvailabilityFilterBindingModelBuilder
import res.LiveParkingAvailabilityBindingModel
import res.LiveParkingAvailabilityBindingModelBuilder
import res.LiveParkingTypeItemModel

/**
 * Epoxy's Kotlin builders for the live parking availability models: each call makes the model,
 * lets the block set it up and adds it to the collector.
 */
inline fun ModelCollector.parkingAvailabilityItem(modelInitializer: LiveParkingAvailabilityBindingModelBuilder.() -> Unit) {
    // The block runs before add, so anything it sets, such as the id, is in place when the model
    // is collected.
    add(LiveParkingAvailabilityBindingModel().apply { modelInitializer() })
}

inline fun ModelCollector.liveParkingFilterItem(modelInitializer: LiveAvailabilityFilterBindingModelBuilder.() -> Unit) {
    // A LiveParkingTypeItemModel is created, but the block only sees the
    // LiveAvailabilityFilterBindingModelBuilder setters.
    add(LiveParkingTypeItemModel().apply { modelInitializer() })
}
