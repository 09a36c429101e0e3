/*
 * Opens a classpath resource as an InputStream, returning null when the class loader cannot find
 * it.
 */
package resource.loader

import java.io.InputStream
import java.net.URLConnection

class ResourceLoader {
    fun getResourceAsStream(path: String): InputStream? {
        val uc: URLConnection
        val classLoader = ResourceLoader::class.java.classLoader
        // With no class loader for this class, the lookup falls back to the system class loader.
        return if (classLoader == null) {
            ClassLoader.getSystemResourceAsStream(path)
        } else {
            val resource = classLoader.getResource(path)
            if (resource != null) {
                uc = resource.openConnection()
                // Caching is switched off so the connection does not reuse a cached copy of the
                // resource.
                uc.useCaches = false
                uc.getInputStream()
            } else {
                null
            }
        }
    }
}
