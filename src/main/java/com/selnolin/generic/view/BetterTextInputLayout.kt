package com.selnolin.generic.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * This class extends [TextInputLayout] and keeps the error state enabled only while the error text
 * passed to [setError] is not null or blank.
 */
class BetterTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * A blank string would otherwise leave an empty error area shown.
     */
    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        // Runs after super so a null or blank error switches the error area off.
        isErrorEnabled = !errorText.isNullOrBlank()
    }
}
