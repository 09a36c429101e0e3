/*
 * Adds a Ratio metric, SimpleRatio by default, to the scorer base. computeScore and score both
 * route into the subclass's scoreTokens: the first with the stored metric and given normalizer,
 * the second with a caller-chosen metric and the stored normalizer.
 */
package similarity;

import me.xdrop.fuzzywuzzy.Ratio;
import me.xdrop.fuzzywuzzy.ToStringFunction;
import me.xdrop.fuzzywuzzy.ratios.SimpleRatio;

public abstract class AbstractTokenSimilarity extends AbstractStringSimilarity {
    private Ratio metric;

    public abstract int scoreTokens(String first, String second, Ratio metric, ToStringFunction<String> normalizer);

    public AbstractTokenSimilarity() {
        this.metric = new SimpleRatio();
    }

    @Override
    public int computeScore(String first, String second, ToStringFunction<String> normalizer) {
        return scoreTokens(first, second, getMetric(), normalizer);
    }

    public int score(String first, String second, Ratio metric) {
        return scoreTokens(first, second, metric, getNormalizer());
    }

    public Ratio getMetric() {
        return this.metric;
    }

}
