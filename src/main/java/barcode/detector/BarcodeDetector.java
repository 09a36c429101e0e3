package barcode.detector;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Scans a binarized matrix for start- and stop-pattern corners. Each row it finds becomes an
 * 8-slot array arranged by LEFT_ROW_ORDER and RIGHT_ROW_ORDER.
 */
public final class BarcodeDetector {
    /**
     * These are run-length ratios, and the first run is a set run. The start pattern spans 17
     * modules in 8 runs; the stop pattern spans 18 modules in 9 runs.
     */
    private static final int[] START_PATTERN = { 0x8, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x3};
    private static final int[] STOP_PATTERN = { 0x7, 0x1, 0x1, 0x3, 0x1, 0x1, 0x1, 0x2, 0x1};
    /**
     * findPatternEnds returns top-start, top-end, bottom-start, bottom-end. The start pattern goes
     * to slots 0, 4, 1, 5 and the stop pattern to slots 6, 2, 7, 3.
     */
    private static final int[] LEFT_ROW_ORDER = { 0, 4, 1, 5 };
    private static final int[] RIGHT_ROW_ORDER = { 6, 2, 7, 3 };
    /**
     * The average deviation is measured per pixel. A single run may be off by at most 0.8 of a
     * module width.
     */
    private static final float MAX_AVERAGE_VARIANCE = 0.42F;
    private static final float MAX_INDIVIDUAL_VARIANCE = 0.8F;
    /**
     * To extend a pattern, both ends must stay within 4 pixels of the previous matching row. Up to
     * 26 missed rows in a row are tolerated before tracking stops.
     */
    private static final int MAX_VARIANCE = 5;
    private static final int MAX_RANGE = 25;
    /**
     * A pattern must span at least 10 rows from top to bottom to be kept. Searches probe every 5th
     * row.
     */
    private static final int MIN_SKIPPED_ROWS = 10;
    private static final int ROW_STEP = 5;

    /**
     * Detects the barcode in the image.
     *
     * @param image      bit matrix representation of the image
     * @param hints      optional hints to detector
     * @param tryHarder  keep looking for further barcodes after the first one was found
     * @return {@link DetectionResult}
     * @throws NotFoundException if the bit matrix of the image cannot be created
     */
    public static DetectionResult detect(BinaryBitmap image, Map<DecodeHintType,?> hints, boolean tryHarder) throws NotFoundException {
        BitMatrix matrix = image.getBlackMatrix();

        // Try to find at least one start/end pattern on some row...
        List<ResultPoint[]> rows = findPatternRows(tryHarder, matrix);

        // The search is repeated only when no row was found at all. The result's points refer to
        // whichever matrix they were found in.
        if (rows.isEmpty()) {
            // ...not at all? Then try again on a transformed copy
            matrix = matrix.clone();
            matrix.rotate180();
            rows = findPatternRows(tryHarder, matrix);
        }
        return new DetectionResult(matrix, rows);
    }

    /**
     * source needs rowOrder.length entries, and destination must be large enough for the largest
     * index.
     */
    private static void placePoints(ResultPoint[] destination, ResultPoint[] source, int[] rowOrder) {
        for (int i = 0; i < rowOrder.length; ++i) {
            destination[rowOrder[i]] = source[i];
        }
    }

