package com.selnolin.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.main.nav.BottomBarController
import base.BaseActivity
import com.selnolin.R
import com.selnolin.account.overview.AccountNavigationFragment
import com.selnolin.dashboard.DashboardNavigationFragment
import com.selnolin.databinding.ActivityMainBinding
import com.selnolin.flights.list.FlightsNavigationFragment
import com.selnolin.parking.landing.ParkingNavigationFragment
import com.selnolin.zalritor.ZalriTorNavigationFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.GrabActivityStarter

/**
 * The main screen: five tabs on a bottom navigation bar (Dashboard, Flights, Parking, Shop & Dine,
 * Account), each a host fragment with its own nested navigation graph. A tab's host is made the
 * first time the tab is selected and kept (hidden) while another tab shows, so each tab keeps its
 * back stack. Each host hands its NavController over once its view exists.
 */
class MainActivity : BaseActivity() {

    /**
     * Implemented by fragments that act on a back press themselves: the press reaches the fragment
     * shown in the current tab first, and goes no further when it returns true.
     */
    interface BackPressHandler {
        fun onBackPressed(): Boolean
    }

    @Inject
    lateinit var grabActivityStarter: GrabActivityStarter

    private lateinit var binding: ActivityMainBinding

    private val bottomBarController = BottomBarController(this)

    // The NavController of each tab's host, by tab (menu item id), once the host handed it over.
    private val navControllers = mutableMapOf<Int, NavController>()

    private var pendingFlightId: String? = null
    private var pendingSignIn = false

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pendingFlightId = intent.getStringExtra(EXTRA_FLIGHT_ID)
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        // On a restore the fragment manager brings back the hosts as they were shown or hidden.
        if (savedInstanceState == null) {
            showTab(selectedTab)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val flightId = intent.getStringExtra(EXTRA_FLIGHT_ID) ?: return
        pendingFlightId = flightId
        binding.bottomNavigation.selectedItemId = R.id.navigation_dashboard
        navControllers[R.id.navigation_dashboard]?.let(::openPendingFlight)
    }

    private val selectedTab: Int
        get() = binding.bottomNavigation.selectedItemId

    /**
     * Shows the host of [tabId], making it the first time, and hides the other tabs' hosts.
     */
    private fun showTab(tabId: Int) {
        val fragmentManager = supportFragmentManager
        val target = fragmentManager.findFragmentByTag(tabTag(tabId))
        fragmentManager.commit {
            TABS.filter { it != tabId }
                .mapNotNull { fragmentManager.findFragmentByTag(tabTag(it)) }
                .forEach { hide(it) }
            if (target == null) {
                add(R.id.fragmentContainer, createHost(tabId), tabTag(tabId))
            } else {
                show(target)
            }
        }
        // The bar is switched by destination changes inside a tab; a tab is always entered with it.
        showBottomNavigation()
    }

    private fun createHost(tabId: Int): Fragment = when (tabId) {
        R.id.navigation_flights -> FlightsNavigationFragment()
        R.id.navigation_parking -> ParkingNavigationFragment()
        R.id.navigation_shop_dine -> ZalriTorNavigationFragment()
        R.id.navigation_account -> AccountNavigationFragment()
        else -> DashboardNavigationFragment()
    }

    /** The tab whose host holds [navController]; null when no host does (yet). */
    private fun tabOf(navController: NavController): Int? = TABS.firstOrNull { tabId ->
        navHostOf(tabId)?.navController === navController
    }

    private fun navHostOf(tabId: Int): NavHostFragment? =
        supportFragmentManager.findFragmentByTag(tabTag(tabId))
            ?.childFragmentManager
            ?.findFragmentById(R.id.fragmentContainer) as? NavHostFragment

    /** The screen shown in the current tab: its nested host's current destination. */
    private fun currentFragment(): Fragment? =
        navHostOf(selectedTab)?.childFragmentManager?.primaryNavigationFragment

