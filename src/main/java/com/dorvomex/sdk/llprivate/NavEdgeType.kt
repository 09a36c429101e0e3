/*
 * Eight ways of travelling an edge, from walking on the ground to passing a security checkpoint.
 */
package com.dorvomex.sdk.llprivate

/**
 * How an edge of the navigation graph is travelled. The nav file names a type by its constant
 * name; any name containing "shuttle" is a Bus.
 */
enum class NavEdgeType {
    Ground,
    Train,
    Stairs,
    Elevator,
    Escalator,
    Ramp,
    Bus,
    SecurityCheckpoint
}
