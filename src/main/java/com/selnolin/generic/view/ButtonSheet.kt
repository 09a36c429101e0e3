package com.selnolin.generic.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import app.ui.padding.setHorizontalPadding
import app.ui.padding.setVerticalPadding
import app.ui.helpers.getColorCompat
import app.viewext.applyAttributes
import app.viewext.applyStyleRes
import com.selnolin.R
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import view.animation.animateProperties

/**
 * Bottom view containing a button. Use it to place the button at the bottom of the screen in a white background.
 */
@SuppressLint("NonConstantResourceId")
class ButtonSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomSheet(context, attrs, defStyleAttr) {

    /**
     * Fills the sheet's width, with its height taken from its content.
     */
    private val loadingButton: LoadingButtonView = LoadingButtonView(context).also {
        it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    var buttonColor: ColorStateList
        get() = loadingButton.cardBackgroundColor
        set(value) {
            loadingButton.setCardBackgroundColor(value)
        }

    var buttonTextColor: ColorStateList
        get() = loadingButton.textColor
        set(value) {
            loadingButton.textColor = value
        }

    var text: String
        get() = loadingButton.text
        set(value) {
            loadingButton.text = value
        }
    /**
     * Supplies the bottomSpacing required by BottomSheet.
     */
    private val bottomSpacing2: Int = resources.getDimensionPixelSize(R.dimen.space_large)
    override val bottomSpacing: Int
        get() = bottomSpacing2

    init {
        // Applied before the code below, so the explicit padding, colors and elevation set here
        // override the style.
        applyStyleRes(R.style.ButtonSheet)

        orientation = VERTICAL

        outlineAmbientShadowColor = context.getColorCompat(R.color.gray100)
        outlineSpotShadowColor = context.getColorCompat(R.color.color_shadow_spot)

        addView(loadingButton)
        setHorizontalPadding(resources.getDimensionPixelSize(R.dimen.space_large))
        setVerticalPadding(resources.getDimensionPixelSize(R.dimen.space_large))

        setBackgroundColor(context.getColor(R.color.white))
        isFocusable = true
        // The sheet consumes touches so they never reach views behind it.
        isClickable = true

        elevation = resources.getDimensionPixelSize(R.dimen.elevation).toFloat()

        // Runs last so XML attributes override the defaults set above.
        applyAttributes(attrs)
    }

    fun setLoading(value: Boolean) {
        loadingButton.setLoading(value)
    }

    /**
     * Clicks go to the inner button only; the sheet itself never gets this listener.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        loadingButton.setOnClickListener(onClickListener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Both the sheet and the button are kept in the same enabled state.
        loadingButton.setEnabled(enabled)
    }

    fun setState(state: UIState?) {
        setLoading(state == UIState.LOADING)
    }

    override fun setVisibility(visibility: Int) {
        // Detached views and unchanged states are applied directly, with no animation.
        if (!isAttachedToWindow || visibility == getVisibility()) {
            // do not animate changes that don't affect user experience
            super.setVisibility(visibility)
        } else {
            // If runMainLifecycleScope returns null, the change is applied at once without
            // animating.
            runMainLifecycleScope { applyVisibility(visibility) } ?: super.setVisibility(visibility)
        }
    }

    private suspend fun applyVisibility(visibility: Int) {
        if (visibility == VISIBLE) {
            // if it's going to be visible first we set it to the view to a visible status, else we don't set yet
            // to keep it visible during the animation
            show()
        } else {
            hide(visibility)
        }
    }

    private suspend fun show() {
        // set the view as visible during the animation, then start the animation to translate it to the normal position
        super.setVisibility(VISIBLE)
        animateProperties {
            animateShow(this)
        }
    }

    private suspend fun hide(visibility: Int) {
        // start the animation translating down the view, then set the view as not visible after the animation
        animateProperties { animateHide(this) }
        super.setVisibility(visibility)
    }

    /**
     * Slides the sheet down by its own height over 125 ms, so it ends just below where it started.
     */
    private fun animateHide(animator: ViewPropertyAnimator) =
        animator.apply { duration = 125 }.translationY(height.toFloat())

    private fun animateShow(animator: ViewPropertyAnimator) =
        animator.apply { duration = 125 }.translationY(0f)

}
