/*
 * Groups three style resource identifiers used by the scanner as compile-time constants.
 */
package app.scan;

public final class ScannerStyleIds {
    public static final int styleOne = 2132019039;
    public static final int styleTwo = 2132019040;
    public static final int styleThree = 2132019041;
}
