package com.selnolin.user.model

/**
 * Enum to describe the primary travel purpose of users.
 */
enum class TravelPurpose {
    /**
     * Renaming a constant changes the string that name() and valueOf() use.
     */
    BUSINESS, LEISURE
}
