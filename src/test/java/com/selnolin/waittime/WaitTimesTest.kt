/*
 * Checks security checkpoint and bus stop wait times against responses served by LunrServer on the
 * port of lunr_base_url, together with content pages from ContentTestSupport. Some tests reach the
 * screens from the launched app and take the view model from the fragment's own factory. Others
 * build SecurityWaitTimeViewModel directly through securityViewModel, which wires the Retrofit
 * service, mapper, remote config toggles and content sources by hand. Each test first adds its
 * checkpoints, stops or pages to the servers, then waits for uiState to settle before asserting.
 * Firebase is set up once per process and its remote config is reset per instance.
 */
package com.selnolin.waittime

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.busstop.BusStopUiModel
import app.api.ApiConfig
import app.api.ApiServiceFactory
import app.busstop2.BusStopResponse
import app.content.section.TextSection
import app.di.factories.EmailToggleUseCase
import app.di.factories.PushToggleUseCase
import app.network.HttpClientProvider
import app.ui.model.SelectableItem
import app.waittime.ui.CheckpointUiMapper
import app.waittime.ui.PoiListener
import app.waittime3.SecurityWaitTimesMapper
import checkpoint.CheckpointItem
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalsanix.presentation.date.DefaultDateFormatter
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import androidx.lifecycle.ViewModelProvider
import android.widget.TextView
import com.selnolin.BR
import com.selnolin.R
import com.selnolin.databinding.ItemBusStopBinding
import com.selnolin.account.ComposeNodes
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.application.SessionLifecycleBinding
import com.selnolin.application.firebase.FirebaseConfigDataSource
import com.selnolin.cltdata.config.RemoteConfigRepository
import com.selnolin.cltdata.waittime.security.RemoteSecurityWaitTimeRepository
import com.selnolin.dalrator.parking.availability.MemberBooking.tap
import com.selnolin.dalrator.parking.availability.MemberBooking.views
import com.selnolin.dalrator.waittime.bus.BusWaitTimesViewModel
import com.selnolin.dashboard.DashboardFragment
import com.selnolin.dashboard.clickTile
import com.selnolin.dalrator.waittime.security.SecurityWaitTimeViewModel
import com.selnolin.genericcontent.ContentTestSupport
import com.selnolin.genericcontent.ContentTestSupport.Companion.waitUntil
import com.selnolin.waittime.bus.BusWaitTimesFragment
import com.selnolin.waittime.model.RangeLimit
import com.selnolin.waittime.security.CheckpointLabelProvider
import com.selnolin.waittime.security.FetchSecurityWaitTimes
import com.selnolin.waittime.security.SecurityWaitTimeFragment
import com.selnolin.waittime.security.WaitRangeClassifier
import com.selnolin.waittime.security.model.CheckpointType
import androidx.fragment.app.FragmentActivity
import lunr.LunrServer
import network.logging.HttpLogInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import securityservice.SecurityWaitTimesService
import waittime.SecurityWaitTimeAttributeResponse
import waittime.SecurityWaitTimeItemsResponse
import waittime.WaitTime
import java.net.URI
import java.time.Clock
import java.time.ZoneId
import java.util.Locale

