package com.welsanix.sky.grabsdk;

/**
 * A map from characters to their escaped forms.
 *
 */

public interface Escaper {

    /**
     * Returns the escaped form of a given literal string.
     */
    public String escape(String string);

    /**
     * Returns an {@link Appendable} decorator that escapes any appended characters, writing the
     * results to an underlying appendable.
     */
    public Appendable escape(Appendable appendable);
}
