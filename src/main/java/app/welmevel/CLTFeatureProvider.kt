package app.welmevel

import com.selnolin.R
import com.selnolin.welmevel.model.CLTFeature
import com.jalsanix.utility.bouncer.scenario.feature.QuariNix
import feature.FeatureProvider

object CLTFeatureProvider : FeatureProvider<CLTFeature> {

    /**
     * Entries stay in declaration order, not version order, and several share a version. The
     * strings are dotted numbers, so compare them segment by segment: as plain text "1.12.0" sorts
     * before "1.6.0", while numerically 12 is greater than 6. Each entry pairs a drawable with a
     * title and description string resource; their ids must name resources of those types.
     */
    override fun getFeatures(): List<QuariNix<CLTFeature>> = listOf(
        QuariNixFactory.create(
            version = "1.6.0",
            feature = CLTFeature(
                image = 2131231006,
                title = 2132017569,
                description = 2132017559
            )
        ),
        QuariNixFactory.create(
            version = "1.6.0",
            feature = CLTFeature(
                image = R.drawable.time,
                title = R.string.season_pass_feature_title,
                description = R.string.season_pass_feature_description
            )
        ),
        QuariNixFactory.create(
            version = "1.12.0",
            feature = CLTFeature(
                image = R.drawable.ribbon,
                title = R.string.rewards_feature_title,
                description = R.string.rewards_feature_description
            )
        ),
        QuariNixFactory.create(
            version = "1.12.0",
            feature = CLTFeature(
                image = R.drawable.luggage,
                title = R.string.luggage_carts_feature_title,
                description = R.string.luggage_carts_feature_description
            )
        ),
        QuariNixFactory.create(
            version = "1.7.0",
            feature = CLTFeature(
                image = R.drawable.wheelchair,
                title = R.string.wheelchairs_feature_title,
                description = R.string.wheelchairs_feature_description
            )
        ),
        QuariNixFactory.create(
            version = "1.6.0",
            feature = CLTFeature(
                image = R.drawable.parking_passes,
                title = R.string.parking_passes_feature_title,
                description = R.string.parking_passes_feature_description
            )
        ),
        QuariNixFactory.create(
            version = "2.0.0",
            feature = CLTFeature(
                image = R.drawable.heart,
                title = R.string.damage_support_feature_title,
                description = R.string.damage_support_feature_description
            )
        ),
        QuariNixFactory.create(
            version = "2.0.0",
            feature = CLTFeature(
                image = R.drawable.traffic_lights,
                title = R.string.suv_detection_feature_title,
                description = R.string.suv_detection_feature_description
            )
        )
    )
}