/**
 * Security checkpoint and bus stop wait times, as their screens' view models show them from the
 * main REST platform's stand-in, each with its Contentful page below.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class WaitTimesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The Retrofit instance below targets the same base URL, so its requests reach this server.
     */
    private val lunr = LunrServer(URI(context.getString(R.string.lunr_base_url)).port).start()
    private val content = ContentTestSupport(context)
    private val zone = ZoneId.of("America/New_York")
    /**
     * The locale supplier always returns Locale.US, so labels formatted through this formatter do
     * not follow the host's locale.
     */
    private val dateFormatter = DefaultDateFormatter(Clock.systemUTC(), text.ResourceDateTextProvider(context)) { Locale.US }
    /**
     * Built from the same base URL as the server, with GsonConverterFactory turning the JSON
     * bodies into response objects. Only securityViewModel uses it.
     */
    private val retrofit = ApiConfig(context.getString(R.string.lunr_base_url), "YOUR_LUNR_API_KEY", "1", "1.0").let {
        ApiServiceFactory(it, HttpClientProvider(it, HttpLogInterceptor(context))).buildRetrofit(GsonConverterFactory.create())
    }

    init {
        // FirebaseApp.initializeApp fails on a second default app, and the app list lasts for the
        // whole process, so only the first test instance initializes it.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
                .setApplicationId("YOUR_FIREBASE_APP_ID").setProjectId("YOUR_FIREBASE_PROJECT_ID").setApiKey("YOUR_FIREBASE_API_KEY")
                .build())
        }
        // JUnit builds a new instance for each test, so this reset runs before every test body.
        // Because of that, the setting published in
        // priorityLanesAreOfferedWhenTheRemoteSettingEnablesThem does not carry into later tests.
        FirebaseRemoteConfig.reset()
    }

    @After
    fun tearDown() {
        lunr.close()
        content.close()
    }

    /**
     * Adds one checkpoint's JSON to the server. Every flag defaults to off except open, and each
     * lane id is "lane-" plus the id. The last field is 1_715_000_000 plus the first character's
     * code, so each id gives a distinct value: "A" gives 1_715_000_065 and "E" gives
     * 1_715_000_069.
     */
    private fun checkpoint(id: String, general: Boolean = false, preCheck: Boolean = false, priority: Boolean = false,
                           open: Boolean = true, waitSeconds: Int? = null, maxWaitSeconds: Int? = null, mapId: String? = null) =
        lunr.data.securityCheckpoints.add(lunr.data.json(SecurityWaitTimeItemsResponse(
            id, "lane-$id", "Checkpoint $id", SecurityWaitTimeAttributeResponse(mapId, preCheck, general, priority),
            open, true, null, waitSeconds, null, maxWaitSeconds, null, null, 1_715_000_000 + id[0].code,
        )))

    /**
     * Builds the view model without any screen, from the Retrofit service through
     * RemoteSecurityWaitTimeRepository and FetchSecurityWaitTimes. Each toggle use case gets its
     * own RemoteConfigRepository over FirebaseConfigDataSource, so both read the remote config
     * state left by init or by publish.
     */
    private fun securityViewModel() = SecurityWaitTimeViewModel(
        FetchSecurityWaitTimes(RemoteSecurityWaitTimeRepository(
            retrofit.create(SecurityWaitTimesService::class.java), SecurityWaitTimesMapper(zone, WaitRangeClassifier()))),
        EmailToggleUseCase(RemoteConfigRepository(FirebaseConfigDataSource())),
        content.pageSource,
        content.contentSupplier,
        PushToggleUseCase(RemoteConfigRepository(FirebaseConfigDataSource())),
        CheckpointUiMapper(dateFormatter, zone, CheckpointLabelProvider(context)),
    )

    /**
     * The security wait times screen from the app's start as the user opens it: the Account tab,
     * its airport info page, then that page's link to the security page.
     */
    private fun openSecurityScreen(): SecurityWaitTimeViewModel {
        SessionLifecycleBinding.install()
        val activity = AppStart.launch()
        activity.openTab(R.id.accountNavigationFragment)
        val account = ComposeNodes { activity.screen.requireView() }
        // The Account tab's texts are read through ComposeNodes. The test waits until the airport
        // info label is among them before clicking it.
        account.awaitUntil { context.getString(R.string.account_more_airport_info) in account.texts() }
        account.click(context.getString(R.string.account_more_airport_info))
        AppStart.idle()
        val info = activity.screen.requireView()
        // The link text comes from the to-security entry's title in securityPage. This waits, for
        // at most two seconds, until the synced info page shows it.
        waitUntil(timeoutMs = 2_000) { views(info).any { it is TextView && it.text.toString() == "Security wait times" } }
        tap(info) { it == "Security wait times" }
        val screen = activity.screen as SecurityWaitTimeFragment
        // ViewModelProvider with the fragment as owner returns the instance the screen already
        // holds, not a new one.
        return ViewModelProvider(screen, screen.viewModelFactory)[SecurityWaitTimeViewModel::class.java]
    }

    /**
     * Builds two linked pages. The info page holds a quick-links section whose internal link,
     * titled "Security wait times", points at the security page. The security page's one text
     * section holds the tips body asserted later.
     */
    private fun securityPage() = content.server.data.apply {
        entry("security", "page", mapOf("id" to "security", "title" to "Security", "sections" to listOf(link("tips"))))
        entry("tips", "text-section", mapOf("body" to "Have your boarding pass ready."))
        entry("info", "page", mapOf("id" to "airport-info", "title" to "Airport info", "sections" to listOf(link("info-links"))))
        entry("info-links", "quick-links-section", mapOf("title" to "At the airport", "links" to listOf(link("to-security"))))
        entry("to-security", "internal-link", mapOf("title" to "Security wait times", "page" to link("security")))
    }

    private fun name(type: CheckpointType) = CheckpointLabelProvider(context).getCheckpointName(type)

    /**
     * Flattens the list into strings so a whole screen can be compared at once. A header becomes
     * "# title" and a checkpoint becomes its name and then its wait text; a null wait prints as
     * "null".
     */
    private fun List<CheckpointItem>.rows() = map {
        when (it) {
            is CheckpointItem.CheckpointHeader -> "# ${it.title}"
            is CheckpointItem.CheckpointUiModel -> "${it.name} ${it.waitTime?.text}"
        }
    }

    @Test
    fun securityCheckpointsAreListedByLaneWithTheirWaits() {
        checkpoint("A", general = true, waitSeconds = 300)
        // B waits only 60 seconds, yet its expected row shows "21-44". Its maxWaitSeconds of 1500,
        // which is 25 minutes, sets that range.
        checkpoint("B", preCheck = true, maxWaitSeconds = 1500, waitSeconds = 60)
        // C is closed and D is a priority lane, so neither appears in the expected All list.
        checkpoint("C", general = true, open = false, waitSeconds = 60)
        checkpoint("D", general = true, priority = true, waitSeconds = 60)
        // E waits 3000 seconds, which is 50 minutes and over 45, so it shows "45+".
        checkpoint("E", general = true, waitSeconds = 3000, mapId = "poi-e")
        securityPage()
        // The app syncs its content when it starts (DataSyncer); the screen reads the stored page.
        content.sync()
        val viewModel = openSecurityScreen()

        val checkpoints = viewModel.checkpoints
        val page = viewModel.content
        // Both conditions must hold, since NORMAL covers the checkpoints while the page state
        // fills separately from the stored content.
        waitUntil { viewModel.uiState.value == UIState.NORMAL && page.value.isNotEmpty() }

        // Open checkpoints only, general lanes first, priority lanes left out of "All"; the
        // longest waits as ranges (over 45 minutes: "45+").
        assertEquals(listOf("# ${name(CheckpointType.GENERAL)}", "Checkpoint A - < 10", "Checkpoint E - 45+",
            "# ${name(CheckpointType.PRE_CHECK)}", "Checkpoint B - 21-44"), checkpoints.value.rows())
        // Index 0 is the general header, so index 1 is checkpoint A. Its 300 seconds are 5
        // minutes, which falls in the short range labelled "< 10".
        assertEquals(WaitTime("< 10", RangeLimit.Short), (checkpoints.value[1] as CheckpointItem.CheckpointUiModel).waitTime)
        assertEquals("Have your boarding pass ready.", (page.value.single() as TextSection).body)

        // Pre-check only
        viewModel.updateFilter(SelectableItem(CheckpointType.PRE_CHECK))
        // The filtered list arrives asynchronously. Its two rows are the pre-check header and
        // checkpoint B.
        waitUntil { checkpoints.value.size == 2 }
        assertEquals(listOf("# ${name(CheckpointType.PRE_CHECK)}", "Checkpoint B - 21-44"), checkpoints.value.rows())
        // Priority lanes are offered as a filter only when the remote setting enables them.
        assertEquals(listOf(CheckpointType.ALL, CheckpointType.PRE_CHECK), viewModel.filters.value.map { it.data })
    }

    @Test
    fun aCheckpointOnTheMapOpensItsPoi() {
        checkpoint("E", general = true, waitSeconds = 3000, mapId = "poi-e")
        checkpoint("F", general = true, waitSeconds = 60)
        // Built directly, so no screen or content page is needed. Selection events are observed
        // through an activity below.
        val viewModel = securityViewModel()
        val checkpoints = viewModel.checkpoints
        waitUntil { viewModel.uiState.value == UIState.NORMAL }
        val opened = mutableListOf<String>()
        // setup drives the activity to resumed, so the observer registered with it is active and
        // receives the events.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        viewModel.events.observe(activity, object : PoiListener {
            override fun onPoiSelected(poiId: String) { opened += poiId }
            override fun close() = Unit
        })

        // Every checkpoint is selected, E and F alike. Only E has a mapId, so the one opened POI
        // is "poi-e" and F's selection adds nothing.
        checkpoints.value.filterIsInstance<CheckpointItem.CheckpointUiModel>().forEach(viewModel::selectCheckpoint)
        // Waits at most one second for the first event. The assertion then checks that no other id
        // came with it.
        waitUntil(timeoutMs = 1_000) { opened.isNotEmpty() }

        assertEquals(listOf("poi-e"), opened)
    }

    @Test
    fun priorityLanesAreOfferedWhenTheRemoteSettingEnablesThem() {
        // Published before the view model is built, so the priority toggle reads it when the
        // filters are made.
        FirebaseRemoteConfig.publish(mapOf("security_filter_priority_enabled" to "true"))
        checkpoint("D", general = true, priority = true, waitSeconds = 60)
        val viewModel = securityViewModel()

        val filters = viewModel.filters
        // Three filters mean the priority filter was added. Without the setting the list holds
        // two, as the first test shows.
        waitUntil { filters.value.size == 3 }

        assertEquals(listOf(CheckpointType.ALL, CheckpointType.PRE_CHECK, CheckpointType.PRIORITY), filters.value.map { it.data })
    }

    @Test
    fun noOpenCheckpointShowsTheErrorState() {
        // The only checkpoint is closed, so no open lane is left and the state is expected to
        // become ERROR instead of NORMAL.
        checkpoint("C", general = true, open = false, waitSeconds = 60)
        val viewModel = securityViewModel()

        // The checkpoints property is read before waiting on uiState, in the same order the other
        // tests use.
        viewModel.checkpoints
        waitUntil { viewModel.uiState.value == UIState.ERROR }

        assertEquals(UIState.ERROR, viewModel.uiState.value)
    }

    /**
     * Adds one stop's JSON. A null averageSeconds or lastDeparture is sent as null, which selects
     * the subtitles checked below.
     */
    private fun busStop(id: String, name: String, averageSeconds: Int?, lastDeparture: Long?) =
        lunr.data.busStops.add(lunr.data.json(BusStopResponse(id, name, averageSeconds, lastDeparture)))

    @Test
    fun busStopsShowTheirWaitsWithTheFeaturedStopFirst() {
        // The waits map to the labels asserted below. 200 seconds is about 3 minutes, giving "<5";
        // 601 seconds is just over 10 minutes, giving "11-15"; 2000 seconds is about 33 minutes,
        // giving ">30". A null average gives wt_unknown_size.
        busStop("s1", "Long term lot", 2000, null)
        busStop("s2", "Daily deck", 601, 1_715_000_000)
        busStop("b8BA", "Terminal", 200, 1_715_000_000)
        busStop("s3", "Economy lot", null, null)
        content.server.data.apply {
            entry("bus", "page", mapOf("id" to "bus-wait-times", "title" to "Buses", "sections" to listOf(link("note"))))
            entry("note", "text-section", mapOf("body" to "Buses run every 10 minutes."))
        }
        content.sync()
        // From the app's start, the dashboard's bus wait times tile.
        SessionLifecycleBinding.install()
        val activity = AppStart.launch()
        (activity.screen as DashboardFragment).clickTile(context.getString(R.string.dashboard_quicktile_bus_wait_times))
        AppStart.idle()
        val screen = activity.screen as BusWaitTimesFragment
        val viewModel = ViewModelProvider(screen, screen.viewModelFactory)[BusWaitTimesViewModel::class.java]

        val stops = viewModel.busStopsState
        val page = viewModel.genericContentState
        waitUntil { viewModel.uiState.value == UIState.NORMAL && page.value.isNotEmpty() }

        // Terminal comes first. The rest follow in name order, Daily deck, Economy lot, Long term
        // lot, not in order of their waits.
        assertEquals(listOf("Terminal", "Daily deck", "Economy lot", "Long term lot"), stops.value.map { it.title })
        assertEquals(listOf("<5", "11-15", context.getString(R.string.wt_unknown_size), ">30"), stops.value.map { it.waitTime.text })
        // Economy lot has no average, so its subtitle is wt_no_data. Long term lot has an average
        // but no last departure, so it gets wt_no_stop_time.
        assertEquals(context.getString(R.string.wt_no_data), stops.value[2].subtitle)
        assertEquals(context.getString(R.string.wt_no_stop_time), stops.value[3].subtitle)
        assertEquals("Buses run every 10 minutes.", (page.value.single() as TextSection).body)
    }

    @Test
    fun aBusStopRowShowsTheStopsNameWithItsLastBusBelow() {
        // Inflated with a context themed by AppTheme, because the application context alone
        // carries no app theme for the layout's attributes.
        val row = ItemBusStopBinding.inflate(LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme)))
        row.setVariable(BR.item, BusStopUiModel("s2", "Daily deck", "Last bus at 9:00 AM", WaitTime("11-15", RangeLimit.Medium)))
        // executePendingBindings applies the bound item at once, so the texts can be read without
        // waiting for a frame.
        row.executePendingBindings()

        assertEquals("Daily deck", row.stopNameText.text.toString())
        // Only the name and the subtitle are checked; the wait time set in the model is not read
        // here.
        assertEquals("Last bus at 9:00 AM", row.stopDetailText.text.toString())
    }
}
