/*
 * Click binding adapters that pass taps through ThrottledAction.invokeIfReady. The nullable
 * variant wraps a listener the same way, or removes the click listener when given null.
 */
@file:JvmName("ClickListenerKt")

package ui.extensions2

import android.view.View
import androidx.databinding.BindingAdapter
import app.ui.common.ThrottledAction

@BindingAdapter(value = ["onClickAction"])
fun View.setClickAction(action: () -> Unit) {
    val throttledAction = ThrottledAction(action)
    setOnClickListener {
        throttledAction.invokeIfReady()
    }
}

@BindingAdapter(value = ["onClickActionOrNull"])
fun View.setClickAction(listener: View.OnClickListener?) {
    if (listener != null) {
        setClickAction {
            listener.onClick(this)
        }
    } else {
        setOnClickListener(null)
    }
}
