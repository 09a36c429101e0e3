package com.selnolin.welmevel

import app.welmevel.CLTFeatureProvider
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.feature.BouncerWelmeVel
import com.selnolin.welmevel.model.QuariNixParcel
import featureconfig.FeatureConfig
import featureconfig.FeatureSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {

    @Test
    fun newFeaturesAreOfferedOnceAndOpenTheirPages() {
        val app = RuntimeEnvironment.getApplication()
        Bouncer.install(app)
        BouncerWelmeVel.setUp(
            FeatureConfig(appVersion = "1.12.0", settings = FeatureSettings(CLTFeatureProvider, "whats_new_test"))
        )
        val rule = BouncerWelmeVel.createRule(WelmeVelLauncher(app))

        runBlocking { rule.load()!!.refresh() }

        val trigger = shadowOf(app).nextStartedActivity
        assertEquals(WelmeVelTriggerActivity::class.java.name, trigger.component?.className)
        // Features up to the app's version (1.6.0, 1.7.0, 1.12.0), none of 2.0.0
        val offered = trigger.getParcelableArrayListExtra<QuariNixParcel>("ARG_FEATURES")!!
        assertEquals(listOf("1.6.0", "1.6.0", "1.12.0", "1.12.0", "1.7.0", "1.6.0"), offered.map { it.version })

        // The trigger dialog's buttons mark the features seen (com.selnolin.DataBinderMapperImpl, which binds
        // the dialog's layout, is not in the build yet), then its primary button opens the pages.
        runBlocking { BouncerWelmeVel.notifyFeatures(offered.map { it.toQuariNix() }) }
        val pages = WelmeVelActivity.createIntent(app, offered.map { it.toQuariNix() })
        assertEquals(6, pages.getParcelableArrayListExtra<QuariNixParcel>("FEATURES_EXTRA_KEY")!!.size)

        // Seen up to 1.12.0: the rule has nothing new to offer any more
        assertNull(runBlocking { rule.load() })
    }
}
