package app.bouncer

import activity.event.NamedEvent
import app.feedback.factory.FeedbackContext
import app.feedback.factory.IncrementCountHolder
import app.feedback.factory.VersionedCountHolder
import scenario.Scenario

/** A parking booking's event with the rule that offers feedback after it. */
typealias ParkingBookingRule = Scenario<NamedEvent, FeedbackContext>

/** A flight bookmark's event with the rule that counts it. */
typealias FlightBookmarkedRule = Scenario<NamedEvent, IncrementCountHolder>

/** A map opening's event with the rule that counts it. */
typealias MapRule = Scenario<NamedEvent, VersionedCountHolder>
