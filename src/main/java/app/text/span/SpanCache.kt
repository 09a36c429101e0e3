/*
 * Hands out Android spans for Compose link and URL annotations, creating one span per annotation
 * on first request and returning that same instance afterwards. The file-level suppression lets it
 * construct ComposeClickableSpan, which is otherwise not visible from here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.text.span

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.platform.ComposeClickableSpan
import java.util.WeakHashMap

/**
 * Cache of spans.
 *
 * Each annotation is mapped to a single span instance, which is created on first request and reused afterwards.
 */
@OptIn(ExperimentalTextApi::class)
class SpanCache {
    /**
     * WeakHashMap holds its keys weakly, so an entry is dropped once its annotation or range is no
     * longer referenced elsewhere. Lookups use key equality, so equal ranges share one span.
     */
    private val annotationUrlSpans: WeakHashMap<UrlAnnotation, URLSpan> = WeakHashMap()
    private val linkUrlSpans: WeakHashMap<AnnotatedString.Range<LinkAnnotation.Url>, URLSpan> = WeakHashMap()
    private val linkClickableSpans: WeakHashMap<AnnotatedString.Range<LinkAnnotation>, ComposeClickableSpan> = WeakHashMap()

    fun getClickableSpan(linkRange: AnnotatedString.Range<LinkAnnotation>): ClickableSpan {
        return linkClickableSpans.getOrPut(linkRange) {
            ComposeClickableSpan(linkRange.item)
        }
    }

    fun getUrlSpan(urlRange: AnnotatedString.Range<LinkAnnotation.Url>): URLSpan {
        return linkUrlSpans.getOrPut(urlRange) {
            URLSpan(urlRange.item.url)
        }
    }

    fun getAnnotationUrlSpan(urlAnnotation: UrlAnnotation): URLSpan {
        return annotationUrlSpans.getOrPut(urlAnnotation) {
            URLSpan(urlAnnotation.url)
        }
    }
}
