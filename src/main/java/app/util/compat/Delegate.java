package app.util.compat;

/**
 * What DelegateHolder hands out; NoOpDelegate is the one it holds.
 */
public interface Delegate {
}
