package picker

/**
 * Analytics of the search applied to the flight list.
 */
interface FlightListSearchTracker
