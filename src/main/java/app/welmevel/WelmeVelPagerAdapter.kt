/*
 * Feeds a ViewPager one inflated page per feature entry, binding each page's CLTFeature by
 * position and using each page's root view as its key.
 */
package app.welmevel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.selnolin.databinding.ItemWelmeVelBinding
import com.selnolin.welmevel.model.CLTFeature
import com.jalsanix.utility.bouncer.scenario.feature.QuariNix

class WelmeVelPagerAdapter(
    private val versionedFeatures: List<QuariNix<CLTFeature>>
) : PagerAdapter() {

    override fun getCount(): Int = versionedFeatures.size

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // instantiateItem returns the root view itself as the key, so a page matches only its own
        // view.
        return view == any as View
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        // Passing true for attachToParent adds the page to the container here, and destroyItem
        // later undoes this with removeView.
        val binding = ItemWelmeVelBinding.inflate(
            inflater, container, true
        )

        with(binding) {
            setFeature(versionedFeatures[position].feature)
        }

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }
}
