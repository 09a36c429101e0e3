package similarity;

import java.util.Arrays;

import ni.d_2;
import ni.e_2;

public class WhitespaceRatio extends AbstractTokenSimilarity {
    public WhitespaceRatio() {
        super();
    }

    private static String normalizeWhitespace(String text, e_2<String> normalizer) {
        // Tokens are sorted, so word order is ignored. For example, "b a" and "a b" both become "a
        // b".
        return TokenUtil.sortAndJoin(Arrays.asList(normalizer.apply(text).split("\\s+")), " ").trim();
    }

    @Override
    public int scoreTokens(String first, String second, d_2 metric, e_2<String> normalizer) {
        return metric.a(normalizeWhitespace(first, normalizer), normalizeWhitespace(second, normalizer));
    }
}
