package app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.time.zone.ZoneIdFactory;
import analytics.AnalyticsTracker;
import analytics.FirebaseAnalyticsTracker;
import app.analytics.FirebaseUserPropertyTracker;
import app.di.factories.EmailToggleUseCase;
import app.di.factories.LiveParkingAvailabilityFlag;
import app.di.factories.MobileOrderingFlag;
import app.di.factories.ModelDescriptorProvider;
import app.di.factories.ModelFactoryProvider;
import app.di.factories.ModelHolderProvider;
import app.di.factories.ModelWrapperProvider;
import app.di.factories.PushToggleUseCase;
import app.di.factories.SettingsRepository;
import app.viewmodel.MapViewModelFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selnolin.application.firebase.FirebaseConfigDataSource;
import com.selnolin.cltdata.config.RemoteConfigRepository;
import logging.LoggingModule;
import timber.log.Timber;
import tracking.UserPropertyTracker;
import auth.ApiExceptionMapper;
import com.amplifyframework.core.AmplifyConfiguration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selnolin.cltdata.amplify.GatewayConfiguration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import com.selnolin.main.MainActivity;

// ---- flights ----
import app.api.ApiConfig;
import app.api.ApiServiceFactory;
import app.network.HttpClientProvider;
import com.jalsanix.presentation.date.DateFormatter;
import com.jalsanix.presentation.date.DefaultDateFormatter;
import com.selnolin.R;
import com.selnolin.flights.list.ThreeDayDatePickerFragment;
import com.selnolin.flights.list.ThreeDayDatePickerFragmentInjector;
import java.time.Clock;
import java.util.Locale;
import network.logging.HttpLogInterceptor;
import text.ResourceDateTextProvider;
// ---- end flights ----

// ---- parking ----
import app.parking.availability2.ParkingAnalytics;
import app.parking.availability2.ParkingLotUiMapper;
import app.parking.live.LorveRio;
import app.parking.live.ParkingLiveMapper;
import com.selnolin.cltdata.parking.liveavailability.RemoteLiveParkingAvailabilityRepository;
import com.selnolin.dalrator.parking.liveavailability.LiveParkingAvailabilityViewModel;
import com.selnolin.parking.liveavailability.LiveAvailabilityRepository;
import com.selnolin.parking.liveavailability.LiveParkingAvailabilityFragment;
import com.selnolin.parking.liveavailability.LiveParkingAvailabilityFragmentMembersInjector;
import com.selnolin.parking.liveavailability.ParkingAvailabilityContextFactory;
import com.selnolin.parking.liveavailability.ParkingAvailabilityEntityFactory;
import com.selnolin.parking.liveavailability.ParkingAvailabilityRepositoryFactory;
// ---- end parking ----

