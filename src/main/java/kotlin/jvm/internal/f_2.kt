package kotlin.jvm.internal

import reflection.DeclarationContainer

internal interface f_2: DeclarationContainer {
    /**
     * Implementers return the Java class; s_2 bases equality on it.
     */
    fun i(): Class<*>
}
