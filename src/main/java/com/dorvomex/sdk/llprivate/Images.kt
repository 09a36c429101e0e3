/*
 * Builds image URLs from a name: when isURLValid(imageName) is true the name is returned
 * unchanged; otherwise it goes under IMG_URL, or under RESIZE_IMG_URL after the account ID and a
 * size segment such as 200x100, or 200x100cc for the center-crop variant.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLConfiguration

private const val IMG_URL = "https://img.venue-maps.example/poi/"
private const val RESIZE_IMG_URL = "https://img.venue-maps.example/resize/"

fun getImageURL(imageName: String): String {
    return if (!isURLValid(imageName))
        "${IMG_URL}${imageName}"
    else
        imageName
}

fun getImageURLForWidthAndHeight(imageName: String, width: Int, height: Int): String {
    return if (!isURLValid(imageName))
        "${RESIZE_IMG_URL}${LLConfiguration.singleton.accountID}/${width}x${height}/poi/${imageName}"
    else
        imageName
}

fun getImageURLForWidthAndHeightWithCenterCrop(
    imageName: String,
    width: Int,
    height: Int
): String {
    return if (!isURLValid(imageName))
        "${RESIZE_IMG_URL}${LLConfiguration.singleton.accountID}/${width}x${height}cc/poi/${imageName}"
    else
        imageName
}
