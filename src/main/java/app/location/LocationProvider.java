/*
 * Single-method contract for supplying a LocationDefaults value to callers.
 */
package app.location;

public interface LocationProvider {

  LocationDefaults getLocation();
}
