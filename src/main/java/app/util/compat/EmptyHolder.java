/*
 * Empty final class with no members; NoOpDelegate's constructor takes one as its parameter.
 */
package app.util.compat;

public final class EmptyHolder {
}
