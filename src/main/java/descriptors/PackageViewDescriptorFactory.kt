/*
 * Defines how a module builds the package view descriptor for a fully qualified package name. It
 * provides a default implementation that creates a LazyPackageViewDescriptorImpl, and a
 * ModuleCapability key typed to this interface.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

interface PackageViewDescriptorFactory {

    fun create(
            module: ModuleDescriptorImpl,
            packageFqName: FqName,
            storageManager: StorageManager
    ): PackageViewDescriptor

    object DefaultFactory : PackageViewDescriptorFactory {
        /**
         * Here the parameter is called fqName, but the interface calls it packageFqName. Named
         * arguments are resolved against the static type, so calls through the interface must use
         * packageFqName.
         */
        override fun create(
                module: ModuleDescriptorImpl,
                fqName: FqName,
                storageManager: StorageManager,
        ): PackageViewDescriptor {
            // Passes all three arguments to LazyPackageViewDescriptorImpl unchanged.
            return LazyPackageViewDescriptorImpl(
                    module,
                    fqName,
                    storageManager,
            )
        }
    }

    companion object {
        /**
         * The string argument names the capability, and the type parameter ties values stored
         * under this key to PackageViewDescriptorFactory.
         */
        val key: ModuleCapability<PackageViewDescriptorFactory> =
            ModuleCapability("PackageViewDescriptorFactory")
    }
}
