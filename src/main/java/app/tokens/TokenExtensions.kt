package app.tokens

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.ClassId.Companion as ClassIds
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Pairs the qualified class name and the local-class flag stored at the same index into one class id.
 */
public fun NameResolver.toTokenPair(index: Int): ClassId {
    val kind = getQualifiedClassName(index)
    val text = isLocalClassName(index)
    return ClassIds.fromString(kind, text)
}

/**
 * The name kind is guessed only from the first character of the string at index.
 */
public fun NameResolver.toTokenKind(index: Int): Name {
    val text = getString(index)
    return Name.guessByFirstCharacter(text)
}
