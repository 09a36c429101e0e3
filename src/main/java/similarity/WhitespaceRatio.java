/*
 * Scores two strings after normalizing each and re-joining its whitespace-separated tokens in
 * sorted order, so word order and spacing don't change the result; e.g. "b a" and "a  b" both
 * become "a b".
 */
package similarity;

import java.util.Arrays;

import me.xdrop.fuzzywuzzy.Ratio;
import me.xdrop.fuzzywuzzy.ToStringFunction;

public class WhitespaceRatio extends AbstractTokenSimilarity {
    public WhitespaceRatio() {
        super();
    }

    private static String normalizeWhitespace(String text, ToStringFunction<String> normalizer) {
        return TokenUtil.sortAndJoin(Arrays.asList(normalizer.apply(text).split("\\s+")), " ").trim();
    }

    @Override
    public int scoreTokens(String first, String second, Ratio metric, ToStringFunction<String> normalizer) {
        return metric.apply(normalizeWhitespace(first, normalizer), normalizeWhitespace(second, normalizer));
    }
}
