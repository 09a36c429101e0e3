/*
 * Data-binding adapters that change what accessibility services are told about a view by
 * installing an AccessibilityDelegateCompat. One adapter sets the checkable and checked flags; the
 * other reports a framework widget class name so the view is announced in that role. Each adapter
 * replaces the view's delegate, so binding both on one view keeps only the one set last.
 */
@file:JvmName("AccessibilityBindingAdapters")

package ui.extensions2

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.Switch
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.BindingAdapter
import com.selnolin.accessibility.AccessibilityRole

@BindingAdapter(value = ["isCheckable", "isChecked"])
fun View.setCheckedState(checkable: Boolean, checked: Boolean) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                // The values are captured when binding runs, and each rebinding installs a new
                // delegate with the new values.
                info.isCheckable = checkable
                info.isChecked = checked
            }
        }
    )
}

@BindingAdapter(value = ["accessibilityRole"])
fun View.setAccessibilityRole(role: AccessibilityRole) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                // This `when` has no else branch, so adding an AccessibilityRole member fails to
                // compile until it is mapped here.
                val accessibilityRole = when (role) {
                    AccessibilityRole.Button -> Button::class.java.name
                    AccessibilityRole.Checkbox -> CheckBox::class.java.name
                    AccessibilityRole.DropDownList -> Spinner::class.java.name
                    AccessibilityRole.EditBox -> EditText::class.java.name
                    AccessibilityRole.Switch -> Switch::class.java.name
                    AccessibilityRole.Image -> ImageView::class.java.name
                    AccessibilityRole.RadioButton -> RadioButton::class.java.name
                }

                // The reported class name, not the view's real type, decides how the node is
                // described; Checkbox, for example, reports android.widget.CheckBox.
                info.className = accessibilityRole
            }
        }
    )
}
