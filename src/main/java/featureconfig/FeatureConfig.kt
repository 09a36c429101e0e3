package featureconfig

import java.io.Serializable

/**
 * What's new: the app's current version and the feature settings (where the versioned features
 * come from and where the latest seen version is kept).
 */
data class FeatureConfig<T : Serializable>(
    val appVersion: String?,
    val settings: FeatureSettings,
)
