/*
 * Holds one pattern, compiled once when the object is first used.
 */
package regex

import java.util.regex.Pattern

/**
 * A markdown image, ![alt](url "title"): group 2 is the alt text, group 3 the image's URL (the
 * optional title stays outside the groups).
 */
object ImageRegex {
    /**
     * Group 1 spans the whole image. The lazy \S+? stops before the optional title group.
     */
    val pattern: Pattern = Pattern.compile("(!\\[([^\\]]*)]\\((\\S+?)(?:\\s+\"[^\"]*\")?\\))")
}
