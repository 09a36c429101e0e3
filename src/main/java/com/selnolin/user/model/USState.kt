/*
 * Maps postal codes to full state names in both directions. The constant's name gives the code,
 * longName gives the full name, and fromLongName finds a state from its full name.
 */
package com.selnolin.user.model

/**
 * The 50 US states, in alphabetical order of their names; the constant is the postal code, which
 * is also how the gateway and Cognito store a state.
 */
enum class USState(val longName: String) {
    AL("Alabama"),
    AK("Alaska"),
    AZ("Arizona"),
    AR("Arkansas"),
    CA("California"),
    CO("Colorado"),
    CT("Connecticut"),
    DE("Delaware"),
    FL("Florida"),
    GA("Georgia"),
    HI("Hawaii"),
    ID("Idaho"),
    IL("Illinois"),
    IN("Indiana"),
    IA("Iowa"),
    KS("Kansas"),
    KY("Kentucky"),
    LA("Louisiana"),
    ME("Maine"),
    MD("Maryland"),
    MA("Massachusetts"),
    MI("Michigan"),
    MN("Minnesota"),
    MS("Mississippi"),
    MO("Missouri"),
    MT("Montana"),
    NE("Nebraska"),
    NV("Nevada"),
    NH("New Hampshire"),
    NJ("New Jersey"),
    NM("New Mexico"),
    NY("New York"),
    NC("North Carolina"),
    ND("North Dakota"),
    OH("Ohio"),
    OK("Oklahoma"),
    OR("Oregon"),
    PA("Pennsylvania"),
    RI("Rhode Island"),
    SC("South Carolina"),
    SD("South Dakota"),
    TN("Tennessee"),
    TX("Texas"),
    UT("Utah"),
    VT("Vermont"),
    VA("Virginia"),
    WA("Washington"),
    WV("West Virginia"),
    WI("Wisconsin"),
    WY("Wyoming");

    /**
     * The lookup walks entries in declaration order and returns the first match. Case is ignored
     * but spacing is not: "new york" gives NY, while "NY" or " New York" with a leading space
     * gives null.
     */
    companion object {
        /**
         * The state with this name, ignoring case, or null.
         */
        fun fromLongName(longName: String): USState? =
            entries.firstOrNull { it.longName.equals(longName, ignoreCase = true) }
    }
}
