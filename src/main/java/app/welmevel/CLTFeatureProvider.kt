/*
 * Supplies a fixed catalog of feature entries, each pairing a version string with the icon, title
 * and description resources of a CLTFeature. Each entry is built through QuariNixFactory.create,
 * which wraps the version and the feature in a QuariNix.
 */
package app.welmevel

import com.selnolin.R
import com.selnolin.welmevel.model.CLTFeature
import com.jalsanix.utility.bouncer.scenario.feature.QuariNix
import feature.FeatureProvider

/**
 * Holds no state; all of its data comes from the list literal inside getFeatures.
 */
object CLTFeatureProvider : FeatureProvider<CLTFeature> {

    /**
     * The expression body runs listOf on every invocation, so each call allocates eight new
     * QuariNix and CLTFeature objects rather than returning a cached list. The list keeps
     * declaration order, which is not sorted by version: two 1.6.0 entries come first, then two
     * 1.12.0 entries, then 1.7.0, another 1.6.0 and two 2.0.0 entries. Several entries share a
     * version, so a lookup by version can match more than one entry.
     */
    override fun getFeatures(): List<QuariNix<CLTFeature>> = listOf(
        QuariNixFactory.create(
            version = "1.6.0",
            feature = CLTFeature(
                iconRes = R.drawable.feature_notifier_parking,
                titleRes = R.string.feature_parking_title,
                descriptionRes = R.string.feature_parking_description
            )
        ),
        QuariNixFactory.create(
            version = "1.6.0",
            feature = CLTFeature(
                iconRes = R.drawable.time,
                titleRes = R.string.season_pass_feature_title,
                descriptionRes = R.string.season_pass_feature_description
            )
        ),
        QuariNixFactory.create(
            version = "1.12.0",
            feature = CLTFeature(
                iconRes = R.drawable.ribbon,
                titleRes = R.string.rewards_feature_title,
                descriptionRes = R.string.rewards_feature_description
            )
        ),
        QuariNixFactory.create(
            version = "1.12.0",
            feature = CLTFeature(
                iconRes = R.drawable.luggage,
                titleRes = R.string.luggage_carts_feature_title,
                descriptionRes = R.string.luggage_carts_feature_description
            )
        ),
        QuariNixFactory.create(
            version = "1.7.0",
            feature = CLTFeature(
                iconRes = R.drawable.wheelchair,
                titleRes = R.string.wheelchairs_feature_title,
                descriptionRes = R.string.wheelchairs_feature_description
            )
        ),
        QuariNixFactory.create(
            version = "1.6.0",
            feature = CLTFeature(
                iconRes = R.drawable.parking_passes,
                titleRes = R.string.parking_passes_feature_title,
                descriptionRes = R.string.parking_passes_feature_description
            )
        ),
        QuariNixFactory.create(
            version = "2.0.0",
            feature = CLTFeature(
                iconRes = R.drawable.heart,
                titleRes = R.string.damage_support_feature_title,
                descriptionRes = R.string.damage_support_feature_description
            )
        ),
        QuariNixFactory.create(
            version = "2.0.0",
            feature = CLTFeature(
                iconRes = R.drawable.traffic_lights,
                titleRes = R.string.suv_detection_feature_title,
                descriptionRes = R.string.suv_detection_feature_description
            )
        )
    )
}
