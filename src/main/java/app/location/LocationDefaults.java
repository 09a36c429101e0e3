/*
 * Marker interface whose nested EmptyLocation offers one shared instance, INSTANCE.
 */
package app.location;

public interface LocationDefaults {

  final class EmptyLocation implements LocationDefaults {

    public static final EmptyLocation INSTANCE = new EmptyLocation();

    private EmptyLocation() {
    }
  }
}
