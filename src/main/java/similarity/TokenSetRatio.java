/*
 * Scores two strings by their token sets. After normalizing, the shared tokens are sorted into one
 * string, each side's leftover tokens are appended to it sorted, and the best metric score among
 * the three pairings is returned.
 */
package similarity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import me.xdrop.fuzzywuzzy.Ratio;
import me.xdrop.fuzzywuzzy.ToStringFunction;

public class TokenSetRatio extends AbstractTokenSimilarity {
    public TokenSetRatio() {
        super();
    }

    @Override
    public int scoreTokens(String first, String second, Ratio metric, ToStringFunction<String> normalizer) {
        String normalizedFirst = normalizer.apply(first);
        String normalizedSecond = normalizer.apply(second);
        Set tokenSet = TokenUtil.tokenSet(normalizedFirst);
        Set tokenSet2 = TokenUtil.tokenSet(normalizedSecond);
        Set intersection = SetOperations.intersection(tokenSet, tokenSet2);
        Set difference = SetOperations.difference(tokenSet, tokenSet2);
        Set difference2 = SetOperations.difference(tokenSet2, tokenSet);
        // E.g. "new york mets" vs "new york yankees": trim is "new york", trim2 "new york mets",
        // trim3 "new york yankees".
        String trim = TokenUtil.sortAndJoinSet(intersection, " ").trim();
        // trim() drops the extra space when either part is empty.
        String trim2 = (trim + " " + TokenUtil.sortAndJoinSet(difference, " ")).trim();
        String trim3 = (trim + " " + TokenUtil.sortAndJoinSet(difference2, " ")).trim();
        List arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(metric.apply(trim, trim2)));
        arrayList.add(Integer.valueOf(metric.apply(trim, trim3)));
        arrayList.add(Integer.valueOf(metric.apply(trim2, trim3)));
        // When one side's tokens are a subset of the other's, trim equals that side's string, so
        // that pair compares a string with itself.
        return ((Integer) Collections.max(arrayList)).intValue();
    }
}
