/*
 * Reports device accessibility settings, system language, login status and vehicle count as user
 * properties to a tracker, driven by the lifecycle it observes. On start it sends the full
 * property set at once. It then launches a coroutine that sends the vehicle count and resends the
 * set on every login-state emission. On stop it sends the set once more. The vehicle count is sent
 * only from onStart, not on later login changes.
 */
package com.selnolin.analytics

import app.accessibility.AccessibilitySettings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selnolin.dalrator.generic.tracking.UserProperty
import com.selnolin.vehicle.FetchVehicles
import com.jalsanix.utility.utils.extensions.launchWithErrorHandler
import configuration.ConfigurationSettingsHelper
import kotlinx.coroutines.flow.collectLatest
import logging.ErrorReporter
import app.user.domain.IsLoggedInUseCase
import app.user.domain.UserStateObserver
import tracking.UserPropertyTracker

class UserPropertyHandler(
    private val tracker: UserPropertyTracker,
    private val configurationSettingsHelper: ConfigurationSettingsHelper,
    private val accessibilityHelper: AccessibilitySettings,
    private val isLoggedIn: IsLoggedInUseCase,
    private val observeLoginState: UserStateObserver,
    private val fetchVehicles: FetchVehicles,
) : DefaultLifecycleObserver {

    /**
     * This first call is synchronous, so the properties are set before any coroutine runs. The
     * vehicle count is sent before collection begins, because collecting suspends for as long as
     * the login-state flow stays active.
     */
    override fun onStart(owner: LifecycleOwner) {
        trackUserProperties()
        owner.lifecycleScope.launchWithErrorHandler(ErrorReporter::e) {
            trackVehicleAmount()
            // collectLatest would cancel an unfinished block when a new value arrives, but this
            // block never suspends, so each emission's update runs to completion.
            observeLoginState.observeUserState().collectLatest {
                trackUserProperties()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        owner.lifecycleScope.launchWithErrorHandler(ErrorReporter::e) { trackUserProperties() }
    }

    private fun trackUserProperties() {
        tracker.setBooleanProperty(UserProperty.HighContrastEnabled, accessibilityHelper.isHighTextContrastEnabled)

        // The value is inverted: animations turned off means reduced motion is on.
        tracker.setBooleanProperty(UserProperty.ReducedMotionEnabled, !accessibilityHelper.areAnimationsEnabled)

        tracker.setBooleanProperty(UserProperty.BoldTextEnabled, accessibilityHelper.isBoldTextEnabled)

        tracker.setFloatProperty(UserProperty.PreferredFontSize, accessibilityHelper.getFontScale())

        tracker.setStringProperty(UserProperty.SystemLanguage, configurationSettingsHelper.getSystemLanguage())

        tracker.setBooleanProperty(UserProperty.ColorBlindModeEnabled, accessibilityHelper.isDaltonizerEnabled)

        tracker.setStringProperty(
            UserProperty.ColorBlindModeType,
            accessibilityHelper.getColorCorrectionMode().toString(),
        )

        tracker.setBooleanProperty(UserProperty.DarkModeEnabled, accessibilityHelper.isDarkModeEnabled)

        tracker.setBooleanProperty(UserProperty.VoiceControl, accessibilityHelper.isTalkBackEnabled)

        tracker.setBooleanProperty(UserProperty.LoginStatus, isLoggedIn.isLoggedIn())
    }

    private suspend fun trackVehicleAmount() {
        // When logged out, the count is sent as 0 without calling fetchVehicles.
        if(!isLoggedIn.isLoggedIn()) {
            tracker.setIntProperty(UserProperty.VehicleAmount, 0)
        } else {
            val vehicles = fetchVehicles()
            tracker.setIntProperty(UserProperty.VehicleAmount, vehicles.size)
        }
    }
}
