package com.jalsanix.utility.bouncer.scenario.feature

import app.coroutine.loading.Loader
import app.sync.Refresher
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.feature.domain.FetchNewVersionedFeatures
import creator.ActionCreator
import featureconfig.FeatureConfig
import version.AppVersion
import version.toAppVersionOrNull
import java.io.Serializable

/**
 * This is the actual rule that will check for updated versioned features and send them to the
 * [actionCreator].
 */
class WelmeVelRule<T : Serializable> internal constructor(
    private val actionCreator: ActionCreator<T>
) : Loader<Refresher> {

    private val fetchFeatures by Bouncer.koin.koin.inject<FetchNewVersionedFeatures<T>>()
    private val config by Bouncer.koin.koin.inject<FeatureConfig<T>>()

    override suspend fun load(): Refresher? {
        // When the config has no app version, AppVersion.default() is used as the current
        // version.
        val currentAppVersion = config.appVersion.toAppVersionOrNull() ?: AppVersion.default()
        // A null result means there is nothing to report, so the rule yields no action and the
        // action creator is not called.
        val notification = fetchFeatures.fetchNewFeatures(currentAppVersion)
            ?: return null

        return actionCreator(notification)
    }
}
