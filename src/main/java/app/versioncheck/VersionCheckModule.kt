/*
 * Holds the version check configuration and builds the check rule from it. setup must run exactly
 * once and before createRule, because createRule throws while no configuration is stored. setup
 * stores the configuration and loads Koin definitions into Bouncer's Koin context. Those
 * definitions let the configuration, its images and texts, a ConfigInfoSource-backed InfoSource
 * and a new CheckVersionSupport for each lookup be resolved.
 */
package app.versioncheck

import configsource.ConfigInfoSource
import info.InfoSource
import org.koin.dsl.module
import app.coroutine.loading.Loader
import app.sync.Refresher
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.versioncheck.VersionCheckRule
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.CheckVersionSupport
import com.jalsanix.utility.bouncer.scenario.versioncheck.view.AppUpdatePreferredAction
import com.jalsanix.utility.bouncer.scenario.versioncheck.view.AppUpdateRequiredAction
import com.jalsanix.utility.bouncer.scenario.versioncheck.view.OSUpdateRequiredAction
import versioncheck.VersionCheckConfiguration
import versioncheck.VersionCheckImages
import versioncheck.VersionCheckTexts

object VersionCheckModule {

    /**
     * Stays null until setup runs. This null check is the only state that createRule and setup
     * share.
     */
    private var config: VersionCheckConfiguration? = null

    fun createRule(
        updateOsRequiredAction: Refresher = OSUpdateRequiredAction(),
        updateAppRequiredAction: Refresher = AppUpdateRequiredAction(),
        updateAppPreferredAction: Refresher = AppUpdatePreferredAction()
    ): Loader<Refresher> =
        if (config == null) {
            // error throws IllegalStateException, so calling createRule before setup fails at
            // once.
            error("VersionCheck is not setup yet!")
        } else {
            VersionCheckRule(
                updateOsRequiredAction,
                updateAppRequiredAction,
                updateAppPreferredAction
            )
        }

    fun setup(config: VersionCheckConfiguration) {
        // A second setup throws before anything is stored, which leaves the first configuration
        // and modules in place.
        if (this.config != null) error("VersionCheck was already set up.")
        this.config = config
        Bouncer.koinContext.loadKoinModules(
            module {
                single<VersionCheckConfiguration> { config }
                single<VersionCheckImages> { config.images }
                single<VersionCheckTexts> {
                    config.textProvider
                }
                single<InfoSource> { ConfigInfoSource(get()) }
                // factory creates a new CheckVersionSupport on each resolution, unlike the singles
                // above.
                factory<CheckVersionSupport> { CheckVersionSupport(get()) }
            }
        )
    }
}
