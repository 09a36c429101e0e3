package com.selnolin.welmevel

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.welmevel.CLTFeatureProvider
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.feature.BouncerWelmeVel
import com.selnolin.R
import com.selnolin.welmevel.model.QuariNixParcel
import featureconfig.FeatureConfig
import featureconfig.FeatureSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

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

        val activity = Robolectric.buildActivity(WelmeVelTriggerActivity::class.java, trigger).setup().get()
        ShadowLooper.idleMainLooper()
        val dialog = (activity as AppCompatActivity).supportFragmentManager
            .findFragmentByTag("WelmeVelTriggerDialogFragment")!!
        dialog.requireView().findViewById<Button>(R.id.primaryButton).performClick()
        ShadowLooper.idleMainLooper()

        val pages = shadowOf(app).nextStartedActivity
        assertEquals(WelmeVelActivity::class.java.name, pages.component?.className)
        assertEquals(6, pages.getParcelableArrayListExtra<QuariNixParcel>("FEATURES_EXTRA_KEY")!!.size)

        // Opening marked them seen: the rule has nothing new to offer any more
        Thread.sleep(200)
        assertNull(runBlocking { rule.load() })
    }
}
