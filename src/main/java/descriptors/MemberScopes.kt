package descriptors

import Og.b_2
import Qg.z_2
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import app.scope.k_2
import yh.C0_2

fun b_2.memberScope(
    kotlinTypeRefiner: KotlinTypeRefiner,
): k_2 = z_2.a.b(
    this,
    kotlinTypeRefiner,
)

/**
 * Same as the overload above, but also passes typeSubstitution and calls a instead of b.
 */
fun b_2.memberScope(
    typeSubstitution: C0_2,
    kotlinTypeRefiner: KotlinTypeRefiner,
): k_2 = z_2.a.a(
    this,
    typeSubstitution,
    kotlinTypeRefiner,
)
