/*
 * Base for string scorers: apply(first, second) passes both strings and the stored normalizer to
 * the subclass's computeScore, so subclasses supply only the scoring.
 */
package similarity;

import me.xdrop.fuzzywuzzy.Applicable;
import me.xdrop.fuzzywuzzy.ToStringFunction;

public abstract class AbstractStringSimilarity implements Applicable {
    private ToStringFunction<String> normalizer;

    public abstract int computeScore(String first, String second, ToStringFunction<String> normalizer);

    public AbstractStringSimilarity() {
        // Default normalizer. apply() always scores with this stored instance.
        this.normalizer = new StringNormalizer();
    }

    public ToStringFunction<String> getNormalizer() {
        return this.normalizer;
    }

    @Override
    public int apply(String first, String second) {
        return computeScore(first, second, this.normalizer);
    }
}
