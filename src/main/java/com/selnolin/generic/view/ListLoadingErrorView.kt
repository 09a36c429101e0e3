/*
 * Shows a vertically stacked, horizontally centered error state for a list: an icon, a title, a
 * body and a retry button. The child views are inflated from a binding into this layout. Each
 * property reads and writes its child view directly, with no separate state. A retry click is
 * forwarded to whatever onRetry holds at that moment.
 */
package com.selnolin.generic.view

import accessibility.setTextOrHide
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.viewext.applyAttributes
import com.selnolin.R
import com.selnolin.databinding.ItemListLoadingErrorBinding
import app.ui.padding.setHorizontalPadding
import app.ui.padding.setVerticalPadding

@SuppressLint("NonConstantResourceId")
class ListLoadingErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with this view as the parent, so the child views live directly inside
     * this LinearLayout.
     */
    private val binding: ItemListLoadingErrorBinding = ItemListLoadingErrorBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Read at click time, so it may be set or replaced at any point after construction. Leaving it
     * null makes the retry button do nothing.
     */
    var onRetry: (() -> Unit)? = null

    /**
     * Runs after binding and onRetry are initialized, because Kotlin runs property initializers
     * and init blocks in declaration order. The click listener needs the binding to exist.
     */
    init {
        orientation = VERTICAL

        setHorizontalPadding(resources.getDimensionPixelSize(R.dimen.screen_horizontal_margin))
        setVerticalPadding(resources.getDimensionPixelSize(R.dimen.component_large))

        gravity = Gravity.CENTER_HORIZONTAL

        binding.listLoadingErrorRetry.setOnClickListener {
            onRetry?.invoke()
        }

        applyAttributes(attrs)
    }

    var body: CharSequence?
        get() = binding.listLoadingErrorBody.text
        set(value) {
            binding.listLoadingErrorBody.text = value
        }

    var icon: Drawable
        get() = binding.listLoadingErrorIcon.drawable
        set(value) {
            binding.listLoadingErrorIcon.setImageDrawable(value)
        }

    /**
     * Sets the icon from a resource id rather than a Drawable. The icon getter afterwards returns
     * whatever drawable the ImageView resolved.
     */
    fun setIconDrawable(@DrawableRes icon: Int) {
        binding.listLoadingErrorIcon.setImageResource(icon)
    }

    var retryLabel: CharSequence?
        get() = binding.listLoadingErrorRetry.text
        set(value) {
            // The label goes through setTextOrHide first, and is then also assigned directly as
            // the button text.
            binding.listLoadingErrorRetry.setTextOrHide(value?.toString())
            binding.listLoadingErrorRetry.text = value
        }

    /**
     * Every assignment also marks the title as an accessibility heading, so screen readers can
     * navigate to it as a heading.
     */
    var title: CharSequence?
        get() = binding.listLoadingErrorTitle.text
        set(value) {
            binding.listLoadingErrorTitle.text = value
            binding.listLoadingErrorTitle.setAccessibilityHeading(true)
        }
}
