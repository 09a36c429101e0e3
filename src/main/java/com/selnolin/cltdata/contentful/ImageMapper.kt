package com.selnolin.cltdata.contentful

import android.net.Uri
import link.ImageLink
import regex.ImageRegex

class ImageMapper {

    /**
     * A null url returns null, not an empty string.
     */
    fun buildImageUrl(url : String?, width: Int? = 800) =
        url?.let {
            Uri.parse(url)
                .buildUpon()
                .apply {
                    // Only Contentful-hosted images get the w parameter. Other URLs, or a null
                    // width, pass through without it.
                    if (it.contains("images.ctfassets.net") && width != null) appendQueryParameter("w", "$width")
                }
                .build()
                .toString()
        }

    /**
     * A null body returns "", never null.
     */
    fun resizeImages(body : String?, width: Int? = 800) =
        body?.let { replaceImageUrls(body, width) }?:""

    private fun replaceImageUrls(body : String, width : Int?): String {
        val matcher = ImageRegex.pattern.matcher(body)

        var newMarkdown = body
        while (matcher.find()) {
            val imageLink = ImageLink(matcher.group(3), matcher.group(2))
            buildImageUrl(imageLink.filename, width)?.let { url ->
                newMarkdown = newMarkdown.replace(imageLink.filename, url)
            }
        }
        return newMarkdown
    }

    companion object
}
