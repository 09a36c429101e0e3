/*
 * Shows an app version row whose two text fields callers fill through setters.
 */
package com.jalsanix.dap.ui.genericcontent

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.jalsanix.dap.ui.databinding.ViewAppVersionBinding

@SuppressLint("NonConstantResourceId")
class AppVersionSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var ui: ViewAppVersionBinding

    override fun onFinishInflate() {
        // The binding exists only after inflation finishes, so calling a setter earlier throws on
        // the uninitialised lateinit.
        ui = ViewAppVersionBinding.bind(this)

        super.onFinishInflate()
    }

    /**
     * Body fills the label view; header fills the value view.
     */
    fun setBody(body: CharSequence) {
        ui.appVersionLabel.text = body
    }

    fun setHeader(header: CharSequence) {
        ui.appVersionValue.text = header
    }
}
