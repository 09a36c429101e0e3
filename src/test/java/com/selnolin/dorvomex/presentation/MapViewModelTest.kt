/*
 * Robolectric tests of MapViewModel over the map SDK and a local venue map server, with location
 * and Bluetooth scan permissions granted before each test. The view model is built by hand: one
 * POI filter repository feeds both the venue loader and the POI event flow. The permission
 * controller gets an object that fails if it is consulted, and a Provider supplies the opening
 * argument. A test shows the loaded venue in the SDK's map fragment, hosted in a plain activity.
 * It then waits for the view model's UI state to settle before asserting navigation.
 */
package com.selnolin.dorvomex.presentation

import com.dorvomex.sdk.OnMapRenderer
import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.locus.venue.VenueLoader
import app.poi2.PoiEventFlowProvider
import app.poi4.LocusMapErrorMapper
import app.poi4.PoiFilterRepository
import app.poi4.PoiMapper
import app.poi4.TagProvider
import app.permission2.PermissionGroup
import cache.VenueCache
import com.dorvomex.sdk.R
import com.dorvomex.sdk.TestVenue
import com.dorvomex.sdk.llpublic.LLDependencyInjector
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment
import com.dorvomex.sdk.llpublic.LLPOIDatabase
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.jalsanix.dap.core.domain.permission.model.Permission
import com.jalsanix.dap.ui.permission.AndroidHasPermission
import com.jalsanix.presentation.permission.DAPPermissionController
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import com.selnolin.dorvomex.data.LocusEventListener
import com.selnolin.dorvomex.data.LocusPOIDataSource
import com.selnolin.dorvomex.presentation.model.MapActionUIModel
import com.selnolin.dorvomex.presentation.model.MapArg
import dorvomex.VenueMapServer
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permissions.flow.PermissionChecker
import permissions.flow.RationaleProvider
import poi.LocusIdProvider

@RunWith(RobolectricTestRunner::class)
class MapViewModelTest : OnMapRenderer() {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = VenueMapServer(context.getString(R.string.ll_base_url)).start()

    @Before
    fun setUp() {
        TestVenue.setUpSdk(context)
        // With these held, the controller's permission checks pass, and NotAsked's members are
        // never reached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN
        )
    }

    @After
    fun tearDown() {
        server.close()
    }

    /** The permissions are granted, so no rationale and no system prompt is asked for. */
    private object NotAsked : RationaleProvider, PermissionChecker {
        /**
         * error() throws IllegalStateException, so any call to these members fails the test with
         * "not asked".
         */
        override suspend fun explain(permission: Permission) = error("not asked")
        override suspend fun explain(group: PermissionGroup) = error("not asked")
        override suspend fun checkPermission(permission: Permission) = error("not asked")
        override suspend fun checkGroupPermissions(permissionGroup: PermissionGroup) = error("not asked")
    }

    /** The map screen's view model, on the POIs of the map SDK's venue, opened with [arg]. */
    private fun viewModel(arg: MapArg): MapViewModel {
        // One repository instance backs both the venue loader and the event flow provider.
        val repository = PoiFilterRepository(LocusPOIDataSource(
            LLVenueDatabase(), LLPOIDatabase(),
            LocusEventListener(LLDependencyInjector.singleton, LocusMapErrorMapper()),
            LocusIdProvider(context), VenueCache(), PoiMapper(TagProvider(context))
        ))
        // Provider { arg } gives back the same MapArg every time it is asked.
        return MapViewModel(VenueLoader(repository), PoiEventFlowProvider(repository),
            DAPPermissionController(AndroidHasPermission(context), NotAsked, NotAsked), Provider { arg })
    }

    /** As MapFragment does: the SDK's map fragment shows the venue the view model loaded. */
    private fun showVenue(viewModel: MapViewModel): LLLocusMapsFragment {
        // Waits for a venue to be published; the !! on the next line relies on this wait.
        TestVenue.waitFor("the venue") { viewModel.venueState.value != null }
        val venue = viewModel.venueState.value!!
        // The activity is taken through its full setup before the fragment is added, and commitNow
        // attaches the fragment before showVenue is called.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LLLocusMapsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The view model's venue id, asset version and files are passed on unchanged.
        fragment.showVenue(venue.id, venue.assetVersion, venue.venueFiles)
        return fragment
    }

    @Test
    fun directionsAreAskedForOnceTheMapIsReady() {
        server.add(TestVenue.served())
        // Opened for directions to the coffee POI. Once the state is NORMAL, navigation must carry
        // that same POI.
        val viewModel = viewModel(MapArg.OpenDirections(TestVenue.COFFEE))
        showVenue(viewModel)
        TestVenue.waitFor("the map to be ready") { viewModel.uiState.value == UIState.NORMAL }
        assertEquals(MapActionUIModel.ShowDirections(TestVenue.COFFEE), viewModel.navigation.value)
    }

    @Test
    fun aVenueTheServersDoNotHaveShowsTheErrorAndRetryLoadsItAgain() {
        // No venue is served, so loading fails.
        val viewModel = viewModel(MapArg.OpenPOI(TestVenue.GRILL))
        viewModel.venueState
        TestVenue.waitFor("the error state") { viewModel.uiState.value == UIState.ERROR }
        // The retry's loading can give way to the error at once, so each state is recorded as it is set
        val states = mutableListOf<UIState>()
        // Unconfined runs the collector inside each emission. A StateFlow collector first receives
        // the current value, so ERROR is recorded before the retry starts.
        val watching = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.uiState.collect { states += it } }
        viewModel.reset()
        // Three entries means ERROR, LOADING, ERROR: the current value, the retry's loading, then
        // its failure.
        TestVenue.waitFor("the error state again") { states.size == 3 }
        // Cancelled before asserting, so later emissions cannot change the list being checked.
        watching.cancel()
        assertEquals(listOf(UIState.ERROR, UIState.LOADING, UIState.ERROR), states)
        // A failed venue leaves navigation unset, even though the view model was opened on a POI.
        assertEquals(null, viewModel.navigation.value)
    }
}
