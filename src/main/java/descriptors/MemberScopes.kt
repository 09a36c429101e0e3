/*
 * Adds two ClassDescriptor.memberScope extensions that forward to helpers on the module-aware
 * class descriptor companion, imported under an alias. The backticked names carry the
 * `$descriptors` suffix that Kotlin gives internal members.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor.Companion as ModuleAwareClassDescriptors
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution

/**
 * Asks for the unsubstituted member scope, refined with the given KotlinTypeRefiner, and returns
 * the helper's result as is.
 */
fun ClassDescriptor.memberScope(
    kotlinTypeRefiner: KotlinTypeRefiner,
): MemberScope = ModuleAwareClassDescriptors.`getRefinedUnsubstitutedMemberScopeIfPossible$descriptors`(
    this,
    kotlinTypeRefiner,
)

/**
 * Same as the overload above, but also passes typeSubstitution and asks for the substituted
 * member scope.
 */
fun ClassDescriptor.memberScope(
    typeSubstitution: TypeSubstitution,
    kotlinTypeRefiner: KotlinTypeRefiner,
): MemberScope = ModuleAwareClassDescriptors.`getRefinedMemberScopeIfPossible$descriptors`(
    this,
    typeSubstitution,
    kotlinTypeRefiner,
)
