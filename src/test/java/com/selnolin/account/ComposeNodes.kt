/*
 * Finds every Compose root under a view tree and flattens each root's unmerged semantics tree into
 * a pre-order list. Queries then run against that list: visible texts, the field under a label,
 * the clickable or scrollable ancestor of a text. Each query calls root again, so one instance
 * follows whatever screen the lambda currently returns. Actions invoke semantics actions directly
 * and then advance the main looper by one 16 ms frame; awaitUntil repeats such frames until its
 * condition holds.
 */
package com.selnolin.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Reads the Compose screens of a fragment's view through their semantics (the texts on screen)
 * and clicks nodes, frame by frame on Robolectric's main looper. With [pumps], each frame also sends
 * the snapshot state changes and runs the layout Compose asks for in its draw pass (a lazy list's
 * items): in a JVM that already ran an app-start test, Compose's notifier stays on that test's frame
 * clock and Robolectric draws nothing.
 */
class ComposeNodes(private val pumps: Boolean = false, private val root: () -> View) {

    /**
     * Depth-first over the view tree; a RootForTest is returned without searching the views below
     * it.
     */
    private fun composeRoots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node comes before its children, so a first match is the outermost node.
     */
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * The unmerged tree is used, so a text inside a merged button still appears as its own node.
     */
    fun nodes(): List<SemanticsNode> = composeRoots(root()).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * A node's Text can hold several strings, which are joined; a node without Text gives the
     * empty string.
     */
    private fun SemanticsNode.text(): String =
        config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }.orEmpty()

    /**
     * Nodes with no text are left out.
     */
    fun texts(): List<String> = nodes().map { it.text() }.filter { it.isNotEmpty() }

    /** Advances frames until [done] or fails after [frames] frames. */
    fun awaitUntil(frames: Int = 600, done: () -> Boolean) {
        // The condition is checked before each frame, so one that already holds costs no frame;
        // 600 frames of 16 ms move the looper clock 9.6 s.
        repeat(frames) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (pumps) {
                Snapshot.sendApplyNotifications()
                composeRoots(root()).forEach { it.measureAndLayoutForTest() }
            }
            // Gives real time to work on other threads, which the looper clock does not drive.
            Thread.sleep(10)
        }
        // One last check after the final frame; on failure the message lists the texts on screen.
        check(done()) { "Timed out; on screen: ${texts()}" }
    }

    /** Clicks the nearest clickable node holding [text] (the node or one of its parents), or else described by it. */
    fun click(text: String) {
        // An exact text match wins; failing that, the first node whose content descriptions
        // contain the text is used, and first throws when neither exists.
        var node: SemanticsNode? = nodes().firstOrNull { it.text() == text }
            ?: nodes().first { text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // Climbs to the nearest ancestor with an OnClick action; node becomes null past the root.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // Calls the click action itself rather than dispatching a touch.
        checkNotNull(node) { "$text is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /** Scrolls the list holding [text] to its item [index], as a swipe along it does. */
    fun scrollTo(text: String, index: Int) {
        // Only an exact text match is looked for here, and first throws when none is found.
        var node: SemanticsNode? = nodes().first { it.text() == text }
        while (node != null && node.config.getOrNull(SemanticsActions.ScrollToIndex) == null) node = node.parent
        checkNotNull(node) { "$text is in no list" }.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /** The text field labelled [label]: the editable node holding that text. */
    private fun field(label: String): SemanticsNode = nodes().first { node ->
        node.config.getOrNull(SemanticsActions.SetText) != null && all(node).any { it.text() == label }
    }

    /**
     * The field is the first SetText node, in pre-order, with the label in itself or beneath it;
     * the result is empty when it has no editable text.
     */
    fun fieldText(label: String): String =
        field(label).config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()

    /** Replaces the text of the field labelled [label] with [value], as typing does. */
    fun type(label: String, value: String) {
        // SetText replaces the whole value; it does not append.
        field(label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }
}
