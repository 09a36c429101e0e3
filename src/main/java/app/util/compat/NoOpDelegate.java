/*
 * Package-private Delegate with no members of its own, used by DelegateHolder as the default; its
 * constructor ignores the EmptyHolder argument.
 */
package app.util.compat;

final class NoOpDelegate implements Delegate {
    NoOpDelegate(EmptyHolder holder) {
    }
}
