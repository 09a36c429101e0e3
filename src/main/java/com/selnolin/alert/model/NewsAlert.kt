/*
 * Holds one news alert's text, its optional excerpt and url, three timestamps, airport and type;
 * Serializable allows Java serialization.
 */
package com.selnolin.alert.model

import java.io.Serializable
import java.time.ZonedDateTime

data class NewsAlert(
    val id: String,
    val language: String,
    val title: String,
    val excerpt: String?,
    val body: String,
    val url: String?,
    val createdAt: ZonedDateTime,
    val publishedAt: ZonedDateTime,
    val updatedAt: ZonedDateTime,
    val airport: String,
    val type: NewsAlertType,
) : Serializable
