/*
 * Holds an integer resource identifier for the beep sound as a compile-time constant.
 */
package app.scan;

public final class BeepRawIds {
    public static final int beepSound = 2131951638;
}
