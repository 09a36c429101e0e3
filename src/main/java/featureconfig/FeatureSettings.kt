package featureconfig

import feature.FeatureProvider

/**
 * The app's feature provider, and where the latest seen app version is stored.
 */
data class FeatureSettings(
    val provider: FeatureProvider<*>,
    val preferencesName: String = "com.jalsanix.welmevel",
    val latestSeenVersionKey: String = "LATEST_SEEN_VERSION",
)
