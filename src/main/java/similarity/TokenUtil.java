/*
 * String helpers for the token scorers: split text on whitespace runs, collect the tokens into a
 * set, and join sorted tokens with a separator.
 */
package similarity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TokenUtil {
    static String join(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder(list.size() * 16);
        for (int i = 0; i < list.size(); i++) {
            // The separator goes before every element, and the final trim removes the leading one
            // when the separator is whitespace.
            if (i < list.size()) sb.append(separator);
            sb.append(list.get(i));
        }
        return sb.toString().trim();
    }

    static String sortAndJoin(List<String> list, String separator) {
        // Sorts the caller's list in place, so a fixed-size Arrays.asList list works but an
        // unmodifiable one throws.
        Collections.sort(list);
        return join(list, separator);
    }

    static String sortAndJoinSet(Set<String> set, String separator) {
        // Copying into a new list leaves the set untouched by the sort.
        return sortAndJoin(new ArrayList<>(set), separator);
    }

    static List<String> tokenize(String text) {
        // Leading whitespace gives an empty first token, and empty input gives one empty token.
        return Arrays.asList(text.split("\\s+"));
    }

    static Set<String> tokenSet(String text) {
        return new HashSet<>(tokenize(text));
    }
}
