/*
 * A LinearLayout for the bottom of a CoordinatorLayout whose attached behavior pins it to bottom
 * gravity and sets its bottom padding from window insets. InsetBehavior reads the IME inset into
 * the padding used while the sheet is hidden, and reads the navigation-bar inset into bottomInset.
 * An optional ScrollPaddingListener then pads another view by the larger of the sheet's visible
 * height and that inset. setSheetShowing chooses which padding applies, and
 * clearScrollPaddingListener undoes setScrollPaddingListener's registration on the view tree
 * observer.
 */
package com.selnolin.generic.view

import insets.toWindowInsetsTypes
import app.ui.padding.setPaddingBottom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible

import kotlin.math.max

abstract class BottomSheet(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    /**
     * Read when behavior is built during this class's own construction, so a subclass override
     * backed by a subclass field still reads that field's default at that moment.
     */
    protected open val bottomSpacing: Int = 0

    /**
     * Navigation-bar bottom inset, written by InsetBehavior and read by ScrollPaddingListener; 0
     * until the first insets arrive.
     */
    private var bottomInset: Int = 0

    /**
     * Built eagerly and handed out by getBehavior so the CoordinatorLayout attaches this instance.
     */
    private val behavior = InsetBehavior(context, attrs)

    private var scrollPaddingListener: ScrollPaddingListener? = null

    init {
        fitsSystemWindows = true
    }

    override fun getBehavior(): CoordinatorLayout.Behavior<*> {
        return behavior
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // This will let our child views to distribute the system insets automatically.
        return insets
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The sheet's height counts toward the other view's padding only while visible, so a
        // visibility change must recompute it.
        scrollPaddingListener?.updatePaddingBottom()
    }

    fun setSheetShowing(isShowing: Boolean) {
        behavior.setShowing(isShowing)
    }

    fun setScrollPaddingListener(view : View) {
        val listener = ScrollPaddingListener(view)
        scrollPaddingListener = listener

        // From then on the listener recomputes on every global layout pass of this tree.
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun clearScrollPaddingListener() {
        // With no listener set this does nothing.
        scrollPaddingListener?.let {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        scrollPaddingListener = null
    }

    /**
     * Changes the bottom spacing according to the bottom system inset. E.g.: for soft keyboard.
     */
    private inner class InsetBehavior(context: Context, attrs: AttributeSet?) :
        CoordinatorLayout.Behavior<BottomSheet>(context, attrs) {

        /**
         * IME bottom inset plus bottomSpacing; equals bottomSpacing until the first IME inset
         * arrives.
         */
        private var behaviorSpacing = bottomSpacing

        /**
         * Starts true, so the IME-based spacing applies until setShowing(true).
         */
        private var hidden = true

        private fun updateBottomSpacing() {
            // Hidden: IME inset plus bottomSpacing, e.g. 300 + 16 = 316; showing: just 16.
            this@BottomSheet.setPaddingBottom(if (hidden) behaviorSpacing else bottomSpacing)
        }


        override fun onApplyWindowInsets(
            coordinatorLayout: CoordinatorLayout,
            child: BottomSheet,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // Each inset type updates its own state only when the helper yields a value for it.
            insets.toWindowInsetsTypes(ime = true)?.let {
                behaviorSpacing = it.bottom + bottomSpacing
                updateBottomSpacing()
            }

            insets.toWindowInsetsTypes(navigationBars = true)?.let {
                bottomInset = it.bottom
                scrollPaddingListener?.updatePaddingBottom()
            }

            // Insets go back unchanged, so they still reach the sheet's children.
            return insets
        }

        override fun onAttachedToLayoutParams(params: CoordinatorLayout.LayoutParams) {
            params.gravity = Gravity.BOTTOM
        }


        fun setShowing(isShowing: Boolean) {
            hidden = !isShowing
            updateBottomSpacing()
        }

    }

    private inner class ScrollPaddingListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Captured once, so each update adds to the view's original padding instead of
         * compounding.
         */
        private val paddingBottom = view.paddingBottom

        fun updatePaddingBottom() {
            // E.g. visible sheet 200 tall, inset 48, base padding 8 gives 208; a hidden sheet
            // gives 56.
            val offset = max(if (isVisible) height else 0, bottomInset) + paddingBottom
            // Setting padding triggers a new layout, which calls this again; skipping equal values
            // stops that repeating.
            if (offset != view.paddingBottom) {
                view.setPaddingBottom(offset)
            }
        }

        override fun onGlobalLayout() = updatePaddingBottom()
    }

    interface BottomSheetHost {
        fun getSheet() : BottomSheet
    }
}
