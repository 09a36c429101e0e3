/*
 * Loads live parking availability from the remote service and joins each lot with its stored
 * parking info from the Contentful vault, then has the mapper assemble the result.
 */
package com.selnolin.cltdata.parking.liveavailability

import app.contentful.ContentfulVault
import app.parking.availability.ParkingAvailabilityContentModel
import app.parking.live.LorveRio
import app.parking.live.ParkingLiveMapper
import com.selnolin.cltdata.contentful.model.ParkingInfoResponse
import com.selnolin.parking.liveavailability.LiveAvailabilityRepository
import parking.availability.LiveParkingAvailability

internal class RemoteLiveParkingAvailabilityRepository(
    private val mapper: ParkingLiveMapper,
    private val service: LorveRio,
    private val vault: ContentfulVault
) : LiveAvailabilityRepository {

    /**
     * Queries the vault for the ParkingInfoResponse with this id and takes the first match;
     * fetchAvailability runs this once for every lot.
     */
    private fun findParkingInfo(parkingId: String): ParkingAvailabilityContentModel {
        val parkingInfoResponse = vault.fetch(ParkingInfoResponse::class.java)
            .where("id = ?", parkingId)
            .first()

        return mapper.toContentModel(parkingInfoResponse)
    }

    /**
     * Throws IllegalStateException when the response data is null or buildAvailability returns
     * null; otherwise returns the mapped availability.
     */
    override suspend fun fetchAvailability(): LiveParkingAvailability {
        val contentfulAvailability = service.fetchAvailability()
            .data
        contentfulAvailability?.let { availability ->
            val parkingLots = availability.items.map { liveParking ->
                mapper.buildLiveLot(liveParking, findParkingInfo(liveParking.id))
            }
            mapper.buildAvailability(
                availability,
                parkingLots
            )?.let { availability ->
                return availability
            }
        }
        error("No parking availability found")
    }
}
