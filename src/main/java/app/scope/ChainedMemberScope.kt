package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScopeKt
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.ScopeUtilsKt
import kotlin.reflect.jvm.internal.impl.utils.SmartList

/**
 * [ChainedMemberScope] is a special scope that delegates
 * method invocations to internally held scopes.
 */
@Suppress("SpellCheckingInspection")
class ChainedMemberScope private constructor(
    private val debugName: String,
    private val scopes: Array<MemberScope>
) : MemberScope {

    /**
     * A union in scope order. LinkedHashSet drops duplicates and keeps the first-seen order.
     */
    override fun getFunctionNames(): Set<Name> {
        val result = LinkedHashSet<Name>()
        for (scope in scopes) result.addAll(scope.getFunctionNames())
        return result
    }

    override fun getVariableNames(): Set<Name> {
        val result = LinkedHashSet<Name>()
        for (scope in scopes) result.addAll(scope.getVariableNames())
        return result
    }

    override fun getClassifierNames(): Set<Name>? {
        return MemberScopeKt.flatMapClassifierNamesOrNull(scopes.asIterable())
    }

    /**
     * Zero scopes gives an empty list. One scope returns its result unwrapped. With more, the
     * results are merged pairwise with ScopeUtilsKt.concat, and a null outcome becomes an empty set.
     */
    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<SimpleFunctionDescriptor> {
        return when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].getContributedFunctions(name, location)
            else -> scopes.fold(null as Collection<SimpleFunctionDescriptor>?) { result, scope ->
                ScopeUtilsKt.concat(result, scope.getContributedFunctions(name, location))
            } ?: emptySet()
        }
    }

    override fun getContributedVariables(
        name: Name,
        location: LookupLocation
    ): Collection<PropertyDescriptor> {
        return when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].getContributedVariables(name, location)
            else -> scopes.fold(null as Collection<PropertyDescriptor>?) { result, scope ->
                ScopeUtilsKt.concat(result, scope.getContributedVariables(name, location))
            } ?: emptySet()
        }
    }

    /**
     * The first match that is not an expect ClassifierDescriptorWithTypeParameters returns at once. Expect matches
     * are held only as a fallback, keeping the earliest, so scope order decides the winner.
     */
    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? {
        var result: ClassifierDescriptor? = null

        scopes.forEach {
            val classifier = it.getContributedClassifier(name, location)
            if (classifier != null) {
                if (classifier is ClassifierDescriptorWithTypeParameters && classifier.isExpect) {
                    if (result == null) result = classifier
                } else return classifier
            }
        }

        return result
    }

    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: Function1<Name, Boolean>
    ): Collection<DeclarationDescriptor> {
        return when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].getContributedDescriptors(kindFilter, nameFilter)
            else -> scopes.fold(null as Collection<DeclarationDescriptor>?) { result, scope ->
                ScopeUtilsKt.concat(result, scope.getContributedDescriptors(kindFilter, nameFilter))
            } ?: emptySet()
        }
    }

    override fun recordLookup(name: Name, location: LookupLocation) {
        for (scope in scopes) scope.recordLookup(name, location)
    }

    override fun toString(): String {
        return debugName
    }

    companion object Factory {
        /**
         * Skips MemberScope.Empty and flattens nested chains, so a chain never contains another chain.
         */
        fun createScope(debugName: String, scopes: Iterable<MemberScope>): MemberScope {
            val list = SmartList<MemberScope>()
            for (scope in scopes) {
                when {
                    scope === MemberScope.Empty.INSTANCE -> continue
                    scope is ChainedMemberScope -> list.addAll(scope.scopes)
                    else -> list.add(scope)
                }
            }

            return createChainedScope(debugName, list)
        }

        /**
         * Zero scopes yields MemberScope.Empty.INSTANCE and one yields that scope itself. Only two or more create a
         * wrapper.
         */
        fun createChainedScope(debugName: String, scopes: List<MemberScope>): MemberScope {
            return when (scopes.size) {
                0 -> MemberScope.Empty.INSTANCE
                1 -> scopes[0]
                else -> ChainedMemberScope(debugName, scopes.toTypedArray())
            }
        }
    }
}
