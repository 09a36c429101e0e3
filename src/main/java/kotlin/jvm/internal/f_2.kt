/*
 * Declaration container that can also return its backing Java Class through i().
 */
package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

internal interface f_2: KDeclarationContainer {
    fun i(): Class<*>
}
