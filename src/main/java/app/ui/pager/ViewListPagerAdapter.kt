/*
 * Pages through a fixed list of ready-made views, adding a position's view to the container when
 * the pager instantiates it and removing it on destroy; the view itself is the page key.
 */
package app.ui.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewListPagerAdapter(private val views: List<View>) : PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return views[position].also { view -> container.addView(view) }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Matches by equality because instantiateItem returns the view itself as the key.
        return view == `object` as View
    }

    override fun getCount(): Int {
        return views.size
    }
}
