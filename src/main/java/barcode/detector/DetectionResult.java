/*
 * Pairs the searched bit matrix, which is a rotated copy when detect's first pass found nothing,
 * with the list of corner-point arrays found in it; both are kept exactly as given.
 */
package barcode.detector;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import java.util.List;

public final class DetectionResult {

    private final BitMatrix matrix;
    private final List<ResultPoint[]> points;

    public DetectionResult(BitMatrix matrix, List<ResultPoint[]> points) {
        this.matrix = matrix;
        this.points = points;
    }

    public BitMatrix getMatrix() {
        return matrix;
    }

    public List<ResultPoint[]> getPoints() {
        return points;
    }
}
