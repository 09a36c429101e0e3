/*
 * Adapts a Compose TextActionModeCallback to the platform ActionMode.Callback2, forwarding menu
 * creation, preparation, clicks and teardown to the delegate and reporting the delegate's bounds
 * as the content rectangle. The file-level suppressions let it reference the Compose callback type
 * and members that are otherwise not visible outside their module.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.ui.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.geometry.Rect as ContentBounds
import androidx.compose.ui.platform.actionmodecallback.TextActionModeCallback

class ActionModeCallbackAdapter(
    private val delegate: TextActionModeCallback
) : ActionMode.Callback2() {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return delegate.onActionItemClicked(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return delegate.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        delegate.onDestroyActionMode()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        // toInt truncates the float bounds toward zero, so a left of 10.7 and a right of 120.9
        // become 10 and 120; a null outRect is left untouched.
        val contentBounds: ContentBounds = delegate.rect
        outRect?.set(
            contentBounds.left.toInt(),
            contentBounds.top.toInt(),
            contentBounds.right.toInt(),
            contentBounds.bottom.toInt()
        )
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return delegate.onPrepareActionMode(mode, menu)
    }
}
