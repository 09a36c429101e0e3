/*
 * Returns the largest of its double arguments, scanning from the first; with no arguments it
 * returns 0.0.
 */
package similarity;

final class MathUtil {
    MathUtil() {
    }

    static double max(double... values) {
        if (values.length == 0) {
            return 0.0d;
        }
        double largest = values[0];
        for (double value : values) {
            if (value > largest) {
                largest = value;
            }
        }
        return largest;
    }
}
