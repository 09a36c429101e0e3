/*
 * Combines several fuzzy scores of two normalized strings. Empty input scores 0. Similar lengths
 * take the best of the plain, token-sort and token-set ratios. Lengths differing by half or more
 * use partial variants scaled down. The highest value is rounded.
 */
package similarity;

import me.xdrop.fuzzywuzzy.FuzzySearch;
import me.xdrop.fuzzywuzzy.ToStringFunction;

public class WeightedRatio extends AbstractStringSimilarity {
    @Override
    public int computeScore(String first, String second, ToStringFunction<String> normalizer) {
        String normalizedFirst = normalizer.apply(first);
        String normalizedSecond = normalizer.apply(second);
        int length = normalizedFirst.length();
        int length2 = normalizedSecond.length();
        // Checked after normalizing, so a string of only punctuation or spaces also scores 0.
        if (length == 0 || length2 == 0) {
            return 0;
        }
        int baseScore = FuzzySearch.ratio(normalizedFirst, normalizedSecond);
        double lengthRatio = ((double) Math.max(length, length2)) / ((double) Math.min(length, length2));
        // E.g. lengths 10 and 15 give 1.5 and use partial scores; 10 and 14 give 1.4 and do not.
        int partial = lengthRatio < 1.5d ? 0 : 1;
        // very different lengths weigh the partial scores down further
        double scale;
        // E.g. lengths 5 and 50 give 10.0, so partial scores are multiplied by 0.6 instead of 0.9.
        if (lengthRatio > 8.0d) {
            scale = 0.6d;
        } else {
            scale = 0.9d;
        }
        if (partial != 0) {
            return (int) Math.round(MathUtil.max(baseScore,
                    ((double) FuzzySearch.partialRatio(normalizedFirst, normalizedSecond)) * scale,
                    ((double) FuzzySearch.tokenSortPartialRatio(normalizedFirst, normalizedSecond)) * 0.95d * scale,
                    ((double) FuzzySearch.tokenSetPartialRatio(normalizedFirst, normalizedSecond)) * 0.95d * scale));
        }
        // baseScore is never scaled, so the result is never below the plain ratio.
        return (int) Math.round(MathUtil.max(baseScore,
                ((double) FuzzySearch.tokenSortRatio(normalizedFirst, normalizedSecond)) * 0.95d,
                ((double) FuzzySearch.tokenSetRatio(normalizedFirst, normalizedSecond)) * 0.95d));
    }
}
