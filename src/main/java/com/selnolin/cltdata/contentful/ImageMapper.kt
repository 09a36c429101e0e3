/*
 * Adds a width parameter to Contentful-hosted image URLs. It works on a single URL or on every
 * image link matched in a markdown body, and leaves other text untouched.
 */
package com.selnolin.cltdata.contentful

import android.net.Uri
import link.ImageLink
import regex.ImageRegex
import java.util.regex.Matcher

class ImageMapper {

    /**
     * A null url gives null. Only URLs containing images.ctfassets.net with a non-null width gain
     * w; for example, the default 800 appends w=800. Other URLs are reparsed but otherwise
     * unchanged.
     */
    fun buildImageUrl(url : String?, width: Int? = 800) =
        url?.let {
            Uri.parse(url)
                .buildUpon()
                .apply {
                    if (it.contains("images.ctfassets.net") && width != null) appendQueryParameter("w", "$width")
                }
                .build()
                .toString()
        }

    fun resizeImages(body : String?, width: Int? = 800) =
        body?.let { replaceImageUrls(body, width) }?:""

    private fun replaceImageUrls(body : String, width : Int?): String {
        val matcher = ImageRegex.pattern.matcher(body)

        val newMarkdown = StringBuffer()
        while (matcher.find()) {
            val imageLink = ImageLink(matcher.group(3), matcher.group(2))
            val match = matcher.group()
            // Every occurrence of the filename inside the matched text is swapped for the sized
            // URL. If buildImageUrl gives null, the match is kept as is.
            val replaced = buildImageUrl(imageLink.filename, width)?.let { url ->
                match.replace(imageLink.filename, url)
            } ?: match
            // quoteReplacement keeps any $ or backslash in the URL from being read as a group
            // reference. appendReplacement also copies the text between matches.
            matcher.appendReplacement(newMarkdown, Matcher.quoteReplacement(replaced))
        }
        // Copies everything after the last match. With no matches, the whole body is returned
        // unchanged.
        matcher.appendTail(newMarkdown)
        return newMarkdown.toString()
    }

    companion object
}
