/*
 * PagerAdapter over a caller-supplied list of ready-made views. Each page object is the view
 * itself: it is added to the container when instantiated and removed when destroyed.
 */
package app.zalritor

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewPagerAdapter: PagerAdapter() {

    private var views: List<View> = emptyList()

    override fun getCount(): Int = views.size

    /**
     * Identity comparison works because instantiateItem returns the view itself as the page
     * object.
     */
    override fun isViewFromObject(view: View, other: Any): Boolean = view == other

    /**
     * Replaces the whole list and notifies the pager, so the page count and the pages refresh.
     */
    fun setViews(value: List<View>) {
        views = value
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val promotionItem = views[position]
        container.addView(promotionItem)
        return promotionItem
    }
}
