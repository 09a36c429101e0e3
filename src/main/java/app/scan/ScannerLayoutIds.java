/*
 * Groups two layout resource identifiers used by the scanner as compile-time constants.
 */
package app.scan;

public final class ScannerLayoutIds {
    public static final int layoutOne = 2131558903;
    public static final int layoutTwo = 2131558904;
}
