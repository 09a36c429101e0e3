/*
 * Builds a root scope with the "_root_" qualifier and id when constructed, then collects the scope
 * qualifiers of each loaded module into a set that already holds the root qualifier.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.di2

import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier._q
import org.koin.mp.KoinPlatformTools
import org.koin.core.scope.Scope

class ScopeRegistry(private val _koin: Koin) {
    private val qualifiers: HashSet<Qualifier> = HashSet()
    private val scopes: MutableMap<String, Scope> = KoinPlatformTools.safeHashMap()

    val rootScope: Scope = Scope(ROOT_QUALIFIER, "_root_", true, _koin)

    companion object {
        val ROOT_QUALIFIER: StringQualifier = _q("_root_")
    }

    /**
     * The root is registered before any module loads, so its qualifier and id are present from
     * construction on.
     */
    init {
        qualifiers.add(rootScope.scopeQualifier)
        scopes[rootScope.id] = rootScope
    }

    private fun loadModule(module: Module) {
        val definitions = module.scopes
        // The set is a HashSet, so qualifiers already present are not added twice.
        qualifiers.addAll(definitions)
    }

    fun loadModules(modules: Set<Module>) {
        modules.forEach { loadModule(it) }
    }
}
