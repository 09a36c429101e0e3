package app.di2

import app.koin.Koin
import app.koin.platform.PlatformTools

class InstanceRegistry(private val _koin: Koin) {
    /**
     * Keyed by String and created through PlatformTools.
     */
    private val instances: Map<String, Any> = PlatformTools.newHashMap()
}
