/*
 * Declares a final class with no fields, constructors or methods.
 */
package text.linebreak;

public final class Placeholder {
}
