/*
 * Wires the bouncer into the application once, then lets callers fire its named feedback events.
 * initialize configures the version check and BouncerWelmeVel modules, registers the four
 * scenarios from BouncerFeedbackFactory and installs Bouncer. The register methods emit the events
 * those scenarios listen for.
 */
package app.bouncer

import android.app.Application
import app.versioncheck.VersionCheckModule
import com.selnolin.welmevel.model.CLTFeature
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.feature.BouncerWelmeVel
import feedback.FeedbackAnalytics
import featureconfig.FeatureConfig
import versioncheck.VersionCheckConfiguration

class BouncerSetup(
    private val versionCheckConfiguration: VersionCheckConfiguration,
    private val welmeVelConfiguration: FeatureConfig<CLTFeature>,
    private val feedbackFactory: BouncerFeedbackFactory,
    private val tracker: FeedbackAnalytics,
) {

    fun initialize(application: Application) {
        // Both modules are configured before the factory calls their createRule methods while
        // building the scenarios below.
        VersionCheckModule.setup(versionCheckConfiguration)
        BouncerWelmeVel.setUp(welmeVelConfiguration)

        Bouncer.addScenarios(
            feedbackFactory.createParkingBookingRule(),
            feedbackFactory.createFlightBookmarkedRule(),
            feedbackFactory.createMapRule(),
            feedbackFactory.createWelmeVelEvent(),
        )
        Bouncer.install(application)
    }

    fun registerFlightBookmarkedEvent() {
        Bouncer.tryEmitEvent(feedbackFactory.createFlightBookmarkedEvent())
    }

    fun registerMapEvent() {
        Bouncer.tryEmitEvent(feedbackFactory.createMapEvent())
    }

    fun registerBookingEvent() {
        Bouncer.tryEmitEvent(feedbackFactory.createParkingBookingEvent())
        // Only the booking event is also reported to analytics, after the emit attempt.
        tracker.trackParking()
    }
}
