/*
 * Models a JVM member signature as either a method or a field; asString renders each to one
 * string, and toString returns that string.
 */
package jvm.metadata

/**
 * Represents a signature of a class member.
 */
sealed class JvmMemberSignature {
    internal abstract fun asString(): String

    data class MethodSignature(
        val name: String,
        val desc: String,
    ) : JvmMemberSignature() {
        /**
         * Joins name and descriptor with no separator, e.g. name foo and desc (I)V give foo(I)V.
         */
        override fun asString(): String =
            name + desc
    }

    class FieldSignature(
        val name: String,
        val desc: String,
    ) : JvmMemberSignature() {
        override fun asString(): String =
            "$name:$desc"

        override fun equals(other: Any?): Boolean = other is FieldSignature && name == other.name && desc == other.desc

        override fun hashCode(): Int = 31 * name.hashCode() + desc.hashCode()
    }

    final override fun toString(): String = asString()
}
