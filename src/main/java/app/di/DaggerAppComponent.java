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
    }

    /**
     * The view models the ViewModelProvider.Factory makes: a class to the provider of a new
     * instance.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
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
