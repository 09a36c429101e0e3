/*
 * Makes a view present itself to accessibility services as a button with either an expand or a
 * collapse action, chosen from the current state each time its node info is built, and routes
 * those actions to the caller's callbacks.
 */
package app.ui.extensions

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

fun View.bindExpandableAccessibility(
    isExpanded: () -> Boolean,
    onExpanded: () -> Unit,
    onCollapsed: () -> Unit,
) {
    ViewCompat.setAccessibilityDelegate(this@bindExpandableAccessibility, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
            // isExpanded is queried on every node-info build, so only the action that matches the
            // current state is offered.
            if (isExpanded()) {
                info.addAction(AccessibilityNodeInfoCompat.ACTION_COLLAPSE)
            } else {
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_EXPAND)
            }
        }

        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            // Returning true reports the action as handled, and any other action falls through to
            // the default delegate.
            return when (action) {
                AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_EXPAND.id -> {
                    onExpanded()
                    true
                }
                AccessibilityNodeInfoCompat.ACTION_COLLAPSE -> {
                    onCollapsed()
                    true
                }
                else -> super.performAccessibilityAction(host, action, args)
            }
        }
    })
}