    /**
     * @param tryHarder  keep looking for further barcodes after the first one was found
     * @param matrix     bit matrix representation of the image
     * @return The found pattern rows
     */
    private static List<ResultPoint[]> findPatternRows(boolean tryHarder, BitMatrix matrix) {
        // Without tryHarder, at most one row is returned. A pass that finds nothing ends the
        // search unless the pass before it found a pattern.
        List<ResultPoint[]> rows = new ArrayList<>();

        int y = 0;
        int startX = 0;
        boolean foundInRow = false;

        while (y < matrix.getHeight()) {
            ResultPoint[] zxingRow = findRowPatterns(matrix, y, startX);

            if (zxingRow[0] != null || zxingRow[3] != null) {
                // Found start or end pattern -> add row to the list
                rows.add(zxingRow);

                if (!tryHarder) {
                    // Only the first result is wanted
                    break;
                }
                foundInRow = true;

                // Continue after the pattern just found
                if (zxingRow[2] != null) {
                    // [2] is null only when no stop pattern was found. In that case [0] was set,
                    // so [4] from the start pattern is set too.
                    startX = (int) zxingRow[2].getX();
                    y = (int) zxingRow[2].getY();
                } else {
                    startX = (int) zxingRow[4].getX();
                    y = (int) zxingRow[4].getY();
                }
            } else if (foundInRow) {
                // Row without pattern, but found pattern on previous row
                for (ResultPoint[] previousRow : rows) {
                    // [1] and [3] hold the bottom rows of the start and stop patterns. The next
                    // pass starts 5 rows below the lowest of these over all rows found.
                    final ResultPoint last = previousRow[1];
                    if (last != null) {
                        y = (int) Math.max(y, last.getY());
                    }

                    final ResultPoint first = previousRow[3];
                    if (first != null) {
                        y = Math.max(y, (int) first.getY());
                    }
                }

                // Continue a few rows below the lowest pattern found so far
                y += ROW_STEP;
                foundInRow = false;
                startX = 0;
            } else {
                // No pattern at all -> stop searching
                break;
            }
        }
        return rows;
    }

    /**
     * Finds barcode start or end pattern from the specified row.
     *
     * @param matrix         bit matrix representation of the image
     * @param row            row index where to scan
     * @param start          horizontal starting index
     * @param end            horizontal ending index
     * @param rowPattern     module patterns, expressed as integer length ratios (4 = 4 x bar width)
     * @param patternCounter scratch array for the run lengths of the pattern
     *
     * @return {@code int[] startCorner, endCorner} or {@code null} if not found
     */
    private static int[] scanForPattern(BitMatrix matrix, int start, int row, int end, int[] rowPattern, int[] patternCounter) {
        // start is the first column, row is the row scanned, end is the exclusive end column.
        // Returns {first column, first column past the pattern} when a match ends inside the row,
        // or {first column, end - 1} when it runs to the end of the row.
        final int[] counters;
        counters = patternCounter;
        Arrays.fill(counters, 0, counters.length, 0);

        { // Go left over at most three set pixels
            int left = start;

            // Backs up at most 3 columns while pixels are set, so a scan that starts inside a bar
            // still catches the bar's left edge.
            int leftBound = 3;
            while (matrix.get(left, row) && left > 0) {
                if (leftBound-- == 0) {
                    break;
                }
                left--;
            }

            start = left;
        }

        int minStart = start;
        int counterIndex = 0;
        int patternLength = rowPattern.length;
        boolean isWhite = false;

        // Read the pattern
        for (int x = start; x < end; x++) {
            if (matrix.get(x, row) != isWhite) {
                counters[counterIndex]++;
            } else {
                // When all runs are filled but don't match, drop the first set/unset pair and keep
                // the rest. The window then always starts on a set run, and minStart moves by
                // those two widths.
                if (counterIndex == patternLength - 1) {
                    if (patternDeviation(counters, rowPattern) < MAX_AVERAGE_VARIANCE) {
                        return new int[] { minStart, x };
                    }

                    minStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterIndex - 1);
                    counters[counterIndex - 1] = 0;
                    counters[counterIndex] = 0;
                    counterIndex--;
                } else {
                    counterIndex++;
                }
                counters[counterIndex] = 1;
                isWhite = !isWhite;
            }
        }

        if (counterIndex == patternLength - 1 && patternDeviation(counters, rowPattern) < MAX_AVERAGE_VARIANCE) {
            return new int[] { minStart, end - 1 };
        }

