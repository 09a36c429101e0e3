/*
 * Normalizes text for fuzzy matching: each non-word character, judged by Unicode classes, becomes
 * a space, then the text is lower-cased and trimmed. For example "Hello, World!" becomes "hello
 * world", keeping two spaces between the words.
 */
package similarity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.xdrop.fuzzywuzzy.ToStringFunction;

public class StringNormalizer implements ToStringFunction<String> {
    private static final Pattern PUNCTUATION_PATTERN = compilePattern();

    // 256 is Pattern.UNICODE_CHARACTER_CLASS; fall back to the plain pattern where the flag is rejected
    private static Pattern compilePattern() {
        Pattern pattern;
        try {
            pattern = Pattern.compile("(?ui)\\W", 256);
        } catch (IllegalArgumentException unused) {
            pattern = Pattern.compile("(?ui)\\W");
        }
        return pattern;
    }

    public static String replacePunctuation(String text, String replacement) {
        Matcher matcher = PUNCTUATION_PATTERN.matcher(text);
        // Checking find() first returns the input itself when nothing matches, without building a
        // new string.
        return matcher.find() ? matcher.replaceAll(replacement) : text;
    }

    @Override
    public String apply(String text) {
        return replacePunctuation(text, " ").toLowerCase().trim();
    }
}
