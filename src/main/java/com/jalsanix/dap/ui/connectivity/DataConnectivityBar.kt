/*
 * Shows a bar with two independent messages, an internet message and an outdated-data status text,
 * plus an optional icon. The bar becomes visible when either message is shown and is hidden once
 * both are gone. onShown and onHidden fire only on those actual visibility transitions.
 */
package com.jalsanix.dap.ui.connectivity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewext.applyAttributes
import com.jalsanix.dap.ui.databinding.ViewDataConnectivityBarBinding

class DataConnectivityBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var onShown: (() -> Unit)? = null

    var onHidden: (() -> Unit)? = null

    private val binding: ViewDataConnectivityBarBinding

    init {
        binding = ViewDataConnectivityBarBinding.inflate(LayoutInflater.from(context), this)

        applyAttributes(attrs)
    }

    /**
     * Hides only while the bar is visible and both message views are GONE, so repeated hide calls
     * do not fire onHidden again.
     */
    private fun hideIfEmpty() {
        if (visibility == View.VISIBLE
                && binding.connectivityText.visibility == View.GONE
                && binding.connectivityStatus.visibility == View.GONE) {

            visibility = View.GONE
            onHidden?.invoke()
        }
    }

    private fun showBar() {
        // Only a GONE bar is made visible here; an INVISIBLE bar stays as it is and onShown is not
        // fired.
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
            onShown?.invoke()
        }
    }

    fun hideOutdatedMessage() {
        binding.connectivityStatus.visibility = View.GONE
        hideIfEmpty()
    }

    fun hideInternetMessage() {
        binding.connectivityText.visibility = View.GONE
        hideIfEmpty()
    }

    fun showOutdatedMessage(message: String) {
        showBar()
        binding.connectivityStatus.visibility = View.VISIBLE
        binding.connectivityStatus.text = message
    }

    fun showInternetMessage() {
        showBar()
        animate()
        binding.connectivityText.visibility = View.VISIBLE
    }

    internal fun setIconEnabled(enabled: Boolean?) {
        // The nullable flag is compared with true, so null hides the icon just like false.
        if (enabled == true) {
            binding.connectivityIcon.visibility = View.VISIBLE
        } else {
            binding.connectivityIcon.visibility = View.GONE
        }
    }
}
