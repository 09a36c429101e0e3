package similarity;

import ni.d_2;
import ni.e_2;
import qi.b_2;

public abstract class AbstractTokenSimilarity extends AbstractStringSimilarity {
    private d_2 metric;

    public abstract int scoreTokens(String first, String second, d_2 metric, e_2<String> normalizer);

    public AbstractTokenSimilarity() {
        // Default metric. computeScore always scores with it.
        this.metric = new b_2();
    }

    @Override
    public int computeScore(String first, String second, e_2<String> normalizer) {
        return scoreTokens(first, second, getMetric(), normalizer);
    }

    /**
     * Lets callers supply another metric while keeping the stored normalizer.
     */
    public int score(String first, String second, d_2 metric) {
        return scoreTokens(first, second, metric, getNormalizer());
    }

    public d_2 getMetric() {
        return this.metric;
    }

}
