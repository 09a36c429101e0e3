package functions;

/**
 * Marker interface without members.
 */
public interface Marker {
}
