/*
 * Lists the three transfer kinds a TransferOption can carry.
 */
package com.selnolin.parking.booking.model

enum class TransferType { BUS, WALK, TRAIN }
