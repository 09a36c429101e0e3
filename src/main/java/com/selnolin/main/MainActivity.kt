package com.selnolin.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.main.nav.BottomBarController
import app.parking.update.StatusReporter
import base.BaseActivity
import com.jalsanix.dap.ui.connectivity.DataConnectivityBarReporter
import com.selnolin.R
import com.selnolin.databinding.ActivityMainBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.GrabActivityStarter
import status.ConnectivityContract

/**
 * The main screen: five tabs on a bottom navigation bar (Dashboard, Flights, Parking, Shop & Dine,
 * Account). The bar drives the main graph, whose destinations are the five tab hosts; each host
 * holds the tab's own nested graph and hands its NavController over once its view exists, and
 * each tab keeps its back stack while another one shows.
 */
class MainActivity : BaseActivity() {

    /**
     * Implemented by fragments that act on a back press themselves: the press reaches the fragment
     * shown in the current tab first, and goes no further when it returns true or has left the
     * screen itself.
     */
    interface BackPressHandler {
        fun onBackPressed(): Boolean
    }

    @Inject
    lateinit var grabActivityStarter: GrabActivityStarter

    /** Drives the connectivity bar (offline notice, "flights out of date") while the screen shows. */
    @Inject
    lateinit var connectivityPresenter: ConnectivityContract

    private lateinit var binding: ActivityMainBinding

    private val bottomBarController = BottomBarController(this)

    /**
     * The connectivity presenter's view: the bar of this screen's layout. The presenter is injected
     * before the layout is inflated, so the bar is looked up on the first report.
     */
    val connectivityBarReporter: StatusReporter = object : StatusReporter {
        private val bar by lazy { DataConnectivityBarReporter(binding.connectivityBar) }
        override fun show() = bar.show()
        override fun hide() = bar.hide()
        override fun showMessage(message: String) = bar.showMessage(message)
        override fun dismiss() = bar.dismiss()
    }

    // The main graph's controller: which tab host shows.
    private lateinit var tabNavController: NavController

    // The current tab's own controller, handed over by its host.
    private var navController: NavController? = null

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

        if (savedInstanceState == null) pendingFlightId = intent.getStringExtra(EXTRA_FLIGHT_ID)
        tabNavController = binding.fragmentContainer.getFragment<NavHostFragment>().navController
        binding.bottomNavigation.setupWithNavController(tabNavController)
        tabNavController.addOnDestinationChangedListener { _, _, _ -> showBottomNavigation() }
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onStart() {
        super.onStart()
        connectivityPresenter.startPresenting()
    }

    override fun onStop() {
        connectivityPresenter.stopPresenting()
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val flightId = intent.getStringExtra(EXTRA_FLIGHT_ID) ?: return
        pendingFlightId = flightId
        if (selectedTab == R.id.dashboardNavigationFragment) {
            navController?.let(::openPendingFlight)
        } else {
            binding.bottomNavigation.selectedItemId = R.id.dashboardNavigationFragment
        }
    }

    private val selectedTab: Int
        get() = binding.bottomNavigation.selectedItemId

    /** The screen shown in the current tab: its nested host's current destination. */
    private fun currentFragment(): Fragment? =
        navHost()?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager
            ?.primaryNavigationFragment
            ?.let { nestedHost -> nestedHost.childFragmentManager.primaryNavigationFragment ?: nestedHost }

    private fun navHost(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    fun setNavController(navController: NavController) {
        if (this.navController === navController) return
        this.navController = navController
        bottomBarController.observeNavigationWith(navController)
        // Registered again for as long as the host's graph shows: its entry starts each time just after
        // the host has added its own navigation callbacks, so back presses reach this activity (and
        // through it the current screen) first.
        backPressCallback.remove()
        onBackPressedDispatcher.addCallback(navController.getBackStackEntry(navController.graph.id), backPressCallback)
        when (selectedTab) {
            R.id.dashboardNavigationFragment -> openPendingFlight(navController)
            R.id.accountNavigationFragment -> if (pendingSignIn) {
                pendingSignIn = false
                openSignIn(navController)
            }
        }
    }

    fun setZalriTorNavController(navController: NavController) {
        setNavController(navController)
    }

    /** The NavController of the tab shown; a tab's host hands it over when its view is made. */
    fun getNavController(): NavController =
        navController ?: throw IllegalStateException("The current tab has no NavController yet")

    fun showBottomNavigation() {
        binding.bottomNavigation.visibility = View.VISIBLE
    }

    fun hideBottomNavigation() {
        binding.bottomNavigation.visibility = View.GONE
    }

    /** Opens the sign-in screen in the Account tab. */
    fun startSignIn() {
        if (selectedTab == R.id.accountNavigationFragment) {
            navController?.let(::openSignIn)
        } else {
            pendingSignIn = true
            binding.bottomNavigation.selectedItemId = R.id.accountNavigationFragment
        }
    }

    private fun openSignIn(navController: NavController) {
        // Only once the Account graph (with its global sign-in action) is showing.
        if (navController.currentDestination?.getAction(R.id.action_global_loginFragment) != null) {
            navController.navigate(R.id.action_global_loginFragment)
        }
    }

    fun openMyAccount() {
        binding.bottomNavigation.selectedItemId = R.id.accountNavigationFragment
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
     * The screen in the current tab first; then the tab's own back stack; then back to the tab
     * the app starts on (Dashboard); from there the press leaves the app.
     */
    private fun onBack() {
        val shown = navController?.currentBackStackEntry
        if ((currentFragment() as? BackPressHandler)?.onBackPressed() == true || navController?.currentBackStackEntry != shown) return
        if (navController?.popBackStack() == true) return
        if (tabNavController.popBackStack()) return
        backPressCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backPressCallback.isEnabled = true
    }

    companion object {
        private const val EXTRA_FLIGHT_ID = "flightId"
        private const val ARG_FLIGHT_ID = "flightId"

        fun createIntent(context: Context): Intent = Intent(context, MainActivity::class.java)

        /** Opens the app on the given flight's details; null when there is no flight id to open. */
        fun createFlightIntent(context: Context, flightId: String): Intent? =
            flightId.takeIf { it.isNotBlank() }?.let { createIntent(context).putExtra(EXTRA_FLIGHT_ID, it) }
    }
}
