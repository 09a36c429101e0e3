package com.selnolin.parking.liveavailability.model

/**
 * Filter choices for the live-availability list; getFilterTitleRes gives each constant its title
 * string.
 */
enum class LiveAvailabilityFilterType {
    All,
    Valet,
    Deck,
}
