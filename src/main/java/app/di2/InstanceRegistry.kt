package app.di2

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools

class InstanceRegistry(private val _koin: Koin) {
    /**
     * Keyed by String and created through KoinPlatformTools.
     */
    private val instances: Map<String, Any> = KoinPlatformTools.safeHashMap()
}
