/*
 * Adds a ViewPager page change listener built from optional lambdas, so callers handle only the
 * events they need and null callbacks are skipped.
 */
package app.ui.extensions

import androidx.viewpager.widget.ViewPager

fun ViewPager.addPageChangeListener(
    onStateChanged: ((position: Int) -> Unit)? = null,
    onScrolled: ((position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit)? = null,
    onSelected: ((position: Int) -> Unit)? = null,
) {
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        // onStateChanged receives the pager's scroll state constant.
        override fun onPageScrollStateChanged(state: Int) { onStateChanged?.invoke(state) }
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { onScrolled?.invoke(position, positionOffset, positionOffsetPixels) }
        override fun onPageSelected(position: Int) { onSelected?.invoke(position) }
    })
}
