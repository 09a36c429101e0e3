package app.di2

import app.koin.Koin
import app.koin.module.Module
import app.koin.platform.PlatformTools
import app.koin.qualifier.Qualifier
import app.koin.qualifier.StringQualifier
import app.koin.qualifier.stringQualifier
import org.koin.core.scope.Scope

class ScopeRegistry(private val _koin: Koin) {
    private val qualifiers: HashSet<Qualifier> = HashSet()
    private val scopes: MutableMap<String, Scope> = PlatformTools.newHashMap()

    /**
     * Created eagerly, so a root scope exists even before any module is loaded.
     */
    val rootScope: Scope = Scope(ROOT_QUALIFIER, "_root_", true, _koin)

    companion object {
        // Companion values are ready before any instance exists, so rootScope can use this.
        val ROOT_QUALIFIER: StringQualifier = stringQualifier("_root_")
    }

    init {
        // The root is registered before modules load; loadModules only adds qualifiers.
        qualifiers.add(rootScope.e())
        scopes[rootScope.c()] = rootScope
    }

    private fun loadModule(module: Module) {
        val definitions = module.scopes
        // A HashSet, so loading the same module twice adds no duplicate qualifiers.
        qualifiers.addAll(definitions)
    }

    fun loadModules(modules: Set<Module>) {
        modules.forEach { loadModule(it) }
    }
}
