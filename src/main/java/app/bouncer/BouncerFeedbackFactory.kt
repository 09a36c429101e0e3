/*
 * Builds the bouncer Scenario objects, each pairing a trigger event with rules taken from injected
 * providers or module factories. Three scenarios fire on NamedEvent values made by the
 * create*Event methods. BouncerSetup emits events through those same methods, so each scenario and
 * its event share one name string.
 */
package app.bouncer

import javax.inject.Provider

import activity.event.ActivityStoppedEvent
import activity.event.NamedEvent
import app.feedback.factory.ChainedCountFeedback
import app.feedback.factory.ChainedCountProvider
import app.sync.Refresher
import app.versioncheck.VersionCheckModule
import com.selnolin.welmevel.model.CLTFeature
import com.selnolin.feedback.bouncher.FeedbackBookingRule
import com.selnolin.feedback.bouncher.FeedbackBookmarkedCheckRule
import com.selnolin.feedback.bouncher.FeedbackMapCheckRule
import com.jalsanix.utility.bouncer.scenario.feature.BouncerWelmeVel
import scenario.Scenario
import creator.ActionCreator

class BouncerFeedbackFactory(
    private val welmeVelActionCreator: ActionCreator<CLTFeature>,
    private val feedbackBookingRuleProvider: Provider<FeedbackBookingRule>,
    private val flightBookmarkedRuleProvider: Provider<ChainedCountFeedback>,
    private val feedbackBookmarkedCheckRuleProvider: Provider<FeedbackBookmarkedCheckRule>,
    private val feedbackMapRuleProvider: Provider<ChainedCountProvider>,
    private val feedbackMapCheckRuleProvider: Provider<FeedbackMapCheckRule>,
) {

    companion object

    /**
     * Returns a Scenario, not an event. On ActivityStoppedEvent it runs the version check rule,
     * the BouncerWelmeVel rule built from the held action creator, and the bookmarked and map
     * check rules from their providers.
     */
    fun createWelmeVelEvent(): Scenario<ActivityStoppedEvent, Refresher> =
        Scenario(
            event = ActivityStoppedEvent,
            VersionCheckModule.createRule(),
            BouncerWelmeVel.createRule(welmeVelActionCreator),
            feedbackBookmarkedCheckRuleProvider.get(),
            feedbackMapCheckRuleProvider.get(),
        )

    /**
     * Each call builds a new NamedEvent, and only this name string links it to the parking booking
     * scenario.
     */
    fun createParkingBookingEvent(): NamedEvent = NamedEvent("NAME_EVENT_PARKING_BOOKING")
    fun createParkingBookingRule(): ParkingBookingRule =
        Scenario(createParkingBookingEvent(), feedbackBookingRuleProvider.get())

    fun createFlightBookmarkedEvent(): NamedEvent =
        NamedEvent("NAME_EVENT_FLIGHT_BOOKMARKED")

    fun createFlightBookmarkedRule(): FlightBookmarkedRule =
        Scenario(createFlightBookmarkedEvent(), flightBookmarkedRuleProvider.get())

    fun createMapEvent(): NamedEvent = NamedEvent("NAME_EVENT_MAP")
    fun createMapRule(): MapRule = Scenario(createMapEvent(), feedbackMapRuleProvider.get())
}
