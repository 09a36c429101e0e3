package descriptors

import Og.K_2
import Og.w_2
import Qg.F_2
import Qg.x_2
import jh.c_2
import app.util.locks.k_2

interface PackageViewDescriptorFactory {

    fun create(
            module: F_2,
            packageFqName: c_2,
            storageManager: k_2
    ): K_2

    object DefaultFactory : PackageViewDescriptorFactory {
        /**
         * Named fqName here but packageFqName in the interface; named-argument calls through the
         * interface type must use packageFqName.
         */
        override fun create(
                module: F_2,
                fqName: c_2,
                storageManager: k_2,
        ): K_2 {
            // Passes all three arguments to x_2 unchanged.
            return x_2(
                    module,
                    fqName,
                    storageManager,
            )
        }
    }

    companion object {
        val key: w_2<PackageViewDescriptorFactory> =
            w_2("PackageViewDescriptorFactory")
    }
}
