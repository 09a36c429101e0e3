package com.jalsanix.utility.bouncer.scenario.feature

import If.c_2
import If.e
import action.Action
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.feature.domain.FetchNewVersionedFeatures
import creator.ActionCreator
import featureconfig.FeatureConfig
import rule.Rule
import java.io.Serializable

/**
 * This is the actual rule that will check for updated versioned features and send them to the
 * [actionCreator].
 */
class WelmeVelRule<T : Serializable> internal constructor(
    private val actionCreator: ActionCreator<T>
) : Rule<Action> {

    private val fetchFeatures by Bouncer.koin.koin.inject<FetchNewVersionedFeatures<T>>()
    private val config by Bouncer.koin.koin.inject<FeatureConfig<T>>()

    override suspend fun invoke(): Action? {
        // When the config has no app version, the fallback from c_2.a() is used as the current
        // version.
        val currentAppVersion = config.appVersion.e() ?: c_2.a()
        // A null result means there is nothing to report, so the rule yields no action and the
        // action creator is not called.
        val notification = fetchFeatures(currentAppVersion)
            ?: return null

        return actionCreator(notification)
    }
}
