/*
 * Groups four color resource identifiers used by the scanner screens as compile-time constants.
 */
package app.scan;

public final class ScannerColorIds {
    public static final int colorOne = 2131100715;
    public static final int colorTwo = 2131100716;
    public static final int colorThree = 2131100719;
    public static final int colorFour = 2131100720;
}