    fun setNavController(navController: NavController) {
        registerNavController(tabOf(navController) ?: selectedTab, navController)
    }

    fun setZalriTorNavController(navController: NavController) {
        registerNavController(R.id.navigation_shop_dine, navController)
    }

    private fun registerNavController(tabId: Int, navController: NavController) {
        if (navControllers[tabId] === navController) return
        navControllers[tabId] = navController
        bottomBarController.observeNavigationWith(navController)
        when (tabId) {
            R.id.navigation_dashboard -> openPendingFlight(navController)
            R.id.navigation_account -> if (pendingSignIn) {
                pendingSignIn = false
                openSignIn(navController)
            }
        }
    }

    /** The NavController of the tab shown; a tab's host hands it over when its view is made. */
    fun getNavController(): NavController =
        navControllers[selectedTab] ?: throw IllegalStateException("The current tab has no NavController yet")

    fun showBottomNavigation() {
        binding.bottomNavigation.visibility = View.VISIBLE
    }

    fun hideBottomNavigation() {
        binding.bottomNavigation.visibility = View.GONE
    }

    /** Opens the sign-in screen in the Account tab. */
    fun startSignIn() {
        val navController = navControllers[R.id.navigation_account]
        pendingSignIn = navController == null
        binding.bottomNavigation.selectedItemId = R.id.navigation_account
        navController?.let(::openSignIn)
    }

    private fun openSignIn(navController: NavController) {
        // Only once the Account graph (with its global sign-in action) is showing.
        if (navController.currentDestination?.getAction(R.id.action_global_loginFragment) != null) {
            navController.navigate(R.id.action_global_loginFragment)
        }
    }

    fun openMenu() {
        binding.bottomNavigation.selectedItemId = R.id.navigation_account
    }

    fun openMyAccount() {
        binding.bottomNavigation.selectedItemId = R.id.navigation_account
    }

    fun openMobileOrdering() {
        lifecycleScope.launch {
            grabActivityStarter.startGrabActivity()
        }
    }

    /** Opens the details of the flight a notification asked for, once the Dashboard graph shows. */
    private fun openPendingFlight(navController: NavController) {
        val flightId = pendingFlightId ?: return
        if (navController.currentDestination == null ||
            navController.graph.findNode(R.id.flightDetailsFragment) == null
        ) {
            return
        }
        pendingFlightId = null
        navController.navigate(R.id.flightDetailsFragment, bundleOf(ARG_FLIGHT_ID to flightId))
    }

    /**
     * The screen in the current tab first; then the tab's own back stack; then back to the
     * Dashboard tab; from the Dashboard's first screen the press leaves the app.
     */
    private fun onBack() {
        if ((currentFragment() as? BackPressHandler)?.onBackPressed() == true) return
        if (navControllers[selectedTab]?.popBackStack() == true) return
        if (selectedTab != R.id.navigation_dashboard) {
            binding.bottomNavigation.selectedItemId = R.id.navigation_dashboard
            return
        }
        backPressCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backPressCallback.isEnabled = true
    }

    companion object {
        private const val EXTRA_FLIGHT_ID = "flightId"
        private const val ARG_FLIGHT_ID = "flightId"
        private const val TAB_TAG_PREFIX = "tab:"

        private val TABS = listOf(
            R.id.navigation_dashboard,
            R.id.navigation_flights,
            R.id.navigation_parking,
            R.id.navigation_shop_dine,
            R.id.navigation_account,
        )

        private fun tabTag(tabId: Int) = TAB_TAG_PREFIX + tabId

        fun createIntent(context: Context): Intent = Intent(context, MainActivity::class.java)

        /** Opens the app on the given flight's details; null when there is no flight id to open. */
        fun createFlightIntent(context: Context, flightId: String): Intent? =
            flightId.takeIf { it.isNotBlank() }?.let { createIntent(context).putExtra(EXTRA_FLIGHT_ID, it) }
    }
}
