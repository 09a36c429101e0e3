package app.measurement;

/** Class with a single no-op method. */
public final class PlaceholderTwo {
  /**
   * Does nothing; calling it has no effect and returns immediately.
   */
  public static void doNothing() {}
}