        return null;
    }

    /**
     * Finds the top and bottom corners of the given pattern, searching downwards from the given row.
     */
    private static ResultPoint[] findPatternEnds(BitMatrix matrix, int endX, int startX, int startY, int rowStep, int[] patternScan) {
        // As called from findRowPatterns, endX holds the matrix height and bounds y, startX holds
        // the width and is the scan end column, and rowStep is the first column scanned. Returns
        // all nulls unless a top and a bottom at least 10 rows apart are both found.
        ResultPoint[] result = new ResultPoint[4];
        boolean found = false;
        int y = startY;

        final int[] pscan = new int[patternScan.length];
        // Probe every 5th row, then walk up one row at a time to the topmost row that still
        // matches.
        for (; y < endX; y += ROW_STEP) {
            int[] loc = scanForPattern(matrix, rowStep, y, startX, patternScan, pscan);
            if (loc != null) {
                // Move up as long as the pattern is still found
                while (y > 0) {
                    int[] newLoc = scanForPattern(matrix, rowStep, y - 1, startX, patternScan, pscan);
                    if (newLoc != null) {
                        loc = newLoc;
                        y--;
                    } else {
                        break;
                    }
                }
                result[0] = new ResultPoint(loc[0], y);
                result[1] = new ResultPoint(loc[1], y);
                found = true;
                break;
            }
        }
        int endY = y + 1;
        int lastRange = 0;
        if (found) {
            // Each row is compared with the previous match, not with the top row, so a slanted
            // pattern may drift up to 4 pixels per row.
            int[] skip = new int[] { (int) result[0].getX(), (int) result[1].getX() };
            for (; endY < endX; endY++) {
                int[] loc = scanForPattern(matrix, skip[0], endY, startX, patternScan, pscan);
                if (loc != null && Math.abs(skip[0] - loc[0]) < MAX_VARIANCE && Math.abs(skip[1] - loc[1]) < MAX_VARIANCE) {
                    skip = loc;
                    lastRange = 0;
                } else {
                    if (lastRange > MAX_RANGE) {
                        break;
                    }
                    lastRange++;
                }
            }
            // Step back over the trailing misses plus the row that ended the loop. Example: last
            // match at row 100, loop breaks at row 127 with lastRange 26, giving 127 - 27 = 100.
            endY = endY - (lastRange + 1);
            result[2] = new ResultPoint(skip[0], endY);
            result[3] = new ResultPoint(skip[1], endY);
        }

        if (endY - y < MIN_SKIPPED_ROWS) {
            Arrays.fill(result, null);
        }

        return result;
    }

    /**
     * Finds the start and stop pattern corners from the given row and column on.
     */
    private static ResultPoint[] findRowPatterns(BitMatrix matrix, int rowNumber, int startX) {
        // Arguments to findPatternEnds are passed as bound, end column, start row and start
        // column.
        int endX = matrix.getHeight();
        int startY = matrix.getWidth();
        ResultPoint[] result = new ResultPoint[8];
        {
            ResultPoint[] left = findPatternEnds(matrix, endX, startY, rowNumber, startX, START_PATTERN);
            placePoints(result, left, LEFT_ROW_ORDER);
            // Once the start pattern is found, the stop search begins at its top-right corner.
            if (result[4] != null) {
                startX = (int) result[4].getX();
                rowNumber = (int) result[4].getY();
            }
        }
        {
            ResultPoint[] right = findPatternEnds(matrix, endX, startY, rowNumber, startX, STOP_PATTERN);
            placePoints(result, right, RIGHT_ROW_ORDER);
        }

        return result;
    }

    /**
     * Returns the average per-pixel deviation, or infinity when the runs total fewer pixels than
     * modules or any run is off by more than 0.8 unit. Example with START_PATTERN: counters
     * {17,2,2,2,2,2,2,5} total 34, giving unit 2 and deviations 1 and 1, so the result is 2/34 ≈
     * 0.059.
     */
    private static float patternDeviation(int[] counters, int[] pattern) {
        int length = counters.length;
        int total = 0;
        int patternLength = 0;

        for (int i = 0; i < length; ++i) {
            total += counters[i];
            patternLength += pattern[i];
        }

        if (total < patternLength) {
            // If we don't even have one pixel per unit of bar width, assume this is too small
            // to reliably match, so fail:
            return Float.POSITIVE_INFINITY;
        }

        float unit = (float) total / patternLength;
        float maxIndividualVariance = MAX_INDIVIDUAL_VARIANCE * unit;

        float totalVariance = 0;
        for (int x = 0; x < length; ++x) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unit;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }

        return totalVariance / total;
    }
}
