package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class MapViewModelFactory(
    private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {
    /**
     * When several subclass creators match, the map's iteration order decides which one wins.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Without an exact match, use the first creator registered for a subclass of the requested class
        val createMethod: Provider<out ViewModel>? =
            creators[modelClass] ?: creators.entries.firstOrNull { entry ->
                modelClass.isAssignableFrom(entry.key)
            }?.value

        // Reached only when there is neither an exact creator nor a subclass creator.
        if (createMethod == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        // Unchecked cast. A creator registered for a subclass still returns an instance assignable
        // to T.
        return createMethod.get() as T
    }
}
