package similarity;

import ni.a_2;
import ni.e_2;

public abstract class AbstractStringSimilarity implements a_2 {
    private e_2<String> normalizer;

    public abstract int computeScore(String first, String second, e_2<String> normalizer);

    public AbstractStringSimilarity() {
        // Default normalizer. a() always scores with this stored instance.
        this.normalizer = new StringNormalizer();
    }

    public e_2<String> getNormalizer() {
        return this.normalizer;
    }

    /**
     * Entry point: delegates to computeScore with the stored normalizer.
     */
    @Override
    public int a(String first, String second) {
        return computeScore(first, second, this.normalizer);
    }
}
