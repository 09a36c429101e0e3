/*
 * Registers a set of feature-handling dependencies in the Bouncer Koin container and hands out
 * rules that use them. setUp stores the config once and loads a module whose singles (config,
 * settings, repository) and factories (fetcher, checker, source, cache, loader, debug view model)
 * resolve each other through the Koin scope. setUp must run before createRule, which checks the
 * stored config. notifyFeatures passes a list of versioned features to a FeatureChecker that is
 * injected lazily on first use.
 */
package com.jalsanix.utility.bouncer.scenario.feature

import app.coroutine.loading.Loader
import app.sync.Refresher
import android.content.Context
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.feature.debugging.WelmeVelDebugViewModel
import com.jalsanix.utility.bouncer.scenario.feature.domain.FetchNewVersionedFeatures
import creator.ActionCreator
import featureconfig.FeatureConfig
import featureconfig.FeatureSettings
import loading.FeatureLoader
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import repository.FeatureRepository
import storage.LocalFeatureRepository
import usecases.FeatureCache
import usecases.FeatureChecker
import usecases.FeatureSource
import java.io.Serializable

object BouncerWelmeVel {

    /**
     * Non-null once setUp has run; it is the only guard against a second setUp and against
     * createRule before setUp.
     */
    private var savedConfig: FeatureConfig<*>? = null
    /**
     * The Koin inject delegate is lazy, so the FeatureChecker is resolved on the first
     * notifyFeatures call, not when this object is first accessed.
     */
    private val notifier by Bouncer.koin.koin.inject<FeatureChecker>()

    suspend fun notifyFeatures(versionedFeatures: List<QuariNix<*>>) {
        notifier(versionedFeatures)
    }

    /**
     * This sets up the Bouncer with the needed configuration.
     *
     * This needs to be called before the `createRule` function.
     * It will install a koin module with all the needed functions and classes.
     */
    fun <T : Serializable> setUp(config: FeatureConfig<T>) {
        // A second call throws IllegalStateException, so the module is never declared twice.
        if (savedConfig != null) error("VersionCheck was already set up.")
        savedConfig = config

        Bouncer.koin.modules(module { declareModule(config, this) })
    }

    private fun declareModule(config: FeatureConfig<*>, module: Module) {
        module.apply {
            // The single definitions produce one shared instance per container, while the factory
            // definitions below build a new instance on every lookup.
            single<FeatureConfig<*>> { provideConfig(config) }
            single<FeatureSettings> { provideSettings(config) }
            single<FeatureRepository<*>> { provideRepository(this) }
            factory<FetchNewVersionedFeatures<*>> { provideFetchFeatures(this) }
            factory<FeatureChecker> { provideFeatureChecker(this) }
            factory<FeatureSource<*>> { provideFeatureSource(this) }
            factory<FeatureCache<*>> { provideFeatureCache(this) }
            factory<FeatureLoader> { provideFeatureLoader(this) }
            factory<WelmeVelDebugViewModel> { provideDebugViewModel(this) }
        }
    }

    private fun provideConfig(config: FeatureConfig<*>): FeatureConfig<*> {
        return config
    }

    private fun provideSettings(config: FeatureConfig<*>): FeatureSettings {
        return config.settings
    }

    private fun provideRepository(scope: Scope): FeatureRepository<*> {
        // The element type is fixed to Serializable whatever T was passed to setUp, and the
        // Context must already be declared in the container.
        return LocalFeatureRepository<Serializable>(
            scope.get<Context>(),
            scope.get<FeatureSettings>()
        )
    }

    private fun provideFetchFeatures(scope: Scope): FetchNewVersionedFeatures<*> {
        return FetchNewVersionedFeatures<Serializable>(scope.get())
    }

    private fun provideFeatureChecker(scope: Scope): FeatureChecker {
        return FeatureChecker(scope.get())
    }

    private fun provideFeatureSource(scope: Scope): FeatureSource<*> {
        return FeatureSource<Serializable>(scope.get())
    }

    private fun provideFeatureCache(scope: Scope): FeatureCache<*> {
        return FeatureCache<Serializable>(scope.get())
    }

    private fun provideFeatureLoader(scope: Scope): FeatureLoader {
        return FeatureLoader(scope.get())
    }

    private fun provideDebugViewModel(scope: Scope): WelmeVelDebugViewModel {
        // The three arguments are resolved by their parameter types from this same module.
        return WelmeVelDebugViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

    /**
     * This creates a new [Loader] rule that is bound and configured for use.
     *
     * The rule will call your action creator with the feature data if your feature has been updated.
     */
    fun <F : Serializable> createRule(actionCreator: ActionCreator<F>): Loader<Refresher> {
        // Throws IllegalStateException when setUp has not run yet.
        savedConfig ?: error("WelmeVel is not setup yet!")
        return WelmeVelRule(actionCreator)
    }
}