// ---- content ----
import analytics.AnalyticsTracker;
import analytics.FirebaseAnalyticsTracker;
import app.contentful.ContentfulConfig;
import app.contentful.ContentfulVault;
import app.contentful.VaultContentfulStore;
import app.di.content.BusWaitTimesFragmentMembersInjector;
import app.di.content.GenericContentFragmentMembersInjector;
import app.di.content.MarkdownFragmentMembersInjector;
import app.di.content.SecurityWaitTimeFragmentMembersInjector;
import app.di.factories.EmailToggleUseCase;
import app.di.factories.PushToggleUseCase;
import app.di.factories.SettingsRepository;
import app.genericcontent.ui.FragmentLinkHandler;
import app.parking.data.BookingSource;
import app.parking.locale.LocaleProvider;
import app.version.VersionChecker;
import app.waittime.ui.CheckpointUiMapper;
import app.waittime.ui.WaitTimeAnalytics;
import app.waittime2.WaitTimeMapper;
import app.waittime2.WaitTimeTracker;
import app.waittime3.SecurityWaitTimesMapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController;
import com.jalsanix.dap.ui.genericcontent.displayItem.DapMarkyMark;
import com.jalsanix.presentation.genericcontent.GenericContentPresenter;
import com.selnolin.application.firebase.FirebaseConfigDataSource;
import com.selnolin.cltdata.config.RemoteConfigRepository;
import com.selnolin.cltdata.contentful.ComposedFactory;
import com.selnolin.cltdata.contentful.ContentSpace;
import com.selnolin.cltdata.contentful.DefaultFactory;
import com.selnolin.cltdata.contentful.ResponseMapper;
import com.selnolin.cltdata.contentful.ServiceFactory;
import com.selnolin.cltdata.waittime.bus.RemoteBusWaitTimesRepository;
import com.selnolin.cltdata.waittime.security.RemoteSecurityWaitTimeRepository;
import com.selnolin.dalrator.waittime.bus.BusWaitTimesViewModel;
import com.selnolin.dalrator.waittime.security.SecurityWaitTimeViewModel;
import com.selnolin.genericcontent.GenericContentFragment;
import com.selnolin.markdown.MarkdownFragment;
import com.selnolin.waittime.bus.BusWaitTimesFragment;
import com.selnolin.waittime.bus.FetchBusStops;
import com.selnolin.waittime.bus.RangeLimitMapper;
import com.selnolin.waittime.bus.WaitTimeLabels;
import com.selnolin.waittime.security.CheckpointLabelProvider;
import com.selnolin.waittime.security.FetchSecurityWaitTimes;
import com.selnolin.waittime.security.SecurityWaitTimeFragment;
import com.selnolin.waittime.security.WaitRangeClassifier;
import content.page.ContentSupplier;
import content.page.GenericContentSupplier;
import content.page.PageSource;
import content.page.RepositoryPageSource;
import contentpage.AnalyticsContentTracker;
import contentpage.ContentTracker;
import java.util.Arrays;
import securityservice.SecurityWaitTimesService;
import waittime.bus.mapping.BusStopsMapper;
import retrofit2.converter.gson.GsonConverterFactory;
import waittime.bus.mapping.BusWaitTimesService;
// ---- end content ----

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * The app's Dagger component, in the form Dagger generates for {@link AppComponent}: the graph of
 * the factories, members injectors and dagger-android subcomponents in the tree.
 *
 * <p>How parts add to it (DI convention): each singleton is a provider field plus its
 * initialisation in the part's own marked block; each activity or fragment injector is one
 * statement in {@link AppComponentImpl#injectorMap()}; each view model one statement in
 * {@link AppComponentImpl#viewModelMap()}, which feeds the ViewModelProvider.Factory.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static AppComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Application application) {
      Preconditions.checkNotNull(application);
      return new AppComponentImpl(application);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final Application application;

    // ---- shell ----
    private Provider<Context> contextProvider;

    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /** Remote Config behind the feature flags. */
    private Provider<SettingsRepository> settingsRepositoryProvider;

    private Provider<MobileOrderingFlag> mobileOrderingFlagProvider;

    private Provider<LiveParkingAvailabilityFlag> liveParkingAvailabilityFlagProvider;

    private Provider<EmailToggleUseCase> emailToggleUseCaseProvider;

    private Provider<PushToggleUseCase> pushToggleUseCaseProvider;

    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<UserPropertyTracker> userPropertyTrackerProvider;

    /** Crash reporting: the Timber tree that forwards logs to Crashlytics. */
    private Provider<Timber.Tree> crashReportTreeProvider;
    // ---- end shell ----

    // ---- parking ----
    private Provider<ZoneId> airportZoneProvider;

    /** The gateway's JSON: date-times as UTC instants, read back in the airport's zone. */
    private Provider<Gson> gatewayGsonProvider;

    /** The shipped Amplify configuration with the gateway_endpoint setting. */
    private Provider<AmplifyConfiguration> amplifyConfigurationProvider;

    private Provider<ApiExceptionMapper> apiExceptionMapperProvider;

    /** Live availability: parking/availability/CLT on the main REST platform with Contentful's parking info. */
    private Provider<LiveAvailabilityRepository> liveAvailabilityRepositoryProvider;
    // ---- end parking ----
    // ---- flights ----
    /** The main REST platform ("Lunr"): its address and keys come from settings (values/flights.xml). */
    private Provider<ApiConfig> apiConfigProvider;

    private Provider<HttpLogInterceptor> httpLogInterceptorProvider;

    private Provider<ApiServiceFactory> apiServiceFactoryProvider;

    /** The airport's zone: flight days and times are the airport's. */

    private Provider<Clock> clockProvider;

    private Provider<DateFormatter> dateFormatterProvider;
    // ---- end flights ----

    // ---- content ----
    /** Contentful's space (ContentSpace) reached at the contentful_endpoint setting. */
    private Provider<ContentfulVault> contentfulVaultProvider;

    /** The device's locale; the shell part's LocaleManager narrows it to the supported ones. */
    private Provider<LocaleProvider> localeProvider;

    private Provider<BookingSource> contentPageRepositoryProvider;

    private Provider<PageSource> pageSourceProvider;

    private Provider<ContentSupplier> contentSupplierProvider;

    private Provider<ContentTracker> contentTrackerProvider;

    private Provider<RemoteSecurityWaitTimeRepository> securityWaitTimeRepositoryProvider;

    private Provider<RemoteBusWaitTimesRepository> busWaitTimesRepositoryProvider;
    // ---- end content ----

    private AppComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize();
    }

    private void initialize() {
      // ---- shell ----
      this.contextProvider = InstanceFactory.<Context>create(application);
      this.viewModelFactoryProvider = DoubleCheck.provider(
          (Provider<ViewModelProvider.Factory>) () -> new MapViewModelFactory(viewModelMap()));
      this.settingsRepositoryProvider = DoubleCheck.provider(
          (Provider<SettingsRepository>) () -> new RemoteConfigRepository(new FirebaseConfigDataSource()));
      this.mobileOrderingFlagProvider = ModelDescriptorProvider.create(settingsRepositoryProvider);
      this.liveParkingAvailabilityFlagProvider = ModelWrapperProvider.create(settingsRepositoryProvider);
      this.emailToggleUseCaseProvider = ModelFactoryProvider.create(settingsRepositoryProvider);
      this.pushToggleUseCaseProvider = ModelHolderProvider.create(settingsRepositoryProvider);
      this.firebaseAnalyticsProvider = DoubleCheck.provider(
          (Provider<FirebaseAnalytics>) () -> FirebaseAnalytics.getInstance(application));
      this.analyticsTrackerProvider = DoubleCheck.provider(
          (Provider<AnalyticsTracker>) () -> new FirebaseAnalyticsTracker(firebaseAnalyticsProvider.get()));
      this.userPropertyTrackerProvider = DoubleCheck.provider(
          (Provider<UserPropertyTracker>) () -> new FirebaseUserPropertyTracker(firebaseAnalyticsProvider.get()));
      this.crashReportTreeProvider = DoubleCheck.provider((Provider<Timber.Tree>) () -> {
        LoggingModule loggingModule = new LoggingModule();
        return loggingModule.createTree(false, loggingModule.provideCrashlytics());
      });
      // ---- end shell ----

      // ---- parking ----
      this.airportZoneProvider = InstanceFactory.create(ZoneId.of("America/New_York"));
      this.gatewayGsonProvider = DoubleCheck.provider((Provider<Gson>) () -> new GsonBuilder()
          .registerTypeAdapter(ZonedDateTime.class, ZoneIdFactory.create(airportZoneProvider).get())
          .create());
      this.amplifyConfigurationProvider = DoubleCheck.provider(
          (Provider<AmplifyConfiguration>) () -> GatewayConfiguration.INSTANCE.amplifyConfiguration(application));
      this.apiExceptionMapperProvider = DoubleCheck.provider(
          (Provider<ApiExceptionMapper>) () -> new ApiExceptionMapper(gatewayGsonProvider.get()));
      // ---- end parking ----
      // ---- flights ----
      this.apiConfigProvider = DoubleCheck.provider((Provider<ApiConfig>) () -> new ApiConfig(
          application.getString(R.string.lunr_base_url),
          application.getString(R.string.lunr_api_key),
          application.getString(R.string.lunr_api_version),
          application.getString(R.string.lunr_client_version)));
      this.httpLogInterceptorProvider = DoubleCheck.provider(
          (Provider<HttpLogInterceptor>) () -> new HttpLogInterceptor(application, null, null, null, null));
      this.apiServiceFactoryProvider = DoubleCheck.provider((Provider<ApiServiceFactory>) () ->
          new ApiServiceFactory(apiConfigProvider.get(),
              new HttpClientProvider(apiConfigProvider.get(), httpLogInterceptorProvider.get())));
      this.clockProvider = InstanceFactory.create(Clock.systemDefaultZone());
      this.dateFormatterProvider = DoubleCheck.provider((Provider<DateFormatter>) () ->
          new DefaultDateFormatter(clockProvider.get(), new ResourceDateTextProvider(application), Locale::getDefault));
      // ---- end flights ----
      // ---- content ----
      this.contentfulVaultProvider = DoubleCheck.provider((Provider<ContentfulVault>) () ->
          new VaultContentfulStore(application, new ContentfulConfig(
              "YOUR_SPACE_ID",
              application.getString(R.string.contentful_access_token),
              application.getString(R.string.contentful_environment),
              application.getString(R.string.contentful_endpoint),
              ContentSpace.class,
              Arrays.asList("en-US", "es-US"))));
      this.localeProvider = InstanceFactory.<LocaleProvider>create(Locale::getDefault);
      this.contentPageRepositoryProvider = DoubleCheck.provider((Provider<BookingSource>) () ->
          ServiceFactory.newInstance(contentfulVaultProvider.get(),
              ComposedFactory.newInstance(new VersionChecker(application), DefaultFactory.createValue()),
              localeProvider.get()));
      this.pageSourceProvider = DoubleCheck.provider(
          (Provider<PageSource>) () -> new RepositoryPageSource(contentPageRepositoryProvider.get()));
      this.contentSupplierProvider = DoubleCheck.provider(
          (Provider<ContentSupplier>) () -> new GenericContentSupplier(contentPageRepositoryProvider.get()));
      this.contentTrackerProvider = DoubleCheck.provider(
          (Provider<ContentTracker>) () -> new AnalyticsContentTracker(analyticsTrackerProvider.get()));
      this.securityWaitTimeRepositoryProvider = DoubleCheck.provider(
          (Provider<RemoteSecurityWaitTimeRepository>) () -> new RemoteSecurityWaitTimeRepository(
              apiServiceFactoryProvider.get().buildRetrofit(GsonConverterFactory.create()).create(SecurityWaitTimesService.class),
              new SecurityWaitTimesMapper(airportZoneProvider.get(), new WaitRangeClassifier())));
      this.busWaitTimesRepositoryProvider = DoubleCheck.provider(
          (Provider<RemoteBusWaitTimesRepository>) () -> new RemoteBusWaitTimesRepository(
              apiServiceFactoryProvider.get().buildRetrofit(GsonConverterFactory.create()).create(BusWaitTimesService.class),
              new BusStopsMapper(new RangeLimitMapper(), clockProvider.get(), airportZoneProvider.get())));
      // ---- end content ----
      // ---- parking ----
      this.liveAvailabilityRepositoryProvider = DoubleCheck.provider(
          (Provider<LiveAvailabilityRepository>) () -> new RemoteLiveParkingAvailabilityRepository(
              new ParkingLiveMapper(ParkingAvailabilityEntityFactory.newInstance(), airportZoneProvider.get()),
              apiServiceFactoryProvider.get().buildRetrofit(GsonConverterFactory.create()).create(LorveRio.class),
              contentfulVaultProvider.get()));
      // ---- end parking ----
    }

    // ---- content ----
    /** A content controller rendering markdown with the fragment's own context. */
    private GenericContentController contentController(androidx.fragment.app.Fragment fragment) {
      return new GenericContentController(DapMarkyMark.INSTANCE.create(fragment.requireContext()));
    }
    // ---- end content ----

    /**
     * The view models the ViewModelProvider.Factory makes: a class to the provider of a new
     * instance.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
      // ---- content ----
      map.put(SecurityWaitTimeViewModel.class, () -> new SecurityWaitTimeViewModel(
          new FetchSecurityWaitTimes(securityWaitTimeRepositoryProvider.get()),
          new EmailToggleUseCase(settingsRepositoryProvider.get()),
          pageSourceProvider.get(),
          contentSupplierProvider.get(),
          new PushToggleUseCase(settingsRepositoryProvider.get()),
          new CheckpointUiMapper(dateFormatterProvider.get(), airportZoneProvider.get(),
              new CheckpointLabelProvider(application))));
      map.put(BusWaitTimesViewModel.class, () -> new BusWaitTimesViewModel(
          new FetchBusStops(busWaitTimesRepositoryProvider.get()),
          pageSourceProvider.get(),
          contentSupplierProvider.get(),
          new WaitTimeMapper(new WaitTimeLabels(application), dateFormatterProvider.get())));
      // ---- end content ----
      // ---- parking ----
      map.put(LiveParkingAvailabilityViewModel.class, () -> new LiveParkingAvailabilityViewModel(
          ParkingAvailabilityRepositoryFactory.newInstance(liveAvailabilityRepositoryProvider.get()),
          new ParkingLotUiMapper(ParkingAvailabilityContextFactory.newInstance(application), dateFormatterProvider.get()),
          pageSourceProvider.get(),
          contentSupplierProvider.get(),
          new ParkingAnalytics(analyticsTrackerProvider.get())));
      // ---- end parking ----
      return Collections.unmodifiableMap(map);
    }

    /**
     * The injector map dagger-android dispatches on: an activity's or fragment's class to the
     * factory of its injector.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
      // ---- shell ----
      // MainActivity's GrabActivityStarter is injected once the ordering part's GrabHandler
      // provider is in the graph (MainActivityMembersInjector.injectGrabActivityStarter).
      injector(map, MainActivity.class, instance -> { });
      // ---- end shell ----
      // ---- flights ----
      injector(map, ThreeDayDatePickerFragment.class, instance -> {
        ThreeDayDatePickerFragmentInjector.injectZoneIdProvider(instance, airportZoneProvider);
        ThreeDayDatePickerFragmentInjector.injectDateFormatter(instance, dateFormatterProvider.get());
      });
      // ---- end flights ----
      // ---- content ----
      injector(map, GenericContentFragment.class, instance -> {
        GenericContentFragmentMembersInjector.injectPresenter(instance, new GenericContentPresenter(
            instance, pageSourceProvider.get(), new FragmentLinkHandler(instance), contentTrackerProvider.get()));
        GenericContentFragmentMembersInjector.injectContentController(instance, contentController(instance));
      });
      injector(map, MarkdownFragment.class, instance ->
          MarkdownFragmentMembersInjector.injectController(instance, contentController(instance)));
      injector(map, SecurityWaitTimeFragment.class, instance -> {
        SecurityWaitTimeFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        SecurityWaitTimeFragmentMembersInjector.injectTracker(instance, new WaitTimeAnalytics(analyticsTrackerProvider.get()));
        SecurityWaitTimeFragmentMembersInjector.injectContentController(instance, contentController(instance));
        SecurityWaitTimeFragmentMembersInjector.injectContentNavigator(instance, new FragmentLinkHandler(instance));
      });
      injector(map, BusWaitTimesFragment.class, instance -> {
        BusWaitTimesFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        BusWaitTimesFragmentMembersInjector.injectContentController(instance, contentController(instance));
        BusWaitTimesFragmentMembersInjector.injectContentNavigator(instance, new FragmentLinkHandler(instance));
        BusWaitTimesFragmentMembersInjector.injectTracker(instance, new WaitTimeTracker(analyticsTrackerProvider.get()));
      });
      // ---- end content ----
      // ---- parking ----
      // The LiveAvailabilityNavigator (book online or sign in first) is injected once the account
      // part's UserRepository is in the graph (injectPresenter with an IsLoggedInUseCase).
      injector(map, LiveParkingAvailabilityFragment.class, instance -> {
        LiveParkingAvailabilityFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        LiveParkingAvailabilityFragmentMembersInjector.injectController(instance, contentController(instance));
        LiveParkingAvailabilityFragmentMembersInjector.injectRouter(instance, new ParkingAnalytics(analyticsTrackerProvider.get()));
      });
      // ---- end parking ----
      return Collections.unmodifiableMap(map);
    }

    /** Registers the injector that sets the members of each instance of {@code type}. */
    private static <T> void injector(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map,
        Class<T> type, AndroidInjector<T> membersInjector) {
      AndroidInjector.Factory<T> factory = instance -> membersInjector;
      map.put(type, () -> factory);
    }

    @Override
    public void inject(DaggerApplication instance) {
      DaggerApplication_MembersInjector.injectAndroidInjector(instance,
          DispatchingAndroidInjector_Factory.newInstance(injectorMap(),
              Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
    }
  }
}
