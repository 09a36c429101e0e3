package com.selnolin.flights

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import app.di.DaggerAppComponent
import com.selnolin.R
import com.selnolin.databinding.FragmentFlightsBindingImpl
import com.selnolin.databinding.FragmentSearchBindingImpl
import com.selnolin.databinding.ItemEarlierFlightsBindingImpl
import com.selnolin.databinding.ItemFlightsBindingImpl
import com.selnolin.databinding.ViewFlightStatesBindingImpl
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

/** The app's Dagger graph, as CLTApplication builds it (CLTApplication is not in the build yet). */
class FlightsTestApplication : DaggerApplication() {
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.factory().create(this)
}

/**
 * The Flights tab's nav host on its own graph, as FlightsNavigationFragment holds it. Screens of
 * other parts that are not in the build yet open as empty fragments.
 */
class FlightsTabActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try {
                    super.instantiate(classLoader, className)
                } catch (notInTheBuild: Fragment.InstantiationException) {
                    Fragment()
                }
        }
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.flights_nav_graph)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow()
        }
    }

    val navHost get() = supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment
    val screen: Fragment? get() = navHost.childFragmentManager.primaryNavigationFragment
}

/**
 * Binds the data-binding layouts of the flight screens while com.selnolin.DataBinderMapperImpl
 * (which needs every binding of the app) is not in the build: the same lookup, by the root's tag.
 */
object FlightsBindings {
    private var installed = false

    private val mapper = object : DataBinderMapper() {
        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
            when (view.tag) {
                "layout/fragment_flights_0" -> FragmentFlightsBindingImpl(component ?: this@FlightsBindings.component, view)
                "layout/view_flight_states_0" -> ViewFlightStatesBindingImpl(component, view)
                "layout/item_flights_0" -> ItemFlightsBindingImpl(component, view)
                "layout/item_earlier_flights_0" -> ItemEarlierFlightsBindingImpl(component, view)
                "layout/fragment_search_0" -> FragmentSearchBindingImpl(component, view)
                else -> null
            }

        override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null
        override fun getLayoutId(tag: String?): Int = 0
        override fun convertBrIdToString(id: Int): String? = null
    }

    /** DataBindingUtil's component is null unless the app sets one; the flight list's binding takes a non-null one. */
    private val component = object : DataBindingComponent {}

    fun install() {
        if (installed) return
        val field = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (field.get(null) as MergedDataBinderMapper).addMapper(mapper)
        installed = true
    }
}
