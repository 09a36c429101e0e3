/*
 * Empty open class, visible only within its module, that can be subclassed.
 */
package mathutil

internal open class MathBase
