/*
 * Wires the app's object graph by hand: a factory checks the Application and builds one component,
 * and the component's constructor fills every provider field in a fixed order. Shared services
 * live in provider fields, most wrapped in DoubleCheck so each is built on its first get and then
 * reused; per-screen objects are built fresh in helper methods. Screens reach the graph two ways.
 * The first is a class-to-injector map that the application's dispatching injector uses to set
 * each activity's or fragment's members. The second is a class-to-view-model map behind one shared
 * ViewModelProvider.Factory, and some fragments instead get a factory that also knows a view model
 * built from their own arguments. The application object is injected last: it receives the
 * dispatching injector and, when it is a CLTApplication, its app-wide services.
 */
package app.di;

import dap.core.di.DapCoreModule;
import app.accessibility.AccessibilitySettings;
import airline.AirlineUpdater;
import app.airport.info.AirportNameSource;
import app.airport.info.AirportSync;
import app.bookmarks.BookmarkIdsSupplierImpl;
import app.bookmarks.RemoveBookmarkUseCase;
import app.flight.notification.UnregisterFlightNotificationUseCase;
import app.notifications.NotificationsClearer;
import app.user.domain.EnsureLoggedOutUseCase;
import auth.session.AuthLifecycleRegistrar;
import auth.session.AuthTokenValidator;
import com.jalsanix.dap.core.domain.flight.bookmark.DAPGetAllBookmarkedFlights;
import com.jalsanix.dap.core.domain.flight.bookmark.DapDeleteOutdatedBookmarkedFlights;
import com.jalsanix.dap.core.service.sync.DataSyncer;
import com.selnolin.analytics.UserPropertyHandler;
import com.selnolin.application.CLTApplication;
import com.selnolin.zalritor.grab.GrabHandler;
import configuration.ConfigurationSettingsHelper;
import contentsync.ContentSyncConfig;
import flight.usecase.BookmarkCleanupUseCase;
import flight.usecase.FlightDaysSync;
import flight.usecase.RepositoryFlightsByIdsLoader;
import grab.sdk.GrabStylesFactory;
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
import app.di.map.MapArgProvider;
import app.locus.venue.VenueLoader;
import app.map.MapViewModel_Factory;
import app.poi2.PoiEventFlowProvider;
import com.selnolin.dorvomex.presentation.MapViewModel;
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
import com.selnolin.main.MainActivityMembersInjector;
import com.jalsanix.presentation.connectivity.ConnectivityPresenter;
import flight.usecase.DefaultFlightOutdatedProvider;
import flight.usecase.FlightsUpdateChecker;
import lastupdate.LastUpdatedLabelProvider;
import com.selnolin.debugging.DebugNavActivity;
import com.selnolin.debugging.DebugFragment;
import com.selnolin.debugging.DebugNavigator;
import app.di.shell.DebugFragmentMembersInjector;
import app.di.wiring.DataWrapperProvider;
import app.di.shell.FeedbackDebugFragmentMembersInjector;
import com.selnolin.debugging.FeedbackDebugFragment;
import com.selnolin.dalrator.debugging.FeedbackDebugViewModel;
import com.selnolin.dalrator.debugging.DebugViewModel;
import permissions.ClearPermissionFeedback;
import feedback.FeedbackRefresher;
import versioncount.ClearVersionedCount;
import app.logging.LogMessageFormatter;
import debugmenu.FormattedLogTree;
import yd.DapConnectivityService;

import account.LoginState;
import account.loyalty.LoyaltyPointsMapper;
import app.account.ModifyAccountUIModelFactory;
import app.account.password.ChangePasswordTextProvider;
import app.account.recovery.PasswordRecoveryNavigator;
import app.account.ui.AccountResourceIds;
import app.auth.SignInAnalyticsImpl;
import app.loyalty.LoyaltyMapper;
import app.loyalty.LoyaltyTierRepository;
import app.loyalty3.LoyaltyTextProvider;
import app.mapper.VehicleMapper;
import app.navargs.FragmentRegisterNavigator;
import app.offers.OffersTitleProvider;
import app.recovery.RecoverPasswordPresenterImpl;
import app.register.RegisterAnalyticsTracker;
import app.register.RegisterFormValidator;
import app.ui.common.NumberFormatter;
import app.user.domain.ChangePasswordUseCase;
import app.user.domain.ClearSessionUseCase;
import app.user.domain.IsLoggedInUseCase;
import app.user.domain.LoginUseCase;
import app.user.domain.LogoutUseCase;
import app.user.domain.LoyaltyPromoCodeUseCase;
import app.user.domain.RegisterUseCase;
import app.user.domain.RequestPasswordResetUseCase;
import app.user.domain.RetrieveUserUseCase;
import app.user.domain.UpdatePersonalDetailsUseCase;
import app.user.domain.UserRepository;
import app.user.domain.UserStateObserver;
import app.validation.ConfirmPasswordValidator;
import app.validation.FirstNameValidator;
import app.validation.LastNameValidator;
import app.validation.PasswordValidator;
import app.validation2.PhoneValidatorWrapper;
import app.vehicle.data.VehicleRepository;
import auth.AmplifyAuthRepository;
import auth.ExceptionMapper;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import com.selnolin.cltdata.amplify.AmplifyCallHandler;
import com.selnolin.cltdata.user.AmplifyEmailValidationService;
import com.selnolin.cltdata.user.RemoteAmplifyUserRepository;
import com.selnolin.cltdata.user.RemoteValidationRepository;
import com.selnolin.cltdata.user.gateway.RemoteGatewayUserRepository;
import com.selnolin.cltdata.vehicle.RemoteVehicleRepository;
import com.selnolin.cltdata.vehicle.remote.AmplifyVehicleService;
import com.selnolin.dalrator.account.modify.ModifyAccountViewModel;
import com.selnolin.dalrator.account.overview.AccountViewModel;
import com.selnolin.dalrator.account.password.ChangePasswordViewModel;
import com.selnolin.dalrator.account.vehicle.overview.MyVehicleViewModel;
import com.selnolin.dalrator.login.comfirm.ConfirmPasswordRecoveryPresenter;
import com.selnolin.dalrator.loyalty.offer.list.LoyaltyOfferListViewModel;
import com.selnolin.dalrator.loyalty.offer.overview.OffersOverviewViewModel;
import com.selnolin.dalrator.register.RegisterPresenter;
import com.selnolin.account.password.ChangePasswordFragment;
import com.selnolin.login.passwordrecovery.PasswordRecoveryFragment;
import com.selnolin.login.passwordrecovery.confirm.ConfirmPasswordRecoveryFragment;
import com.selnolin.register.RegisterFragment;
import com.selnolin.register.success.RegisterSuccessFragment;
import app.parking.tracking2.Gate;
import app.parking.tracking2.TrackingEvents;
import com.selnolin.user.model.User;
import com.selnolin.user.validation.ValidateEmailAddress;
import com.selnolin.vehicle.FetchVehicles;
import details.PhoneNumberFormatter;
import details.PhoneNumberValidator;
import registry.ValueRegistry;
import state.cache.SubjectCache;
import tiers.GetLoyaltyTiers;
import validation.EmailValidator;
import com.selnolin.account.overview.AccountFragment;
import com.selnolin.dalrator.loyalty.greeting.LoyaltyGreetingViewModel;
import com.selnolin.loyalty.offer.overview.OffersOverviewFragment;
import com.selnolin.dalrator.loyalty.info.LoyaltyInformationViewModel;
import com.selnolin.loyalty.info.LoyaltyInfoFragment;
import app.login.navigation.LoginFragmentNavigator;
import com.selnolin.dalrator.login.LoginPresenter;
import com.selnolin.login.LoginFragment;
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
import app.airline.search.AirlineSearchRepository;
import app.airport.base.BaseAirportRepository;
import app.airport.base.DefaultBaseAirportProvider;
import app.airport.search.AirportMapper;
import app.airport.search.AirportSearchRepository;
import app.date.DateMapper;
import app.di.search.SearchFragmentMembersInjector;
import app.dramelin.CheckInMapper;
import app.dramelin.CodeShareMapper;
import app.dramelin.FlightMapper;
import app.dramelin.ViaAirportMapper;
import app.flight.status.FlightStatusMapper;
import app.flight.status.FlightUIModelMapper;
import app.notifications.FlightNotificationRepository;
import app.notifications2.NotificationsFactory;
import app.search.DefaultSearchSuggestionMapper;
import app.search.config.FlightSyncConfig;
import app.search.config.SearchConfig;
import app.search.di.FlightSearchFilter;
import app.search.ui.SearchTypeLabelProvider;
import app.search.usecase.DefaultSearchUseCase;
import app.search.usecase.GetSearchTimeRange;
import app.search.usecase.ObserveSearchResults;
import app.search.usecase.SearchFlightsUseCase;
import app.search.usecase.SearchResultsUseCase;
import app.search.usecase.SearchUseCase;
import bookmark.BookingRepository;
import bookmarks.storage.SharedPrefsBookmarkStore;
import cache.AirlinesAirportCache;
import com.jalsanix.dap.core.data.data.flight.DAPFlightDataSyncer;
import com.jalsanix.dap.core.data.data.flight.RemoteFlightRepository;
import com.jalsanix.dap.core.data.database.DAPCoreDatabase;
import com.jalsanix.dap.core.domain.flight.DAPSortFlights;
import com.jalsanix.dap.core.domain.flight.GetFlights;
import com.jalsanix.dap.fcm.Notifications;
import com.jalsanix.dap.tracking.flights.FlightsTracker;
import com.jalsanix.presentation.flight.flights.search.FlightListSearchPresenter;
import com.jalsanix.presentation.search.SearchPresenter;
import com.selnolin.cltdata.contentful.ImageMapper;
import com.selnolin.dalrator.flights.list.FlightsViewModel;
import com.selnolin.dashboard.QuickTileStrings;
import com.selnolin.flights.list.DatePickerNavigator;
import com.selnolin.flights.list.FlightsFragment;
import com.selnolin.flights.list.FlightsFragmentInjector;
import com.selnolin.search.SearchFragment;
import flight.model.FlightDay;
import flight.repository.FlightRepository;
import flight.search.FlightNumberMatcher;
import flight.search.FlightSuggestionRepository;
import flight.search.RecentSearchRepository;
import flight.search.SearchSuggestionMapper;
import flight.usecase.FlightDaysRefresher;
import java.time.LocalDate;
import java.util.Comparator;
import picker.FlightListSearchTracker;
import remote.RemoteFlightsDataSource;
import search.model.SearchQuery;
import strings.StringProvider;
import tracking.SearchAnalyticsTracker;

import app.parking.availability2.ParkingAnalytics;
import app.parking.availability2.ParkingLotUiMapper;
import app.parking.live.LorveRio;
import app.parking.live.ParkingLiveMapper;
import com.selnolin.cltdata.parking.liveavailability.RemoteLiveParkingAvailabilityRepository;
import com.selnolin.dalrator.parking.liveavailability.LiveParkingAvailabilityViewModel;
import com.selnolin.parking.liveavailability.LiveAvailabilityNavigator;
import com.selnolin.parking.liveavailability.LiveAvailabilityRepository;
import com.selnolin.parking.liveavailability.LiveParkingAvailabilityFragment;
import com.selnolin.parking.liveavailability.LiveParkingAvailabilityFragmentMembersInjector;
import com.selnolin.parking.liveavailability.ParkingAvailabilityContextFactory;
import com.selnolin.parking.liveavailability.ParkingAvailabilityEntityFactory;
import com.selnolin.parking.liveavailability.ParkingAvailabilityRepositoryFactory;

import app.contentful.ContentfulConfig;
import app.contentful.ContentfulVault;
import app.contentful.VaultContentfulStore;
import app.di.content.BusWaitTimesFragmentMembersInjector;
import app.di.content.GenericContentFragmentMembersInjector;
import app.di.content.MarkdownFragmentMembersInjector;
import app.di.content.SecurityWaitTimeFragmentMembersInjector;
import app.genericcontent.ui.FragmentLinkHandler;
import app.parking.data.BookingSource;
import app.parking.locale.LocaleProvider;
import app.version.VersionChecker;
import app.waittime.ui.CheckpointUiMapper;
import app.waittime.ui.WaitTimeAnalytics;
import app.waittime2.WaitTimeMapper;
import app.waittime2.WaitTimeTracker;
import app.waittime3.SecurityWaitTimesMapper;
import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController;
import com.jalsanix.dap.ui.genericcontent.displayItem.DapMarkyMark;
import com.jalsanix.presentation.genericcontent.GenericContentPresenter;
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
import java.util.AbstractList;
import java.util.Arrays;
import securityservice.SecurityWaitTimesService;
import waittime.bus.mapping.BusStopsMapper;
import retrofit2.converter.gson.GsonConverterFactory;
import waittime.bus.mapping.BusWaitTimesService;
import app.bouncer.BouncerFeedbackFactory;
import app.count.VersionedCountMapper;
import app.count2.CountRepository;
import app.di.factories.RemoteConfigSource;
import app.di.feedback.FeedbackFragmentMembersInjector;
import app.feedback.FeedbackPreferencesStore;
import app.feedback.VersionedFeedbackStore;
import app.feedback.factory.ChainedCountFeedbackFactory;
import app.feedback.factory.ChainedCountProviderFactory;
import app.feedback.factory.FeedbackBookingRuleFactory;
import app.feedback.factory.FeedbackBookmarkedCheckRuleFactory;
import app.feedback.factory.FeedbackContext;
import app.feedback.factory.FeedbackContextFactory;
import app.feedback.factory.FeedbackMapCheckRuleFactory;
import app.feedback.factory.IncrementCountHolderFactory;
import app.feedback.factory.VersionedCountHolderFactory;
import app.version2.AppVersionProvider;
import com.selnolin.cltdata.count.PersistentVersionedCountRepository;
import com.selnolin.cltdata.database.CLTDatabase;
import com.selnolin.count.FetchVersionedCount;
import com.selnolin.count.IncrementVersionedCount;
import com.selnolin.dalrator.feedback.FeedbackViewModel;
import com.selnolin.feedback.FeedbackActivity;
import com.selnolin.feedback.FeedbackFragment;
import com.selnolin.feedback.FeedbackNavigator;
import com.selnolin.feedback.FeedbackStepOneFragment;
import com.selnolin.feedback.FeedbackStepThreeFragment;
import com.selnolin.feedback.FeedbackStepTwoFragment;
import com.selnolin.feedback.ShouldShowFeedback;
import com.selnolin.feedback.ShouldTriggerBookmarkedFeedback;
import com.selnolin.feedback.ShouldTriggerMapFeedback;
import com.selnolin.feedback.StoreFeedbackAnswered;
import feedback.FeedbackAnalytics;
import feedback.FeedbackRepository;
import com.selnolin.welmevel.WelmeVelLauncher;
import app.bouncer.BouncerSetup;
import app.bouncer.FeedbackConfigFactory;
import app.welmevel.CLTFeatureProvider;
import com.selnolin.welmevel.model.CLTFeature;
import featureconfig.FeatureConfig;
import featureconfig.FeatureSettings;
import versioncheck.VersionCheckConfiguration;
import versioncheck.VersionCheckImages;

import app.poi.ui.PoiTracker;
import app.poi.ui.PoiUIModelMapper;
import app.poi2.GetPoiFilterNamesUseCase;
import app.poi2.PoiSorter;
import app.poi3.PoiFragmentInjector;
import app.poi4.LocusMapErrorMapper;
import app.poi4.PoiFilterRepository;
import app.poi4.PoiMapper;
import app.poi4.TagProvider;
import app.zalritor.ZalriTorArgsSource;
import cache.VenueCache;
import com.dorvomex.sdk.llpublic.LLDependencyInjector;
import com.dorvomex.sdk.llpublic.LLPOIDatabase;
import com.dorvomex.sdk.llpublic.LLVenueDatabase;
import com.selnolin.dalrator.poi.POIsViewModel;
import com.selnolin.dalrator.poi.area.POIAreaViewModel;
import com.selnolin.dorvomex.data.LocusEventListener;
import com.selnolin.dorvomex.data.LocusPOIDataSource;
import com.selnolin.poi.ObservePOIs;
import com.selnolin.poi.filter.FilterPOIs;
import com.selnolin.zalritor.ZalriTorFragment;
import com.selnolin.zalritor.poi.POIAreaPickerFragment;
import app.di.map.MapFragmentMembersInjector;
import com.selnolin.map.MapActivity;
import com.selnolin.map.MapFragment;
import poi.LocusIdProvider;
import poi.filter.usecase.AddPOIFilters;
import poi.filter.usecase.ObserveSelectedPOIFilters;
import poi.filter.usecase.RemovePOIFilters;
import poi.filter.usecase.ReplacePOIFilter;
import app.di.payment.BookingModificationConfirmationFragmentMembersInjector;
import com.selnolin.parking.payment.modification.confirmation.BookingModificationConfirmationFragment;
import confirmation.ModificationConfirmationTrackerImpl;
import alert.mapping.NewsAlertMapper;
import app.airport.ObserveAirportWeatherUseCase;
import app.alert.HomeAnalyticsTracker;
import app.bookmarks.IsFlightBookmarkedUseCase;
import app.coroutine.AddFlightBookmarkUseCase;
import app.coroutine.RemoveFlightBookmarkUseCase;
import app.flight.notification.IsFlightNotificationRegisteredUseCase;
import app.flight.notification.RegisterFlightNotificationUseCase;
import app.permission.AndroidPermissionHandler;
import app.permission.PermissionRepositoryImpl;
import app.permission.SharedPrefsPermissionDataStore;
import app.service.ServiceProvider;
import app.weather.LocaleUnitSystemProvider;
import app.weather.UnitSystemRepository;
import app.weather.WeatherInfoMapper;
import com.jalsanix.dap.core.data.data.weather.DapWeatherRepository;
import com.jalsanix.dap.core.domain.flight.bookmark.GetBookmarkedFlights;
import com.jalsanix.dap.core.domain.permission.DAPDenyPermissions;
import com.jalsanix.dap.core.domain.permission.DAPIsPermissionDenied;
import com.jalsanix.dap.core.domain.permission.rationale.DAPShouldShowRationale;
import com.jalsanix.dap.core.domain.weather.DAPObserveAirportWeather;
import com.jalsanix.dap.ui.permission.ActivityRationaleRepository;
import com.jalsanix.dap.ui.permission.AndroidHasPermission;
import com.jalsanix.dap.ui.permission.AndroidPermissionView;
import com.jalsanix.presentation.permission.DAPPermissionController;
import com.jalsanix.presentation.permission.DAPRationaleController;
import com.selnolin.alert.FetchNewsAlerts;
import com.selnolin.cltdata.alert.ContentfulAlertsRepository;
import com.selnolin.dalrator.dashboard.DashboardViewModel;
import com.selnolin.dalrator.flights.flightdetails.FlightDetailsViewModel;
import com.selnolin.dashboard.DashboardFragment;
import com.selnolin.dashboard.DashboardFragmentMembersInjector;
import com.selnolin.dashboard.FetchDashboardQuickTiles;
import com.selnolin.dashboard.MoreMenuFragment;
import com.selnolin.dashboard.QuickTileNavigator;
import com.selnolin.flights.flightdetails.FlightDetailsFactory;
import com.selnolin.flights.flightdetails.FlightDetailsFragment;
import com.selnolin.flights.flightdetails.FlightDetailsFragmentInjector;
import com.selnolin.permission.CLTRationaleView;
import flight.usecase.CachedFlightsByIdsSource;
import flight.usecase.GetFlightUseCase;
import flight.usecase.ShareFlightUseCase;
import quicktiles.FetchFlightDetailsQuickTilesUseCase;
import sharing.SharingService;
import tracking.WeatherMapper;
import analytics.BundleItemFormatter;
import analytics.FirebaseBookingTracker;
import app.booking.data.ReferenceRepository;
import app.booking.flow.OngoingBooking;
import app.parking.analytics.ParkingProductAnalyticsImpl;
import app.parking.booking.GetSavedCardsUseCase;
import app.parking.nav.ParkingProductDetailsArgMapper;
import app.parking.nav.ParkingProductNavigator;
import app.parking.payment.DetermineNextParkingNavigationAction;
import app.parking.tracking.ParkingAnalyticsTracker;
import app.parking.ui.ProductFactory;
import app.parking.ui2.ParkingPricesMapper;
import app.payment.CardBookingRepository;
import app.payment.TransientCardConverter;
import booking.ui.BookingUIModelMapper;
import com.selnolin.cltdata.parking.booking.RemoteParkingBookingRepository;
import com.selnolin.dalrator.parking.landing.ParkingLandingViewModel;
import com.selnolin.dalrator.parking.products.ParkingProductSelectionViewModel;
import com.selnolin.parking.products.details.ParkingProductDetailsFragment;
import details.CardLabelFormatter;
import extras.GetParkingExtrasUseCase;
import lorverio.CardService;
import lorverio.ParkingService;
import mapping.ParkingProductMapper;
import parking.booking.BookingListUseCase;
import parking.booking.ObserveOngoingBookingUseCase;
import parking.booking.ParkingBookingRepository;
import parking.booking.ParkingProductUseCase;
import parkingui.ResourceTextProvider;
import selection.ParkingProductArgs;
import tracking.PaymentTracker;
import upgrades.GetParkingProductUpgradesUseCase;

import app.booking.compose.BookingOverviewFragmentInjector;
import com.selnolin.dalrator.parking.booking.overview.BookingOverviewViewModel;
import com.selnolin.parking.booking.overview.BookingOverviewFragment;
import viewmodels.BookingOverviewViewModelFactory;
import app.parking.confirmation.BookingConfirmationArgsHolder;
import app.qr.QrCodeBitmapRenderer;
import com.selnolin.cltdata.wallet.GoogleWalletRepository;
import com.selnolin.dalrator.parking.booking.confirmation.BookingConfirmationViewModel;
import com.selnolin.parking.payment.confirmation.BookingConfirmationFragment;
import tracking.Tracker;
import app.booking.flow2.DeselectParkingExtras;
import app.booking.flow2.PreselectExtrasFromOriginalBooking;
import app.booking.flow2.SelectParkingExtra;
import app.currency.CurrencyFormatter2;
import app.parking.navigation.ParkingResourceTextProvider;
import app.parking.products.ParkingProductAnalyticsTracker;
import app.parking.products.ParkingProductPresenterImpl;
import app.parking.upgrade.ParkingUpgradeAnalyticsTracker;
import app.account.details.PersonalDetailsArgs;
import app.summary.BookingSummaryMapper;
import app.summary.ResourceParkingGenericTextProvider;
import com.selnolin.dalrator.parking.BookingSummaryViewModel;
import com.selnolin.dalrator.parking.availability.ParkingAvailabilityViewModel;
import com.selnolin.dalrator.parking.details.PersonalDetailsFormFactory;
import com.selnolin.dalrator.parking.details.PersonalDetailsViewModel;
import com.selnolin.dalrator.parking.extra.ParkingExtrasPresenter;
import com.selnolin.dalrator.parking.upgrade.ParkingProductUpgradePresenter;
import com.selnolin.parking.BookingSummaryNavigator;
import com.selnolin.parking.availability.ParkingAvailabilityFactory;
import com.selnolin.parking.availability.ParkingAvailabilityFragment;
import com.selnolin.parking.details.PersonalDetailsFragment;
import com.selnolin.parking.extra.ParkingExtrasFragment;
import com.selnolin.parking.products.list.ParkingProductListNavigator;
import com.selnolin.parking.products.list.ParkingProductNavigatorImpl;
import com.selnolin.parking.products.list.ParkingProductsFragment;
import com.selnolin.parking.upgrade.ParkingProductUpgradeFragment;
import com.selnolin.parking.landing.GenericContentNavigator;
import com.selnolin.parking.landing.ParkingLandingFragment;
import booking.ui.ParkingTracker;
import details.PersonalDetailsModule;
import details.PersonalDetailsNavigator;
import details.StringResourceLabels;
import nav.args.ProductsArgsProvider;
import parking.booking.ModifyBookingUseCase;
import parking.booking.PersonalDetailsUseCase;
import parking.booking.QuoteConfirmationUseCase;
import parking.booking.QuoteUseCase;
import parking.extras.AnalyticsParkingExtrasTracker;
import parking.navigation.ParkingFragmentNavigator;
import parking.payment.VehicleItemMapper;
import parkingui.AnalyticsParkingAvailabilityTracker;
import parkingui.ParkingProductListUIModelMapper;
import parkingupgrade.ParkingUpgradeMapper;
import upgradeusecase.DeselectParkingUpgrade;
import upgradeusecase.SelectParkingProductUpgrade;
import validation.ValidateEntryExitDateTimeUseCase;
import vehicle.AddVehicleUseCase;
import app.addvehicle.AddVehicleArgsMapper;
import app.addvehicle.ThemeResProvider;
import app.vehicle2.VehicleFormFactory;
import com.selnolin.account.modify.ModifyAccountFragment;
import com.selnolin.account.vehicle.addVehicle.AddVehicleFragment;
import com.selnolin.account.vehicle.overview.MyVehicleFragment;
import com.selnolin.dalrator.account.vehicle.addVehicle.AddVehicleViewModel;
import vehicle.DeleteVehicleUseCase;
import vehicle.UpdateVehicleUseCase;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import com.selnolin.dalrator.loginstate.LoginStatePresenter;
import com.selnolin.dalrator.parking.booking.retrieve.RetrieveBookingPresenter;
import com.selnolin.parking.booking.retrieve.RetrieveBookingFragment;
import loginstatemvp.LoginStateNavigator;
import loginstatemvp.LoginStateTracker;
import loginstatemvp.LoginStateView;
import parking.booking.BookingLookupUseCase;
import retrievebooking.BookingTracker;
import ui.navigation.FragmentNavCloser;
import ui.navigation.RetrieveBookingFragmentInjector;
import app.norvizo.NorviZoTracker;
import app.norvizo.NorviZoViewModel;
import app.parking.booking.ParkingBookingNavigator;
import app.parking.booking.TokenizeCreditCardUseCase;
import app.payment.ui.ParkingNavigator;
import com.selnolin.dalrator.parking.payment.PaymentPresenter;
import com.selnolin.parking.payment.add.AddCreditCardFragment;
import com.selnolin.parking.payment.select.SelectCreditCardFragment;
import parking.booking.PayForBookingUseCase;
import parking.payment.callbacks.PaymentView;
import parking.payment.cards.CardSelectionPresenterImpl;
import parking.payment.cards.PaymentScreenAnalytics;
import app.navigation.BookingArgsProvider;
import app.navigation.BookingDetailsFragmentInjector;
import app.navigation.FragmentBookingNavigator;
import bookingdetails.BookingDetailsTracker;
import bookingdetails.BookingDetailsUIModelMapper;
import com.selnolin.dalrator.parking.booking.details.BookingDetailsPresenter;
import com.selnolin.parking.booking.details.BookingDetailsFragment;
import com.selnolin.parking.booking.details.view.BookingDetailsController;
import datetime.DateTimeProvider;
import parking.booking.CreateBookingUseCase;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * The app's Dagger component, in the form Dagger generates for {@link AppComponent}: the graph of
 * the factories, members injectors and dagger-android subcomponents in the tree.
 *
 * <p>Each singleton is a provider field plus its initialisation in the constructor; each activity or fragment injector is one
 * statement in {@link AppComponentImpl#injectorMap()}; each view model one statement in
 * {@link AppComponentImpl#viewModelMap()}, which feeds the ViewModelProvider.Factory.
 */
public final class DaggerAppComponent {
  /**
   * Private, so the only way in is factory(), which ties every graph to an Application passed
   * through create.
   */
  private DaggerAppComponent() {
  }

  /**
   * Returns a new stateless Factory on each call. Each create call builds a separate component, so
   * two components share no singletons; for example, each opens its own databases on first use.
   */
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Application application) {
      // Rejects a null Application with Dagger's NullPointerException before any provider captures
      // it. The lambdas below read the application field without checking it again.
      Preconditions.checkNotNull(application);
      // Only a few objects are created during construction: the ZoneId, the clock, the locale
      // method reference and the app-version source wrapped in InstanceFactory. Every other object
      // is built when something first calls get on its provider.
      return new AppComponentImpl(application);
    }
  }

  /**
   * There are three kinds of provider field. DoubleCheck-wrapped fields yield one object per
   * component. Plain lambdas build a new object on every get. InstanceFactory fields hand back the
   * value they were given. Everything the lambdas read is a field, so they see the value assigned
   * by the time get is called, not the value at assignment.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * The only constructor input. Used as the Context for string resources, preferences,
     * databases, SDK set-up and the Firebase instance.
     */
    private final Application application;

    /**
     * The same Application wrapped as a Context provider. It is passed as a provider object to
     * FeedbackContextFactory, so it has to be assigned before that call.
     */
    private Provider<Context> contextProvider;

    /**
     * One factory shared by every screen injected with it. It is built from a single
     * viewModelMap() call on first get. Each map value is a provider, so every create on this
     * factory still builds a new view model.
     */
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /** Remote Config behind the feature flags. */
    private Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * Like the live-parking flag below, it comes from a create method that is given
     * settingsRepositoryProvider itself. It is read by the Grab handler and by the quick-tile use
     * cases of the dashboard and flight details.
     */
    private Provider<MobileOrderingFlag> mobileOrderingFlagProvider;

    /**
     * Read by the dashboard and flight-details quick tiles and by the parking landing view model.
     */
    private Provider<LiveParkingAvailabilityFlag> liveParkingAvailabilityFlagProvider;

    private Provider<EmailToggleUseCase> emailToggleUseCaseProvider;

    private Provider<PushToggleUseCase> pushToggleUseCaseProvider;

    /**
     * A single FirebaseAnalytics instance for the application. The event tracker, the
     * user-property tracker and the payment tracker all wrap this same object.
     */
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    /**
     * The event tracker. Nearly every screen tracker and analytics wrapper in this graph is built
     * around this one instance, and some fragments receive it directly as well.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Shared by MyVehicleViewModel and every UserPropertyHandler built here.
     */
    private Provider<UserPropertyTracker> userPropertyTrackerProvider;

    /** Crash reporting: the Timber tree that forwards logs to Crashlytics. */
    private Provider<Timber.Tree> crashReportTreeProvider;

    /** Whether the device is online; a process-lifecycle observer, read by the connectivity bar. */
    private Provider<DapConnectivityService> connectivityServiceProvider;

    /** The debug menu's log list: every Timber line, formatted, goes to Beagle. */
    private Provider<FormattedLogTree> debugLogTreeProvider;

    /**
     * The fixed zone that the gateway Gson adapter, the date mappers, the Clock.system(zone)
     * clocks, the wait-time and parking mappers, and the flight-day list use. Their parsed times
     * and their "today" follow this zone, not the device's.
     */
    private Provider<ZoneId> airportZoneProvider;

    /** The gateway's JSON: date-times as UTC instants, read back in the airport's zone. */
    private Provider<Gson> gatewayGsonProvider;

    /** The shipped Amplify configuration with the gateway_endpoint setting. */
    private Provider<AmplifyConfiguration> amplifyConfigurationProvider;

    /**
     * Reads the gateway's error bodies with the same Gson instance the gateway calls use. The
     * zone-aware adapter therefore applies to errors too.
     */
    private Provider<ApiExceptionMapper> apiExceptionMapperProvider;

    /** Live availability: parking/availability/CLT on the main REST platform with Contentful's parking info. */
    private Provider<LiveAvailabilityRepository> liveAvailabilityRepositoryProvider;
    /** The main REST platform ("Lunr"): its address and keys come from settings (values/flights.xml). */
    private Provider<ApiConfig> apiConfigProvider;

    /**
     * One interceptor instance, passed to the REST client, to the notifications client and finally
     * to the application through setChuckerInterceptor.
     */
    private Provider<HttpLogInterceptor> httpLogInterceptorProvider;

    /**
     * Builds the REST services: the flight API, the weather service, both wait-time services and
     * the live-parking service. They all start from the one ApiConfig and the one interceptor.
     */
    private Provider<ApiServiceFactory> apiServiceFactoryProvider;

    /**
     * A clock in the device's zone, fixed when the component is built. Code that needs the
     * airport's date either re-zones this clock, as the flight-day list does, or builds its own
     * Clock.system with the airport zone.
     */
    private Provider<Clock> clockProvider;

    /**
     * Memoised, so the dashboard, flight lists, parking and booking screens all format dates with
     * this one instance.
     */
    private Provider<DateFormatter> dateFormatterProvider;

    /** The local flight store (dap_core_database). */
    private Provider<DAPCoreDatabase> databaseProvider;

    /** The base airport whose flights the app shows: CLT unless another one is stored. */
    private Provider<BaseAirportRepository> baseAirportProvider;

    /**
     * Converts remote flights using the airport zone, both for parsed times and for its own notion
     * of now.
     */
    private Provider<FlightMapper> flightMapperProvider;

    /**
     * The remote flight source over the REST factory's first API. The syncer and the flight
     * repository share this instance.
     */
    private Provider<RemoteFlightsDataSource> remoteFlightsDataSourceProvider;

    /**
     * Writes remote flights into the local flight store. The flight repository and the data syncer
     * share this one instance.
     */
    private Provider<DAPFlightDataSyncer> flightDataSyncerProvider;

    /**
     * Holds the search strings, sizes, switches and result ordering. It is read by the airline and
     * airport repositories, the flight repository and the search screen.
     */
    private Provider<SearchConfig> searchConfigProvider;

    /** The days the data syncer keeps in the store: yesterday, today and tomorrow at the airport. */
    private Provider<FlightSyncConfig> flightSyncConfigProvider;

    /**
     * Airline data from Contentful in the device locale. The flight repository, the search screen
     * and the syncer's airline update share this instance.
     */
    private Provider<AirlineSearchRepository> airlineRepositoryProvider;

    /**
     * Airport data from Contentful, mapped with the search config. The flight repository, the
     * search, the weather and the syncer's airport sync share it.
     */
    private Provider<AirportSearchRepository> airportRepositoryProvider;

    /**
     * The one flight repository. Lists, details, sharing, bookmarks, connectivity checks and the
     * syncer all read and refresh flights through it.
     */
    private Provider<FlightRepository> flightRepositoryProvider;

    /**
     * Recent searches, kept in the core flight database. The flights and search fragments observe
     * the same instance.
     */
    private Provider<RecentSearchRepository> recentSearchRepositoryProvider;

    /**
     * Bookmarked flight ids, stored in shared preferences. Details, the dashboard and the syncer's
     * bookmark cleanup all use this instance.
     */
    private Provider<BookingRepository> bookmarkRepositoryProvider;

    /**
     * Maps flights to UI models. The flights, details and dashboard view models share it.
     */
    private Provider<FlightUIModelMapper> flightUIModelMapperProvider;

    /** Push subscriptions on the main REST platform. */
    private Provider<Notifications> notificationsProvider;

    /**
     * Registers flight notifications using the device locale. Removing a bookmark also unregisters
     * through this same repository.
     */
    private Provider<FlightNotificationRepository> flightNotificationRepositoryProvider;

    /** Contentful's space (ContentSpace) reached at the contentful_endpoint setting. */
    private Provider<ContentfulVault> contentfulVaultProvider;

    /** The device's locale; LocaleManager narrows it to the supported ones. */
    private Provider<LocaleProvider> localeProvider;

    /**
     * Contentful pages with version checking. Both the page source and the content supplier wrap
     * this single instance.
     */
    private Provider<BookingSource> contentPageRepositoryProvider;

    /**
     * Serves pages to the wait-time, loyalty, live-parking and parking-landing screens and to the
     * generic content presenter.
     */
    private Provider<PageSource> pageSourceProvider;

    /**
     * Also drives the syncer's content refresh, so screens and the background sync share one
     * content store.
     */
    private Provider<ContentSupplier> contentSupplierProvider;

    /**
     * Content-page events sent through the shared event tracker.
     */
    private Provider<ContentTracker> contentTrackerProvider;

    /**
     * Security wait times from their own Retrofit service, mapped in the airport zone.
     */
    private Provider<RemoteSecurityWaitTimeRepository> securityWaitTimeRepositoryProvider;

    /**
     * Bus stop wait times from their own Retrofit service, mapped with the device clock and the
     * airport zone.
     */
    private Provider<RemoteBusWaitTimesRepository> busWaitTimesRepositoryProvider;

    /**
     * Feedback events. The feedback steps, the check rules and the Bouncer set-up all share this
     * instance.
     */
    private Provider<FeedbackAnalytics> feedbackAnalyticsProvider;

    /** The answered feedback's app version, in the feedback preferences. */
    private Provider<FeedbackRepository> feedbackRepositoryProvider;

    /** The app version the feedback and its counts are kept under. */
    private Provider<RemoteConfigSource> appVersionSourceProvider;

    /** CLT_DATABASE (booking references, versioned counts). */
    private Provider<CLTDatabase> cltDatabaseProvider;

    /**
     * Versioned counts in the CLT database's count DAO. The fetch and increment use cases below
     * are rebuilt on every get, so any count they keep lives here.
     */
    private Provider<CountRepository> countRepositoryProvider;

    /**
     * Has no DoubleCheck, so each get builds a new instance over the shared count repository and
     * the shared version source.
     */
    private Provider<FetchVersionedCount> fetchVersionedCountProvider;

    /**
     * Builds a new FetchVersionedCount each time, because it calls get on the unscoped provider
     * above.
     */
    private Provider<IncrementVersionedCount> incrementVersionedCountProvider;

    /**
     * A new instance per get. What it decides depends only on the shared version source and
     * feedback repository it is given.
     */
    private Provider<ShouldShowFeedback> shouldShowFeedbackProvider;

    /**
     * Built by a create method that receives contextProvider itself. The Bouncer rules take this
     * provider rather than a context.
     */
    private Provider<FeedbackContext> feedbackContextProvider;

    /** Bouncer's feedback scenarios: after a booking, a bookmarked flight, a map opening. */
    private Provider<BouncerFeedbackFactory> bouncerFeedbackFactoryProvider;

    /**
     * Bouncer's set-up (CLTApplication initializes it) and the events the app emits to it. The tree
     * names no remote keys for minimum app or OS versions, so the version check is given none.
     */
    private Provider<BouncerSetup> bouncerSetupProvider;

    /** Cognito through Amplify's auth category (the sign-in stand-in under the tests and launcher). */
    private Provider<AmplifyAuthRepository> authRepositoryProvider;

    /** Gateway calls (the Amplify REST API) for the account, promo codes, vehicles and e-mail checks. */
    private Provider<AmplifyCallHandler> gatewayCallHandlerProvider;

    /** The loyalty tiers' content (Contentful). */
    private Provider<LoyaltyTierRepository> loyaltyTierRepositoryProvider;

    /**
     * The user repository is a singleton, so login state and the cached user are the same for
     * every screen, the parking flow and the application's auth hook.
     */
    private Provider<UserRepository> userRepositoryProvider;

    /**
     * Vehicles through the gateway call handler. The vehicle screens, personal details and the
     * user-property handlers share this instance.
     */
    private Provider<VehicleRepository> vehicleRepositoryProvider;
    /**
     * The Shop & Dine POIs of the map SDK's venue and the filters picked on them, shared by the list
     * and the area picker.
     */
    private Provider<PoiFilterRepository> poiFilterRepositoryProvider;
    /** The gateway's parking calls and the ongoing booking that the booking flow's steps share. */
    private Provider<ParkingBookingRepository> parkingBookingRepositoryProvider;

    /** The booking flow's e-commerce events (Firebase Analytics). */
    private Provider<PaymentTracker> paymentTrackerProvider;

    /** The mobile-ordering SDK's host: its styles, the base airport and the remote flag. */
    private Provider<GrabHandler> grabHandlerProvider;

    /** Syncs airlines, airports, content and the flight days while the app is in the foreground. */
    private Provider<DataSyncer> dataSyncerProvider;

    /**
     * The application field is assigned before initialize runs, because the InstanceFactory at the
     * top of initialize reads it at once.
     */
    private AppComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize();
    }

    private void initialize() {
      // InstanceFactory rejects null, which cannot happen here because the factory already checked
      // the application.
      this.contextProvider = InstanceFactory.<Context>create(application);
      // viewModelMap() runs only on the first get. By then initialize has finished, so every field
      // the map's lambdas read is already set.
      this.viewModelFactoryProvider = DoubleCheck.provider(
          (Provider<ViewModelProvider.Factory>) () -> new MapViewModelFactory(viewModelMap()));
      // Built once and shared by the four flags, the entry/exit date validation, the debug view
      // model's Grab handler and the wait-time toggles.
      this.settingsRepositoryProvider = DoubleCheck.provider(
          (Provider<SettingsRepository>) () -> new RemoteConfigRepository(new FirebaseConfigDataSource()));
      // These create methods take the provider object now, not the field. They must therefore stay
      // after the line above; moved earlier, they would receive null.
      this.mobileOrderingFlagProvider = ModelDescriptorProvider.create(settingsRepositoryProvider);
      this.liveParkingAvailabilityFlagProvider = ModelWrapperProvider.create(settingsRepositoryProvider);
      this.emailToggleUseCaseProvider = ModelFactoryProvider.create(settingsRepositoryProvider);
      this.pushToggleUseCaseProvider = ModelHolderProvider.create(settingsRepositoryProvider);
      // Fetched once with the application. Every tracker below reuses this object.
      this.firebaseAnalyticsProvider = DoubleCheck.provider(
          (Provider<FirebaseAnalytics>) () -> FirebaseAnalytics.getInstance(application));
      this.analyticsTrackerProvider = DoubleCheck.provider(
          (Provider<AnalyticsTracker>) () -> new FirebaseAnalyticsTracker(firebaseAnalyticsProvider.get()));
      this.userPropertyTrackerProvider = DoubleCheck.provider(
          (Provider<UserPropertyTracker>) () -> new FirebaseUserPropertyTracker(firebaseAnalyticsProvider.get()));
      // A LoggingModule is made only to build the tree. The tree reaches the application through
      // setCrashReportTree.
      this.crashReportTreeProvider = DoubleCheck.provider((Provider<Timber.Tree>) () -> {
        LoggingModule loggingModule = new LoggingModule();
        return loggingModule.createTree(false, loggingModule.provideCrashlytics());
      });
      // This instance goes to MainActivity's connectivity presenter and to the application.
      this.connectivityServiceProvider = DoubleCheck.provider(
          (Provider<DapConnectivityService>) () -> new DapConnectivityService(application));
      // The log formatter is created once with the tree and handed to the application through
      // setBeagleTree.
      this.debugLogTreeProvider = DoubleCheck.provider(
          (Provider<FormattedLogTree>) () -> new FormattedLogTree(new LogMessageFormatter()));

      // Created at construction, so an unknown zone id would make ZoneId.of throw when the
      // component is built. The same ZoneId object is returned every time.
      this.airportZoneProvider = InstanceFactory.create(ZoneId.of("America/New_York"));
      // Only ZonedDateTime gets the airport-zone adapter, so other types keep Gson's default
      // handling. The adapter comes from ZoneIdFactory, given the zone provider on first get.
      this.gatewayGsonProvider = DoubleCheck.provider((Provider<Gson>) () -> new GsonBuilder()
          .registerTypeAdapter(ZonedDateTime.class, ZoneIdFactory.create(airportZoneProvider).get())
          .create());
      // Read from the GatewayConfiguration singleton with the application. The application
      // receives it through setAmplifyConfig.
      this.amplifyConfigurationProvider = DoubleCheck.provider(
          (Provider<AmplifyConfiguration>) () -> GatewayConfiguration.INSTANCE.amplifyConfiguration(application));
      this.apiExceptionMapperProvider = DoubleCheck.provider(
          (Provider<ApiExceptionMapper>) () -> new ApiExceptionMapper(gatewayGsonProvider.get()));
      // The four string resources are read once on first get. A later change to the resource
      // configuration does not reach this ApiConfig.
      this.apiConfigProvider = DoubleCheck.provider((Provider<ApiConfig>) () -> new ApiConfig(
          application.getString(R.string.lunr_base_url),
          application.getString(R.string.lunr_api_key),
          application.getString(R.string.lunr_api_version),
          application.getString(R.string.lunr_client_version)));
      this.httpLogInterceptorProvider = DoubleCheck.provider(
          (Provider<HttpLogInterceptor>) () -> new HttpLogInterceptor(application, null, null, null, null));
      // Both get calls return the memoised ApiConfig, so the service factory and its HTTP client
      // share one config and one interceptor.
      this.apiServiceFactoryProvider = DoubleCheck.provider((Provider<ApiServiceFactory>) () ->
          new ApiServiceFactory(apiConfigProvider.get(),
              new HttpClientProvider(apiConfigProvider.get(), httpLogInterceptorProvider.get())));
      // Clock.systemDefaultZone fixes the device zone at construction. If the user later changes
      // the time zone, this clock keeps the old one.
      this.clockProvider = InstanceFactory.create(Clock.systemDefaultZone());
      // The locale comes in as a Locale::getDefault supplier, so it is read at formatting time.
      // The clock, by contrast, is the fixed-zone instance above.
      this.dateFormatterProvider = DoubleCheck.provider((Provider<DateFormatter>) () ->
          new DefaultDateFormatter(clockProvider.get(), new ResourceDateTextProvider(application), Locale::getDefault));
      // The core flight database comes from DapCoreModule's companion. The syncer, flight
      // repository, search suggestions and recent searches all use this one instance.
      this.databaseProvider = DoubleCheck.provider(
          (Provider<DAPCoreDatabase>) () -> DapCoreModule.Companion.provideDatabase(application));
      // The airport code passed here is only the fallback given to DefaultBaseAirportProvider. The
      // repository is shared by the syncer, the flight repository, search suggestions, weather and
      // the Grab airport-name source.
      this.baseAirportProvider = DoubleCheck.provider((Provider<BaseAirportRepository>) () ->
          new BaseAirportRepository(application, new DefaultBaseAirportProvider("CLT")));
      // One DateMapper in the airport zone feeds both FlightMapper and CheckInMapper. The mapper's
      // clock also runs in the airport zone.
      this.flightMapperProvider = DoubleCheck.provider((Provider<FlightMapper>) () -> {
        DateMapper dateMapper = new DateMapper(airportZoneProvider.get());
        return new FlightMapper(dateMapper, new CodeShareMapper(), new CheckInMapper(dateMapper),
            new ViaAirportMapper(), new app.dramelin.FlightStatusMapper(), Clock.system(airportZoneProvider.get()));
      });
      // Uses the factory's first API with the memoised flight mapper. The repository and the
      // syncer get this same source.
      this.remoteFlightsDataSourceProvider = DoubleCheck.provider((Provider<RemoteFlightsDataSource>) () ->
          new RemoteFlightsDataSource(apiServiceFactoryProvider.get().getFirstApi(), flightMapperProvider.get()));
      // The database and its four DAOs come from one instance, so the syncer writes through the
      // same store that the repository and search read.
      this.flightDataSyncerProvider = DoubleCheck.provider((Provider<DAPFlightDataSyncer>) () -> {
        DAPCoreDatabase database = databaseProvider.get();
        return new DAPFlightDataSyncer(Clock.system(airportZoneProvider.get()), remoteFlightsDataSourceProvider.get(),
            database.contentVersionDao(), database.codeShareDao(), database.checkInDao(),
            database.viaAirportDao(), database, baseAirportProvider.get());
      });
      // The comparator ignores the query. It orders results by their type's enum ordinal, then by
      // display text. For example, two results of the same type, "Delta" and "Alaska", come out
      // with Alaska first. The numeric and boolean arguments are passed as they stand.
      this.searchConfigProvider = DoubleCheck.provider((Provider<SearchConfig>) () -> new SearchConfig(
          2,
          query -> Comparator.<SearchQuery>comparingInt(result -> result.getType().ordinal())
              .thenComparing(SearchQuery::getDisplay),
          application.getString(R.string.search_airport_suggestion),
          application.getString(R.string.search_airline_suggestion),
          application.getString(R.string.search_flight_suggestion),
          application.getString(R.string.search_time_range_suggestion),
          3,
          false,
          true,
          false));
      // Yesterday, today and tomorrow, worked out from the clock on each read: the syncs built
      // once with this config follow the days as midnight passes.
      this.flightSyncConfigProvider = DoubleCheck.provider((Provider<FlightSyncConfig>) () -> new FlightSyncConfig(
          new AbstractList<FlightDay>() {
            @Override
            public FlightDay get(int index) {
              // Computed on every read. The device clock is moved into the airport zone, so the
              // airport's date is used even when the device's date differs. For example, at 22:30
              // on the 4th in a zone three hours behind, it is 01:30 on the 5th at the airport, so
              // today is the 5th.
              LocalDate today = LocalDate.now(clockProvider.get().withZone(airportZoneProvider.get()));
              // Index 0 gives today minus one, index 1 gives today and index 2 gives tomorrow.
              // With today on the 5th, the list reads the 4th, the 5th and the 6th, each tagged
              // with the airport zone.
              return new FlightDay(today.plusDays(index - 1), airportZoneProvider.get());
            }

            @Override
            public int size() {
              // Fixed at three, so iteration only reaches indexes 0 to 2.
              return 3;
            }
          },
          600L, 60L));
      // Reads contentfulVaultProvider and localeProvider, which are assigned further down. This
      // works because the lambda reads the fields only on get, after initialize has finished.
      this.airlineRepositoryProvider = DoubleCheck.provider((Provider<AirlineSearchRepository>) () ->
          new AirlineSearchRepository(contentfulVaultProvider.get(), localeProvider.get(), new ImageMapper(),
              searchConfigProvider.get()));
      this.airportRepositoryProvider = DoubleCheck.provider((Provider<AirportSearchRepository>) () ->
          new AirportSearchRepository(new AirportMapper(searchConfigProvider.get()), contentfulVaultProvider.get(),
              localeProvider.get()));
      // All arguments except the cache are memoised, so the repository shares its mapper, syncer
      // and remote source with the syncer and with search. The AirlinesAirportCache is created
      // once, inside this singleton.
      this.flightRepositoryProvider = DoubleCheck.provider((Provider<FlightRepository>) () ->
          new RemoteFlightRepository(flightMapperProvider.get(), airlineRepositoryProvider.get(),
              airportRepositoryProvider.get(), databaseProvider.get().contentVersionDao(),
              flightDataSyncerProvider.get(), remoteFlightsDataSourceProvider.get(), searchConfigProvider.get(),
              new AirlinesAirportCache<>(), baseAirportProvider.get()));
      this.recentSearchRepositoryProvider = DoubleCheck.provider(
          (Provider<RecentSearchRepository>) () -> new RecentSearchRepository(databaseProvider.get()));
      // The preferences-backed store is created inside the memoised lambda, so only one store
      // object exists per component.
      this.bookmarkRepositoryProvider = DoubleCheck.provider(
          (Provider<BookingRepository>) () -> new BookingRepository(new SharedPrefsBookmarkStore(application)));
      // Uses the imported UI-side FlightStatusMapper together with the shared date formatter and
      // the quick-tile strings.
      this.flightUIModelMapperProvider = DoubleCheck.provider((Provider<FlightUIModelMapper>) () ->
          new FlightUIModelMapper(new FlightStatusMapper(), dateFormatterProvider.get(), new QuickTileStrings(application)));
      // Built with the same ApiConfig and interceptor as the REST services. The
      // flight-notification repository and the application's notification clearer use it.
      this.notificationsProvider = DoubleCheck.provider((Provider<Notifications>) () ->
          new NotificationsFactory().createNotifications(apiConfigProvider.get(), application,
              httpLogInterceptorProvider.get()));
      this.flightNotificationRepositoryProvider = DoubleCheck.provider(
          (Provider<FlightNotificationRepository>) () ->
              new FlightNotificationRepository(notificationsProvider.get(), localeProvider.get()));
      // The Contentful config combines a literal space id, a token, environment and endpoint from
      // resources, the ContentSpace class, and the two locales en-US and es-US.
      this.contentfulVaultProvider = DoubleCheck.provider((Provider<ContentfulVault>) () ->
          new VaultContentfulStore(application, new ContentfulConfig(
              "YOUR_SPACE_ID",
              application.getString(R.string.contentful_access_token),
              application.getString(R.string.contentful_environment),
              application.getString(R.string.contentful_endpoint),
              ContentSpace.class,
              Arrays.asList("en-US", "es-US"))));
      // A method reference, so each call reads the current default locale, not the one at
      // construction.
      this.localeProvider = InstanceFactory.<LocaleProvider>create(Locale::getDefault);
      // The page repository combines the vault, a version-checking ComposedFactory and the locale
      // provider.
      this.contentPageRepositoryProvider = DoubleCheck.provider((Provider<BookingSource>) () ->
          ServiceFactory.newInstance(contentfulVaultProvider.get(),
              ComposedFactory.newInstance(new VersionChecker(application), DefaultFactory.createValue()),
              localeProvider.get()));
      // Page source and content supplier wrap the same repository, so a page refreshed by the
      // syncer is the one screens read.
      this.pageSourceProvider = DoubleCheck.provider(
          (Provider<PageSource>) () -> new RepositoryPageSource(contentPageRepositoryProvider.get()));
      this.contentSupplierProvider = DoubleCheck.provider(
          (Provider<ContentSupplier>) () -> new GenericContentSupplier(contentPageRepositoryProvider.get()));
      // Content-page events go to the shared event tracker.
      this.contentTrackerProvider = DoubleCheck.provider(
          (Provider<ContentTracker>) () -> new AnalyticsContentTracker(analyticsTrackerProvider.get()));
      // Builds a separate Retrofit with a Gson converter from the REST factory and creates the
      // service interface from it. The service is built once, inside the singleton.
      this.securityWaitTimeRepositoryProvider = DoubleCheck.provider(
          (Provider<RemoteSecurityWaitTimeRepository>) () -> new RemoteSecurityWaitTimeRepository(
              apiServiceFactoryProvider.get().buildRetrofit(GsonConverterFactory.create()).create(SecurityWaitTimesService.class),
              new SecurityWaitTimesMapper(airportZoneProvider.get(), new WaitRangeClassifier())));
      // The same pattern as the security wait times, with its own Retrofit and a bus stop mapper
      // using the device clock and the airport zone.
      this.busWaitTimesRepositoryProvider = DoubleCheck.provider(
          (Provider<RemoteBusWaitTimesRepository>) () -> new RemoteBusWaitTimesRepository(
              apiServiceFactoryProvider.get().buildRetrofit(GsonConverterFactory.create()).create(BusWaitTimesService.class),
              new BusStopsMapper(new RangeLimitMapper(), clockProvider.get(), airportZoneProvider.get())));
      this.feedbackAnalyticsProvider = DoubleCheck.provider(
          (Provider<FeedbackAnalytics>) () -> new FeedbackAnalytics(analyticsTrackerProvider.get()));
      // The versioned store wraps a preferences store. The debug screen's refresher, the feedback
      // view model and ShouldShowFeedback all go through this one instance.
      this.feedbackRepositoryProvider = DoubleCheck.provider(
          (Provider<FeedbackRepository>) () -> new VersionedFeedbackStore(new FeedbackPreferencesStore(application)));
      // The version source is created at construction. Every versioned count and feedback check
      // uses this one instance.
      this.appVersionSourceProvider = InstanceFactory.<RemoteConfigSource>create(new AppVersionProvider());
      // Built by CLTDatabase's companion. The count repository and the parking booking references
      // share this database.
      this.cltDatabaseProvider = DoubleCheck.provider((Provider<CLTDatabase>) () -> CLTDatabase.Companion.create(application));
      // The count DAO and the mapper are created once, inside the singleton.
      this.countRepositoryProvider = DoubleCheck.provider((Provider<CountRepository>) () ->
          new PersistentVersionedCountRepository(cltDatabaseProvider.get().getCountDao(), new VersionedCountMapper()));
      this.fetchVersionedCountProvider = (Provider<FetchVersionedCount>) () ->
          new FetchVersionedCount(countRepositoryProvider.get(), appVersionSourceProvider.get());
      this.incrementVersionedCountProvider = (Provider<IncrementVersionedCount>) () ->
          new IncrementVersionedCount(countRepositoryProvider.get(), fetchVersionedCountProvider.get());
      this.shouldShowFeedbackProvider = (Provider<ShouldShowFeedback>) () ->
          new ShouldShowFeedback(appVersionSourceProvider.get(), feedbackRepositoryProvider.get());
      // The create call receives contextProvider as it is now, so it must follow that field's
      // assignment.
      this.feedbackContextProvider = FeedbackContextFactory.create(contextProvider);
      // The rule factories receive providers, so a rule builds its feedback checks, analytics and
      // context only when asked. The two inline lambdas build a new
      // ShouldTriggerBookmarkedFeedback or ShouldTriggerMapFeedback on each get, both over fresh
      // FetchVersionedCount instances.
      this.bouncerFeedbackFactoryProvider = DoubleCheck.provider((Provider<BouncerFeedbackFactory>) () ->
          new BouncerFeedbackFactory(
              new WelmeVelLauncher(application),
              FeedbackBookingRuleFactory.create(feedbackContextProvider, shouldShowFeedbackProvider, feedbackAnalyticsProvider),
              ChainedCountFeedbackFactory.create(IncrementCountHolderFactory.create(incrementVersionedCountProvider)),
              FeedbackBookmarkedCheckRuleFactory.create(feedbackContextProvider,
                  () -> new ShouldTriggerBookmarkedFeedback(fetchVersionedCountProvider.get(), shouldShowFeedbackProvider.get()),
                  feedbackAnalyticsProvider),
              ChainedCountProviderFactory.create(VersionedCountHolderFactory.create(incrementVersionedCountProvider)),
              FeedbackMapCheckRuleFactory.create(feedbackContextProvider,
                  () -> new ShouldTriggerMapFeedback(fetchVersionedCountProvider.get(), shouldShowFeedbackProvider.get()),
                  feedbackAnalyticsProvider)));
      // The first get also builds the Bouncer feedback factory and the feedback analytics. A
      // separate VersionChecker reads the app version for each of the two configs. The string
      // arguments are passed as they stand.
      this.bouncerSetupProvider = DoubleCheck.provider((Provider<BouncerSetup>) () -> new BouncerSetup(
          new VersionCheckConfiguration(new VersionChecker(application).getVersion(),
              "min_required_app_version", "min_preferred_app_version", "min_os_version",
              new VersionCheckImages(null, null), new FeedbackConfigFactory(application).createFeedbackConfiguration()),
          new FeatureConfig<CLTFeature>(new VersionChecker(application).getVersion(),
              new FeatureSettings(CLTFeatureProvider.INSTANCE, "com.jalsanix.welmevel", "LATEST_SEEN_VERSION")),
          bouncerFeedbackFactoryProvider.get(),
          feedbackAnalyticsProvider.get()));
      // Has its own plain Gson, so the airport-zone ZonedDateTime adapter does not apply to the
      // auth repository's JSON.
      this.authRepositoryProvider = DoubleCheck.provider((Provider<AmplifyAuthRepository>) () ->
          new AmplifyAuthRepository(new Gson(), new ExceptionMapper(), new PhoneNumberFormatter(PhoneNumberUtil.createInstance(application))));
      // Shares the gateway Gson and the error mapper. It receives its own DapConnectivityService,
      // a separate instance from the one in connectivityServiceProvider.
      this.gatewayCallHandlerProvider = DoubleCheck.provider((Provider<AmplifyCallHandler>) () ->
          new AmplifyCallHandler(gatewayGsonProvider.get(), apiExceptionMapperProvider.get(),
              new DapConnectivityService(application)));
      // The create call takes the vault provider now, so it must follow that field's assignment.
      // DoubleCheck makes the tier repository a singleton.
      this.loyaltyTierRepositoryProvider = DoubleCheck.provider(DataWrapperProvider.create(contentfulVaultProvider));
      // One ValueRegistry, made once inside this lambda, backs both the login-state cache and the
      // user cache.
      this.userRepositoryProvider = DoubleCheck.provider((Provider<UserRepository>) () -> {
        ValueRegistry registry = new ValueRegistry();
        return new RemoteAmplifyUserRepository(authRepositoryProvider.get(),
            new SubjectCache<LoginState>(registry), new SubjectCache<User>(registry),
            new RemoteGatewayUserRepository(new LoyaltyMapper(), gatewayCallHandlerProvider.get(),
                loyaltyTierRepositoryProvider.get()));
      });
      // vehicle.VehicleMapper is fully qualified because app.mapper.VehicleMapper is imported
      // under the same simple name.
      this.vehicleRepositoryProvider = DoubleCheck.provider((Provider<VehicleRepository>) () ->
          new RemoteVehicleRepository(new AmplifyVehicleService(gatewayCallHandlerProvider.get()), new vehicle.VehicleMapper()));
      // The list, the area picker and the map all share this repository, so filters picked on one
      // screen show on the others.
      this.poiFilterRepositoryProvider = DoubleCheck.provider(
          (Provider<PoiFilterRepository>) () -> new PoiFilterRepository(new LocusPOIDataSource(
              new LLVenueDatabase(), new LLPOIDatabase(),
              new LocusEventListener(LLDependencyInjector.Companion.getSingleton(), new LocusMapErrorMapper()),
              new LocusIdProvider(application), new VenueCache<>(), new PoiMapper(new TagProvider(application)))));
      // Uses its own Retrofit service for the live-parking endpoint, maps results in the airport
      // zone, and adds content from the Contentful vault.
      this.liveAvailabilityRepositoryProvider = DoubleCheck.provider(
          (Provider<LiveAvailabilityRepository>) () -> new RemoteLiveParkingAvailabilityRepository(
              new ParkingLiveMapper(ParkingAvailabilityEntityFactory.newInstance(), airportZoneProvider.get()),
              apiServiceFactoryProvider.get().buildRetrofit(GsonConverterFactory.create()).create(LorveRio.class),
              contentfulVaultProvider.get()));
      // The same handler goes to MainActivity, the application and the debug view model. The API
      // key string resource is read once, on first get.
      this.grabHandlerProvider = DoubleCheck.provider((Provider<GrabHandler>) () -> new GrabHandler(application,
          new GrabStylesFactory(application).createStyles(), new AirportNameSource(baseAirportProvider.get()),
          application.getString(R.string.grab_api_key), mobileOrderingFlagProvider.get()));
      // One FlightRepository and one BookmarkIdsSupplierImpl are shared by every part of the
      // syncer. FlightDaysSync, BookmarkCleanupUseCase and the syncer itself receive the same
      // FlightSyncConfig.
      this.dataSyncerProvider = DoubleCheck.provider((Provider<DataSyncer>) () -> {
        FlightRepository flights = flightRepositoryProvider.get();
        BookmarkIdsSupplierImpl bookmarkIds = new BookmarkIdsSupplierImpl(bookmarkRepositoryProvider.get());
        return new DataSyncer(new AirlineUpdater(airlineRepositoryProvider.get()), contentSupplierProvider.get(),
            new AirportSync(airportRepositoryProvider.get()), new FlightDaysSync(flights, flightSyncConfigProvider.get()),
            new FlightDaysRefresher(flights),
            new BookmarkCleanupUseCase(new DAPGetAllBookmarkedFlights(bookmarkIds, new RepositoryFlightsByIdsLoader(flights)),
                flights, flightSyncConfigProvider.get(), clockProvider.get()),
            new DapDeleteOutdatedBookmarkedFlights(bookmarkIds, new RepositoryFlightsByIdsLoader(flights),
                new RemoveBookmarkUseCase(bookmarkRepositoryProvider.get(),
                    new UnregisterFlightNotificationUseCase(flightNotificationRepositoryProvider.get()))),
            new ContentSyncConfig(600L), flightSyncConfigProvider.get());
      });
      // The ongoing-booking cache uses its own ValueRegistry, separate from the user repository's.
      // Because the repository is a singleton, every booking step reads and changes the same
      // ongoing booking.
      this.parkingBookingRepositoryProvider = DoubleCheck.provider((Provider<ParkingBookingRepository>) () ->
          new RemoteParkingBookingRepository(new ParkingService(gatewayCallHandlerProvider.get()),
              new SubjectCache<OngoingBooking>(new ValueRegistry()),
              new ReferenceRepository(cltDatabaseProvider.get().getParkingDao()),
              localeProvider.get()));
      // E-commerce events go through the shared FirebaseAnalytics instance.
      this.paymentTrackerProvider = DoubleCheck.provider((Provider<PaymentTracker>) () ->
          new FirebaseBookingTracker(firebaseAnalyticsProvider.get(), new BundleItemFormatter(), application));
    }

    /**
     * A new mapper is built on each call. The tiers come from the memoised tier repository.
     */
    private LoyaltyPointsMapper loyaltyPointsMapper() {
      return new LoyaltyPointsMapper(dateFormatterProvider.get(), new LoyaltyTextProvider(new NumberFormatter()),
          new GetLoyaltyTiers(loyaltyTierRepositoryProvider.get()));
    }

    /**
     * A new use case on each call, over the shared user repository. Registration also logs in
     * through it.
     */
    private LoginUseCase loginUseCase() {
      return new LoginUseCase(userRepositoryProvider.get(), new EmailValidator());
    }

    /** A content controller rendering markdown with the fragment's own context. */
    private GenericContentController contentController(androidx.fragment.app.Fragment fragment) {
      // requireContext throws IllegalStateException when the fragment is not attached, so this
      // must run while it is attached, as the injectors here do.
      return new GenericContentController(DapMarkyMark.INSTANCE.create(fragment.requireContext()));
    }

    /** A feedback step: its own navigator, the feedback analytics and the view models. */
    private void injectFeedbackFragment(FeedbackFragment instance) {
      // The navigator is bound to this step's instance, while the tracker and the factory are
      // shared singletons.
      FeedbackFragmentMembersInjector.injectNavigator(instance, new FeedbackNavigator(instance));
      FeedbackFragmentMembersInjector.injectTracker(instance, feedbackAnalyticsProvider.get());
      FeedbackFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /** Shop & Dine's list view model on the arguments the fragment was opened with. */
    private POIsViewModel poisViewModel(ZalriTorFragment fragment) {
      // All six filter use cases wrap the one repository. The fragment's arguments are resolved
      // when the view model is created, not when the fragment is injected.
      PoiFilterRepository repository = poiFilterRepositoryProvider.get();
      return new POIsViewModel(
          new ObservePOIs(repository, new FilterPOIs(), new PoiSorter()),
          new RemovePOIFilters(repository), new AddPOIFilters(repository), new ReplacePOIFilter(repository),
          new ObserveSelectedPOIFilters(repository), new PoiUIModelMapper(),
          ZalriTorArgsSource.ZalriTorArgsResolver.resolveArgs(fragment));
    }

    /**
     * Builds a new sharing service per call over the shared flight repository.
     */
    private ShareFlightUseCase shareFlightUseCase() {
      return new ShareFlightUseCase(new SharingService(application), flightRepositoryProvider.get());
    }

    /** The permission flow of a screen: asks, explains after a denial, and remembers the answers. */
    private DAPPermissionController permissionController(androidx.fragment.app.Fragment fragment) {
      // A new permission repository per controller. Stored answers persist through the preferences
      // data store, not in this object.
      PermissionRepositoryImpl permissions = new PermissionRepositoryImpl(
          new AndroidPermissionHandler(application), new SharedPrefsPermissionDataStore(application));
      // The host activity is cast to AppCompatActivity, so a host of another type would throw
      // ClassCastException. requireActivity also requires the fragment to be attached.
      return new DAPPermissionController(new AndroidHasPermission(application),
          new DAPRationaleController(
              new DAPShouldShowRationale(new ActivityRationaleRepository(fragment.requireActivity()),
                  new DAPIsPermissionDenied(permissions)),
              new DAPDenyPermissions(permissions),
              new CLTRationaleView((androidx.appcompat.app.AppCompatActivity) fragment.requireActivity())),
          new AndroidPermissionView(fragment));
    }

    /** Flight details' view model on the flight the fragment was opened for. */
    private FlightDetailsViewModel flightDetailsViewModel(FlightDetailsFragment fragment) {
      // The flight comes from the fragment when the view model is created. The bookmark and
      // notification use cases share the singleton repositories, so changes show on the dashboard
      // too.
      return new FlightDetailsViewModel(
          FlightDetailsFactory.provideFlightDetails(fragment),
          new FetchFlightDetailsQuickTilesUseCase(liveParkingAvailabilityFlagProvider.get(), mobileOrderingFlagProvider.get()),
          new DAPObserveAirportWeather(new UnitSystemRepository(new LocaleUnitSystemProvider(), application),
              new DapWeatherRepository(new ServiceProvider().getService(apiServiceFactoryProvider.get()),
                  new WeatherInfoMapper(new DateMapper(airportZoneProvider.get())), flightRepositoryProvider.get(),
                  airportRepositoryProvider.get(), baseAirportProvider.get())),
          new WeatherMapper(localeProvider.get()),
          new GetFlightUseCase(flightRepositoryProvider.get()),
          flightUIModelMapperProvider.get(),
          shareFlightUseCase(),
          new IsFlightBookmarkedUseCase(bookmarkRepositoryProvider.get()),
          permissionController(fragment),
          new AddFlightBookmarkUseCase(bookmarkRepositoryProvider.get()),
          new RemoveFlightBookmarkUseCase(bookmarkRepositoryProvider.get()),
          new RegisterFlightNotificationUseCase(flightNotificationRepositoryProvider.get()),
          new UnregisterFlightNotificationUseCase(flightNotificationRepositoryProvider.get()),
          new IsFlightNotificationRegisteredUseCase(flightNotificationRepositoryProvider.get()),
          new tracking.AnalyticsTracker(analyticsTrackerProvider.get()));
    }
    /** The product list's and product details' view model on the products the fragment was opened with. */
    private ParkingProductSelectionViewModel parkingProductSelectionViewModel(ParkingProductArgs args) {
      // One repository is fetched and shared by every booking use case in this view model.
      ParkingBookingRepository repository = parkingBookingRepositoryProvider.get();
      // The mapper reads price texts through the application's resources.
      ParkingProductMapper mapper = new ParkingProductMapper(new ParkingPricesMapper(), new ResourceTextProvider(application));
      // The next-step action built inline here is assembled the same way as in
      // determineNextParkingNavigationAction().
      return new ParkingProductSelectionViewModel(
          new ObserveOngoingBookingUseCase(repository),
          new ParkingProductUseCase(repository),
          new GetParkingProductUpgradesUseCase(repository),
          new GetParkingExtrasUseCase(repository),
          new DetermineNextParkingNavigationAction(
              new ObserveOngoingBookingUseCase(repository),
              new GetSavedCardsUseCase(new CardBookingRepository(new CardService(gatewayCallHandlerProvider.get()),
                  new ParkingService(gatewayCallHandlerProvider.get()), userRepositoryProvider.get(),
                  localeProvider.get(), new TransientCardConverter())),
              new CardLabelFormatter(application),
              dateFormatterProvider.get()),
          mapper,
          new ParkingAnalyticsTracker(analyticsTrackerProvider.get(), paymentTrackerProvider.get()),
          args);
    }

    /** A factory of the one view model a fragment opened with its own arguments uses. */
    private ViewModelProvider.Factory argumentsViewModelFactory(Class<? extends ViewModel> type, Provider<ViewModel> provider) {
      // An immutable map with one key, so only the given type can be created through this factory.
      return new MapViewModelFactory(Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(type, provider));
    }

    /** The app's view models plus the one a booking step's fragment makes from its own arguments. */
    private ViewModelProvider.Factory bookingStepViewModelFactory(Class<? extends ViewModel> type, Provider<ViewModel> provider) {
      // viewModelMap() returns an unmodifiable map, so it is copied before adding. If the type
      // were already a key, put would replace its provider and keep its position. For example,
      // ParkingAvailabilityViewModel is not in the shared map, so it is added as the last entry.
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>(viewModelMap());
      // The added provider runs only when the fragment asks for this type, so reading the
      // fragment's arguments waits until then.
      map.put(type, provider);
      return new MapViewModelFactory(map);
    }

    /** Where the booking goes after a step: the saved cards to choose from, or adding one. */
    private DetermineNextParkingNavigationAction determineNextParkingNavigationAction() {
      // The same repository instance that the other booking steps use, so the next step follows
      // the shared ongoing booking.
      ParkingBookingRepository repository = parkingBookingRepositoryProvider.get();
      return new DetermineNextParkingNavigationAction(
          new ObserveOngoingBookingUseCase(repository),
          new GetSavedCardsUseCase(savedCards()),
          new CardLabelFormatter(application),
          dateFormatterProvider.get());
    }

    /**
     * Each call builds new card and parking services over the shared gateway call handler, user
     * repository and locale.
     */
    private CardBookingRepository savedCards() {
      return new CardBookingRepository(new CardService(gatewayCallHandlerProvider.get()),
          new ParkingService(gatewayCallHandlerProvider.get()), userRepositoryProvider.get(),
          localeProvider.get(), new TransientCardConverter());
    }

    /** The parking search on the fragment's entry/exit dates, booking and promo code. */
    private ParkingAvailabilityViewModel parkingAvailabilityViewModel(ParkingAvailabilityFragment fragment) {
      // The texts object is shared by the view model and the product list mapper.
      ParkingBookingRepository repository = parkingBookingRepositoryProvider.get();
      ResourceTextProvider texts = new ResourceTextProvider(application);
      return new ParkingAvailabilityViewModel(
          dateFormatterProvider.get(),
          new ValidateEntryExitDateTimeUseCase(settingsRepositoryProvider.get(), Clock.system(airportZoneProvider.get())),
          new QuoteUseCase(repository),
          new QuoteConfirmationUseCase(repository),
          new ModifyBookingUseCase(repository),
          texts,
          new AnalyticsParkingAvailabilityTracker(analyticsTrackerProvider.get()),
          airportZoneProvider.get(),
          new IsLoggedInUseCase(userRepositoryProvider.get()),
          ParkingAvailabilityFactory.provideInstance(fragment),
          new ParkingProductListUIModelMapper(new ParkingProductMapper(new ParkingPricesMapper(), texts)));
    }

    /** The personal details step: the form, the member's vehicles, and submitting to the booking. */
    private PersonalDetailsViewModel personalDetailsViewModel(PersonalDetailsArgs args) {
      // Personal details are submitted to the same ongoing booking as the other steps.
      ParkingBookingRepository repository = parkingBookingRepositoryProvider.get();
      // The labels object is shared by the vehicle item mapper and the form factory.
      StringResourceLabels labels = new StringResourceLabels(application);
      return new PersonalDetailsViewModel(
          args,
          new ObserveOngoingBookingUseCase(repository),
          new PersonalDetailsUseCase(repository),
          new UpdatePersonalDetailsUseCase(userRepositoryProvider.get()),
          new RetrieveUserUseCase(userRepositoryProvider.get()),
          new IsLoggedInUseCase(userRepositoryProvider.get()),
          new RegisterUseCase(userRepositoryProvider.get(), loginUseCase()),
          new GetSavedCardsUseCase(savedCards()),
          new parking.booking.UpdatePersonalDetailsUseCase(repository),
          paymentTrackerProvider.get(),
          analyticsTrackerProvider.get(),
          dateFormatterProvider.get(),
          new CardLabelFormatter(application),
          new UserStateObserver(userRepositoryProvider.get()),
          new FetchVehicles(vehicleRepositoryProvider.get()),
          new AddVehicleUseCase(vehicleRepositoryProvider.get()),
          new app.mapper.VehicleMapper(),
          new VehicleItemMapper(labels),
          new PersonalDetailsFormFactory(labels, args,
              new ValidateEmailAddress(new EmailValidator(),
                  new RemoteValidationRepository(new AmplifyEmailValidationService(gatewayCallHandlerProvider.get()))),
              new PhoneValidatorWrapper(new PhoneNumberValidator(PhoneNumberUtil.createInstance(application))),
              new PasswordValidator(),
              new UserStateObserver(userRepositoryProvider.get()),
              new IsLoggedInUseCase(userRepositoryProvider.get())));
    }
    /** The map screen's view model on the argument the fragment was opened with. */
    private MapViewModel mapViewModel(MapFragment fragment) {
      // The venue loader and the POI event flow share the singleton repository, so the map sees
      // the filters picked in the list.
      PoiFilterRepository repository = poiFilterRepositoryProvider.get();
      return MapViewModel_Factory.newInstance(new VenueLoader(repository), new PoiEventFlowProvider(repository),
          permissionController(fragment),
          MapArgProvider.create(() -> fragment));
    }

    /**
     * The view models the ViewModelProvider.Factory makes: a class to the provider of a new
     * instance.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // A LinkedHashMap keeps insertion order, and a second put of the same class would replace
      // the earlier provider.
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
      // The debug permission clearer builds its own permission repository. The Grab handler is the
      // shared singleton.
      map.put(DebugViewModel.class, () -> new DebugViewModel(
          new ClearPermissionFeedback(new PermissionRepositoryImpl(
              new AndroidPermissionHandler(application), new SharedPrefsPermissionDataStore(application))),
          grabHandlerProvider.get()));
      // The versioned count clearer and the feedback refresher work on the same singleton stores
      // that the Bouncer rules read.
      map.put(FeedbackDebugViewModel.class, () -> new FeedbackDebugViewModel(
          new FeedbackRefresher(feedbackRepositoryProvider.get()),
          shouldShowFeedbackProvider.get(),
          new ClearVersionedCount(countRepositoryProvider.get())));
      // Filters and sorts shared repository data by search range. The clock is in the airport
      // zone, so "now" matches the flight days.
      map.put(FlightsViewModel.class, () -> new FlightsViewModel(
          new GetFlights(flightRepositoryProvider.get(), recentSearchRepositoryProvider.get(),
              new FlightSearchFilter(new GetSearchTimeRange()), new DAPSortFlights()),
          flightUIModelMapperProvider.get(),
          new FlightDaysRefresher(flightRepositoryProvider.get()),
          Clock.system(airportZoneProvider.get())));
      // The email and push toggles are built directly over the settings repository here, not taken
      // from the flag provider fields.
      map.put(SecurityWaitTimeViewModel.class, () -> new SecurityWaitTimeViewModel(
          new FetchSecurityWaitTimes(securityWaitTimeRepositoryProvider.get()),
          new EmailToggleUseCase(settingsRepositoryProvider.get()),
          pageSourceProvider.get(),
          contentSupplierProvider.get(),
          new PushToggleUseCase(settingsRepositoryProvider.get()),
          new CheckpointUiMapper(dateFormatterProvider.get(), airportZoneProvider.get(),
              new CheckpointLabelProvider(application))));
      // Bus stops, pages and content come from the singletons, so the data syncer's content
      // refresh reaches this screen.
      map.put(BusWaitTimesViewModel.class, () -> new BusWaitTimesViewModel(
          new FetchBusStops(busWaitTimesRepositoryProvider.get()),
          pageSourceProvider.get(),
          contentSupplierProvider.get(),
          new WaitTimeMapper(new WaitTimeLabels(application), dateFormatterProvider.get())));
      // Records the answer under the current app version in the shared feedback store, which
      // ShouldShowFeedback reads later.
      map.put(FeedbackViewModel.class, () -> new FeedbackViewModel(
          new StoreFeedbackAnswered(appVersionSourceProvider.get(), feedbackRepositoryProvider.get())));
      // All four user use cases share the singleton user repository, so logging out here updates
      // every observer.
      map.put(AccountViewModel.class, () -> new AccountViewModel(
          new LogoutUseCase(userRepositoryProvider.get()),
          new UserStateObserver(userRepositoryProvider.get()),
          new RetrieveUserUseCase(userRepositoryProvider.get()),
          loyaltyPointsMapper()));
      // Email is checked locally by EmailValidator and then through the gateway's validation
      // service. Phone numbers are checked with libphonenumber.
      map.put(ModifyAccountViewModel.class, () -> new ModifyAccountViewModel(
          new RetrieveUserUseCase(userRepositoryProvider.get()),
          new UpdatePersonalDetailsUseCase(userRepositoryProvider.get()),
          new ClearSessionUseCase(userRepositoryProvider.get()),
          new ModifyAccountUIModelFactory(new AccountResourceIds(),
              new ValidateEmailAddress(new EmailValidator(),
                  new RemoteValidationRepository(new AmplifyEmailValidationService(gatewayCallHandlerProvider.get()))),
              new PhoneValidatorWrapper(new PhoneNumberValidator(PhoneNumberUtil.createInstance(application))))));
      map.put(ChangePasswordViewModel.class, () -> new ChangePasswordViewModel(
          new ChangePasswordTextProvider(), new PasswordValidator(), new ConfirmPasswordValidator(),
          new ChangePasswordUseCase(userRepositoryProvider.get())));
      // Uses the imported app.mapper.VehicleMapper, the same class that personal details refers to
      // by its full name.
      map.put(MyVehicleViewModel.class, () -> new MyVehicleViewModel(
          new VehicleMapper(), new FetchVehicles(vehicleRepositoryProvider.get()), userPropertyTrackerProvider.get()));
      map.put(LoyaltyOfferListViewModel.class, () -> new LoyaltyOfferListViewModel(
          new IsLoggedInUseCase(userRepositoryProvider.get()),
          new RetrieveUserUseCase(userRepositoryProvider.get()),
          new LoyaltyPromoCodeUseCase(userRepositoryProvider.get())));
      map.put(OffersOverviewViewModel.class, () -> new OffersOverviewViewModel(
          new IsLoggedInUseCase(userRepositoryProvider.get()),
          new RetrieveUserUseCase(userRepositoryProvider.get()),
          loyaltyPointsMapper(), new OffersTitleProvider()));
      map.put(LoyaltyGreetingViewModel.class, () -> new LoyaltyGreetingViewModel(
          new IsLoggedInUseCase(userRepositoryProvider.get()),
          new RetrieveUserUseCase(userRepositoryProvider.get()), new NumberFormatter()));
      map.put(LoyaltyInformationViewModel.class, () -> new LoyaltyInformationViewModel(pageSourceProvider.get(),
          new IsLoggedInUseCase(userRepositoryProvider.get()),
          new RetrieveUserUseCase(userRepositoryProvider.get()), loyaltyPointsMapper()));
      // The area picker's use cases wrap the same repository as the Shop & Dine list.
      map.put(POIAreaViewModel.class, () -> {
        PoiFilterRepository repository = poiFilterRepositoryProvider.get();
        return new POIAreaViewModel(new GetPoiFilterNamesUseCase(repository), new AddPOIFilters(repository),
            new RemovePOIFilters(repository), new ReplacePOIFilter(repository), new ObserveSelectedPOIFilters(repository));
      });
      // The live-parking repository is wrapped by a factory, and lots are mapped with the shared
      // date formatter.
      map.put(LiveParkingAvailabilityViewModel.class, () -> new LiveParkingAvailabilityViewModel(
          ParkingAvailabilityRepositoryFactory.newInstance(liveAvailabilityRepositoryProvider.get()),
          new ParkingLotUiMapper(ParkingAvailabilityContextFactory.newInstance(application), dateFormatterProvider.get()),
          pageSourceProvider.get(),
          contentSupplierProvider.get(),
          new ParkingAnalytics(analyticsTrackerProvider.get())));
      // The airport code passed to the alert mapper is the same value used as the base-airport
      // fallback. app.alert.NewsAlertMapper is fully qualified because the imported
      // alert.mapping.NewsAlertMapper shares the name.
      map.put(DashboardViewModel.class, () -> new DashboardViewModel(
          new FetchNewsAlerts(new ContentfulAlertsRepository(contentfulVaultProvider.get(), localeProvider.get(),
              new NewsAlertMapper("CLT", new ImageMapper()))),
          new FetchDashboardQuickTiles(new IsLoggedInUseCase(userRepositoryProvider.get()),
              liveParkingAvailabilityFlagProvider.get(), mobileOrderingFlagProvider.get()),
          new GetBookmarkedFlights(new BookmarkIdsSupplierImpl(bookmarkRepositoryProvider.get()),
              new CachedFlightsByIdsSource(flightRepositoryProvider.get()), new DAPSortFlights()),
          new app.alert.NewsAlertMapper(),
          flightUIModelMapperProvider.get(),
          shareFlightUseCase(),
          new RemoveBookmarkUseCase(bookmarkRepositoryProvider.get(),
              new UnregisterFlightNotificationUseCase(flightNotificationRepositoryProvider.get()))));
      // Bookings are listed through the shared parking and user repositories.
      map.put(ParkingLandingViewModel.class, () -> new ParkingLandingViewModel(
          pageSourceProvider.get(),
          new BookingListUseCase(parkingBookingRepositoryProvider.get(), userRepositoryProvider.get()),
          new UserStateObserver(userRepositoryProvider.get()),
          new IsLoggedInUseCase(userRepositoryProvider.get()),
          new BookingUIModelMapper(dateFormatterProvider.get(), new ProductFactory()),
          liveParkingAvailabilityFlagProvider.get()));
      // The summary follows the shared ongoing booking, so each step's change shows in it.
      map.put(BookingSummaryViewModel.class, () -> new BookingSummaryViewModel(
          new ObserveOngoingBookingUseCase(parkingBookingRepositoryProvider.get()),
          new BookingSummaryMapper(dateFormatterProvider.get(), CurrencyFormatter2.INSTANCE,
              new ResourceParkingGenericTextProvider(), new IsLoggedInUseCase(userRepositoryProvider.get()))));
      // Built by a factory's newInstance over the user observer, the booking list and a UI mapper.
      map.put(BookingOverviewViewModel.class, () -> BookingOverviewViewModelFactory.newInstance(
          new UserStateObserver(userRepositoryProvider.get()),
          new BookingListUseCase(parkingBookingRepositoryProvider.get(), userRepositoryProvider.get()),
          new BookingUIModelMapper(dateFormatterProvider.get(), new ProductFactory())));
      // Returned read-only, so callers that add entries have to copy it first.
      return Collections.unmodifiableMap(map);
    }

    /**
     * The injector map dagger-android dispatches on: an activity's or fragment's class to the
     * factory of its injector.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      // Built again on each call. It is only called from inject(DaggerApplication).
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
      // Everything except the connectivity bar reporter is built here. That reporter comes from
      // the activity, so the activity must be able to supply it at injection time.
      injector(map, MainActivity.class, instance -> {
        MainActivityMembersInjector.injectGrabActivityStarter(instance, grabHandlerProvider.get());
        MainActivityMembersInjector.injectConnectivityPresenter(instance, new ConnectivityPresenter(
            connectivityServiceProvider.get(),
            new FlightsUpdateChecker(flightRepositoryProvider.get(), new DefaultFlightOutdatedProvider(),
                clockProvider.get()),
            new LastUpdatedLabelProvider(instance),
            instance.getConnectivityBarReporter(),
            new FlightDaysRefresher(flightRepositoryProvider.get())));
      });
      // An injector that does nothing, registered so the dispatcher finds a factory for this
      // activity. The same holds for FeedbackActivity, MapActivity and MoreMenuFragment.
      injector(map, DebugNavActivity.class, instance -> { });
      injector(map, DebugFragment.class, instance -> {
        DebugFragmentMembersInjector.injectNavigator(instance, new DebugNavigator(instance));
        DebugFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        DebugFragmentMembersInjector.injectSettings(instance, bouncerSetupProvider.get());
      });
      injector(map, FeedbackDebugFragment.class, instance -> {
        FeedbackDebugFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        FeedbackDebugFragmentMembersInjector.injectBouncerHandler(instance, bouncerSetupProvider.get());
        FeedbackDebugFragmentMembersInjector.injectNavigator(instance, new DebugNavigator(instance));
      });
      injector(map, ThreeDayDatePickerFragment.class, instance -> {
        // Receives the zone provider itself, so the picker reads the zone when it needs it.
        ThreeDayDatePickerFragmentInjector.injectZoneIdProvider(instance, airportZoneProvider);
        ThreeDayDatePickerFragmentInjector.injectDateFormatter(instance, dateFormatterProvider.get());
      });
      injector(map, FlightsFragment.class, instance -> {
        FlightsFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        // The anonymous FlightListSearchTracker overrides nothing, which compiles only if the type
        // has no abstract methods left to implement.
        FlightsFragmentInjector.injectPresenter(instance, new FlightListSearchPresenter(instance,
            new DatePickerNavigator(instance),
            new ObserveSearchResults(recentSearchRepositoryProvider.get()),
            new DefaultSearchUseCase(recentSearchRepositoryProvider.get()),
            new SearchAnalyticsTracker(analyticsTrackerProvider.get()),
            new FlightListSearchTracker() { }));
        FlightsFragmentInjector.injectDateFormatter(instance, dateFormatterProvider.get());
        FlightsFragmentInjector.injectRouter(instance, new FlightsTracker(analyticsTrackerProvider.get(),
            new ObserveSearchResults(recentSearchRepositoryProvider.get())));
      });
      injector(map, SearchFragment.class, instance -> {
        SearchFragmentMembersInjector.injectDateFormatter(instance, dateFormatterProvider.get());
        // One recent-search repository is shared by the search and results use cases.
        RecentSearchRepository recentSearches = recentSearchRepositoryProvider.get();
        SearchFragmentMembersInjector.injectChildInjector(instance, new SearchPresenter(
            new SearchUseCase(recentSearches),
            instance,
            new SearchResultsUseCase(recentSearches),
            new DefaultSearchSuggestionMapper(new StringProvider(application), new SearchTypeLabelProvider(application)),
            new SearchFlightsUseCase(
                new FlightSuggestionRepository(databaseProvider.get(), new FlightNumberMatcher(),
                    airlineRepositoryProvider.get(), new SearchSuggestionMapper(searchConfigProvider.get()),
                    baseAirportProvider.get()),
                airlineRepositoryProvider.get(), airportRepositoryProvider.get(), new GetSearchTimeRange(),
                searchConfigProvider.get()),
            new SearchAnalyticsTracker(analyticsTrackerProvider.get()),
            searchConfigProvider.get()));
      });
      injector(map, GenericContentFragment.class, instance -> {
        // The link handler and the presenter are bound to this fragment. Pages and tracking come
        // from the singletons.
        GenericContentFragmentMembersInjector.injectPresenter(instance, new GenericContentPresenter(
            instance, pageSourceProvider.get(), new FragmentLinkHandler(instance), contentTrackerProvider.get()));
        // Markdown is rendered with this fragment's context, which it must have because the
        // fragment is attached.
        GenericContentFragmentMembersInjector.injectContentController(instance, contentController(instance));
      });
      injector(map, MarkdownFragment.class, instance ->
          MarkdownFragmentMembersInjector.injectController(instance, contentController(instance)));
      injector(map, SecurityWaitTimeFragment.class, instance -> {
        // The view model factory is the shared one, so the security wait-time view model comes
        // from the common map.
        SecurityWaitTimeFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        SecurityWaitTimeFragmentMembersInjector.injectTracker(instance, new WaitTimeAnalytics(analyticsTrackerProvider.get()));
        SecurityWaitTimeFragmentMembersInjector.injectContentController(instance, contentController(instance));
        SecurityWaitTimeFragmentMembersInjector.injectContentNavigator(instance, new FragmentLinkHandler(instance));
      });
      injector(map, BusWaitTimesFragment.class, instance -> {
        // The same shared factory, with the bus view model taken from the common map.
        BusWaitTimesFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        BusWaitTimesFragmentMembersInjector.injectContentController(instance, contentController(instance));
        BusWaitTimesFragmentMembersInjector.injectContentNavigator(instance, new FragmentLinkHandler(instance));
        BusWaitTimesFragmentMembersInjector.injectTracker(instance, new WaitTimeTracker(analyticsTrackerProvider.get()));
      });
      injector(map, FeedbackActivity.class, instance -> { });
      // Compiles only because this fragment class is a FeedbackFragment subtype. That lets a
      // method taking FeedbackFragment serve as this class's injector; the same holds for steps
      // two and three.
      injector(map, FeedbackStepOneFragment.class, this::injectFeedbackFragment);
      injector(map, FeedbackStepTwoFragment.class, this::injectFeedbackFragment);
      injector(map, FeedbackStepThreeFragment.class, this::injectFeedbackFragment);
      injector(map, RegisterFragment.class, instance -> {
        // The fragment serves as two of the presenter's collaborators.
        instance.setPresenter(new RegisterPresenter(instance,
            new RegisterFormValidator(new FirstNameValidator(), new LastNameValidator(), new EmailValidator(),
                new PasswordValidator(), new ConfirmPasswordValidator()),
            new FragmentRegisterNavigator(instance), instance,
            new RegisterUseCase(userRepositoryProvider.get(), loginUseCase())));
        // The tracker is set after the presenter.
        instance.setTracker(new RegisterAnalyticsTracker(analyticsTrackerProvider.get()));
      });
      injector(map, RegisterSuccessFragment.class, instance -> {
        // registersuccess.ParkingNavigator is fully qualified because
        // app.payment.ui.ParkingNavigator is imported under that name.
        instance.setPresenter(new Gate(instance, new registersuccess.ParkingNavigator(instance)));
        instance.setTracker(new TrackingEvents(analyticsTrackerProvider.get()));
      });
      injector(map, PasswordRecoveryFragment.class, instance ->
          instance.setPresenter(new RecoverPasswordPresenterImpl(instance, new PasswordRecoveryNavigator(instance),
              new RequestPasswordResetUseCase(userRepositoryProvider.get(), new EmailValidator()))));
      injector(map, ChangePasswordFragment.class, instance -> {
        instance.setViewModelFactory(viewModelFactoryProvider.get());
        instance.setTracker(analyticsTrackerProvider.get());
      });
      injector(map, ConfirmPasswordRecoveryFragment.class, instance ->
          instance.setPresenter(new ConfirmPasswordRecoveryPresenter(instance, instance,
              new RequestPasswordResetUseCase(userRepositoryProvider.get(), new EmailValidator()))));
      injector(map, AccountFragment.class, instance -> {
        instance.setTracker(analyticsTrackerProvider.get());
        instance.setViewModelFactory(viewModelFactoryProvider.get());
      });
      injector(map, OffersOverviewFragment.class, instance -> {
        instance.setViewModelFactory(viewModelFactoryProvider.get());
        instance.setTracker(analyticsTrackerProvider.get());
      });
      injector(map, LoyaltyInfoFragment.class, instance -> {
        // Markdown is rendered with the fragment's own context, which requires it to be attached.
        instance.setMarkyMark(DapMarkyMark.INSTANCE.create(instance.requireContext()));
        instance.setFactory(viewModelFactoryProvider.get());
      });
      injector(map, LoginFragment.class, instance -> {
        instance.setPresenter(new LoginPresenter(instance, new LoginFragmentNavigator(instance), instance,
            loginUseCase(), new EmailValidator()));
        instance.setTracker(new SignInAnalyticsImpl(analyticsTrackerProvider.get()));
        // userPropertyHandler() builds a new handler for each fragment injected.
        instance.setUserPropertyHandler(userPropertyHandler());
      });
      injector(map, MyVehicleFragment.class, instance -> {
        instance.setTracker(analyticsTrackerProvider.get());
        instance.setViewModelFactory(viewModelFactoryProvider.get());
      });
      injector(map, AddVehicleFragment.class, instance -> {
        instance.setTracker(analyticsTrackerProvider.get());
        // This factory knows only AddVehicleViewModel. Its arguments are read from the fragment
        // when the view model is created.
        instance.setViewModelFactory(argumentsViewModelFactory(AddVehicleViewModel.class, () -> new AddVehicleViewModel(
            AddVehicleArgsMapper.Companion.fromFragment(instance),
            new VehicleFormFactory(new ThemeResProvider()),
            new AddVehicleUseCase(vehicleRepositoryProvider.get()),
            new UpdateVehicleUseCase(vehicleRepositoryProvider.get()),
            new DeleteVehicleUseCase(vehicleRepositoryProvider.get()))));
      });
      injector(map, ModifyAccountFragment.class, instance -> {
        instance.setTracker(analyticsTrackerProvider.get());
        instance.setViewModelFactory(viewModelFactoryProvider.get());
      });
      injector(map, ZalriTorFragment.class, instance -> {
        // Only POIsViewModel can be created here, and it is built with this fragment's arguments.
        instance.setViewModelFactory(new MapViewModelFactory(Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
            POIsViewModel.class, () -> poisViewModel(instance))));
        instance.setTracker(new PoiTracker(analyticsTrackerProvider.get()));
      });
      injector(map, POIAreaPickerFragment.class, instance ->
          PoiFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get()));
      injector(map, MapActivity.class, instance -> { });
      injector(map, MapFragment.class, instance -> {
        // Receives the Bouncer set-up singleton, so opening the map can raise map feedback.
        MapFragmentMembersInjector.injectChildInjector(instance, bouncerSetupProvider.get());
        // Only MapViewModel can be created through this factory, and it is built for this
        // fragment.
        MapFragmentMembersInjector.injectViewModelFactory(instance, argumentsViewModelFactory(MapViewModel.class, () -> mapViewModel(instance)));
      });
      injector(map, LiveParkingAvailabilityFragment.class, instance -> {
        LiveParkingAvailabilityFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        LiveParkingAvailabilityFragmentMembersInjector.injectController(instance, contentController(instance));
        LiveParkingAvailabilityFragmentMembersInjector.injectRouter(instance, new ParkingAnalytics(analyticsTrackerProvider.get()));
        // The navigator consults the shared user repository to check login state.
        LiveParkingAvailabilityFragmentMembersInjector.injectPresenter(instance, new LiveAvailabilityNavigator(instance, new IsLoggedInUseCase(userRepositoryProvider.get())));
      });
      injector(map, BookingModificationConfirmationFragment.class, instance -> {
        BookingModificationConfirmationFragmentMembersInjector.injectTracker(instance,
            new ModificationConfirmationTrackerImpl(analyticsTrackerProvider.get()));
        // The same Bouncer singleton the application holds, so booking feedback runs through it.
        BookingModificationConfirmationFragmentMembersInjector.injectBouncerHandler(instance, bouncerSetupProvider.get());
      });
      injector(map, DashboardFragment.class, instance -> {
        DashboardFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        DashboardFragmentMembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        // Home events go through the shared tracker, with a wait-time tracker built alongside.
        DashboardFragmentMembersInjector.injectTracker(instance, new HomeAnalyticsTracker(analyticsTrackerProvider.get(),
            new WaitTimeTracker(analyticsTrackerProvider.get())));
        DashboardFragmentMembersInjector.injectNavigator(instance,
            new QuickTileNavigator(instance, new IsLoggedInUseCase(userRepositoryProvider.get())));
      });
      injector(map, MoreMenuFragment.class, instance -> { });
      injector(map, FlightDetailsFragment.class, instance -> {
        // A one-entry factory, so the flight-details view model is built for this fragment's
        // flight.
        FlightDetailsFragmentInjector.injectViewModelFactory(instance, new MapViewModelFactory(
            Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
                FlightDetailsViewModel.class, () -> flightDetailsViewModel(instance))));
        FlightDetailsFragmentInjector.injectNavigator(instance,
            new QuickTileNavigator(instance, new IsLoggedInUseCase(userRepositoryProvider.get())));
        // Set on the field directly, as the later parking and booking fragments are.
        instance.bouncerHandler = bouncerSetupProvider.get();
      });
      injector(map, ParkingProductDetailsFragment.class, instance -> {
        // Built with the application context rather than the fragment's, so it doesn't depend on
        // the fragment being attached.
        instance.markyMark = DapMarkyMark.INSTANCE.create(application);
        instance.tracker = new ParkingProductAnalyticsImpl(analyticsTrackerProvider.get());
        instance.navigator = new ParkingProductNavigator(instance);
        // The product details arguments are mapped from the fragment when the view model is
        // created.
        instance.viewModelFactory = argumentsViewModelFactory(ParkingProductSelectionViewModel.class,
            () -> parkingProductSelectionViewModel(ParkingProductDetailsArgMapper.Companion.mapToParams(instance)));
      });
      injector(map, BookingOverviewFragment.class, instance -> {
        BookingOverviewFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        BookingOverviewFragmentInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
      });
      injector(map, BookingConfirmationFragment.class, instance -> {
        // The booking is read from the fragment when the view model is created, not when the
        // fragment is injected.
        instance.viewModelFactory = new MapViewModelFactory(Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
            BookingConfirmationViewModel.class, () -> new BookingConfirmationViewModel(
                BookingConfirmationArgsHolder.BookingFragmentExtractor.getBookingFromFragment(instance),
                dateFormatterProvider.get(), new ProductFactory(), new GoogleWalletRepository(application))));
        instance.qrCodeFormatter = new QrCodeBitmapRenderer(application);
        instance.tracker = new Tracker(analyticsTrackerProvider.get());
        instance.bouncerHandler = bouncerSetupProvider.get();
      });
      injector(map, RetrieveBookingFragment.class, instance -> {
        // The router receives a booking tracker over the shared event tracker.
        RetrieveBookingFragmentInjector.injectRouter(instance, new BookingTracker(analyticsTrackerProvider.get()));
        // The lookup checks the e-mail before querying the shared parking booking repository.
        RetrieveBookingFragmentInjector.injectViewModelFactory(instance, new RetrieveBookingPresenter(instance,
            new FragmentNavCloser(instance),
            new BookingLookupUseCase(parkingBookingRepositoryProvider.get(), new EmailValidator())));
        // A method reference to this use case is passed as the login check, so login state is read
        // when the presenter asks.
        IsLoggedInUseCase isLoggedIn = new IsLoggedInUseCase(userRepositoryProvider.get());
        RetrieveBookingFragmentInjector.injectNavigator(instance, new LoginStatePresenter(
            loginStateMessage(instance), new LoginStateNavigator() { }, new LoginStateTracker() { },
            new UserStateObserver(userRepositoryProvider.get()), new LogoutUseCase(userRepositoryProvider.get()),
            isLoggedIn::isLoggedIn, new ObserveOngoingBookingUseCase(parkingBookingRepositoryProvider.get())));
      });
        injector(map, SelectCreditCardFragment.class, instance -> {
        // One card repository is shared by the tokenize use case and the payment presenter on this
        // screen.
        CardBookingRepository cards = savedCards();
        instance.presenter = new CardSelectionPresenterImpl(instance, instance, new ParkingNavigator(instance),
            new TokenizeCreditCardUseCase(cards));
        instance.tracker = new PaymentScreenAnalytics(analyticsTrackerProvider.get());
        // The fragment passes itself both as a fragment and as the PaymentView.
        instance.paymentPresenter = paymentPresenter(instance, instance, cards);
        instance.bookingSummaryNavigator = new BookingSummaryNavigator(instance);
        instance.viewModelFactory = viewModelFactoryProvider.get();
      });
      injector(map, AddCreditCardFragment.class, instance -> {
        instance.tracker = new NorviZoTracker(analyticsTrackerProvider.get());
        instance.paymentPresenter = paymentPresenter(instance, instance, savedCards());
        instance.bookingSummaryNavigator = new BookingSummaryNavigator(instance);
        // The shared view model map plus NorviZoViewModel, which is given the login check and the
        // payment page URL resource.
        instance.viewModelFactory = bookingStepViewModelFactory(NorviZoViewModel.class, () -> new NorviZoViewModel(
            new IsLoggedInUseCase(userRepositoryProvider.get()), application.getString(com.selnolin.R.string.payment_page_url)));
      });
      injector(map, BookingDetailsFragment.class, instance -> {
        // One repository serves the modify and create booking use cases.
        ParkingBookingRepository repository = parkingBookingRepositoryProvider.get();
        BookingDetailsFragmentInjector.injectController(instance,
            new BookingDetailsController(new QrCodeBitmapRenderer(application), application));
        BookingDetailsFragmentInjector.injectNavigator(instance, new BookingDetailsTracker(analyticsTrackerProvider.get()));
        // requireActivity, in the argument list below, throws if the fragment is detached. The
        // booking comes from the fragment's arguments.
        BookingDetailsFragmentInjector.injectDelegate(instance, new BookingDetailsPresenter(instance,
            new FragmentBookingNavigator(instance, instance.requireActivity()), new ModifyBookingUseCase(repository),
            new DateTimeProvider(clockProvider.get()), new CreateBookingUseCase(repository), paymentTrackerProvider.get(),
            BookingArgsProvider.Companion.bookingOf(instance),
            new BookingDetailsUIModelMapper(dateFormatterProvider.get(), new ProductFactory()),
            new GoogleWalletRepository(application)));
      });
      injector(map, ParkingLandingFragment.class, instance -> {
        instance.tracker = new ParkingTracker(analyticsTrackerProvider.get());
        instance.navigator = new GenericContentNavigator(instance);
        instance.viewModelFactory = viewModelFactoryProvider.get();
        // The content controller uses the fragment's context.
        instance.genericContentController = contentController(instance);
        instance.analyticsTracker = analyticsTrackerProvider.get();
      });
      injector(map, ParkingAvailabilityFragment.class, instance -> {
        // The shared map plus this screen's availability view model, built from the fragment's
        // dates and booking.
        instance.viewModelFactory = bookingStepViewModelFactory(ParkingAvailabilityViewModel.class,
            () -> parkingAvailabilityViewModel(instance));
        instance.dateFormatter = dateFormatterProvider.get();
        instance.analyticsTracker = analyticsTrackerProvider.get();
      });
      injector(map, ParkingProductsFragment.class, instance -> {
        instance.analyticsTracker = analyticsTrackerProvider.get();
        // The shared map plus product selection, built from the product list arguments.
        instance.viewModelFactory = bookingStepViewModelFactory(ParkingProductSelectionViewModel.class,
            () -> parkingProductSelectionViewModel(ProductsArgsProvider.Companion.invoke(instance)));
        instance.presenter = new ParkingProductPresenterImpl(instance, instance, new ParkingProductNavigatorImpl(instance));
        instance.tracker = new ParkingProductAnalyticsTracker(analyticsTrackerProvider.get());
        instance.navigator = new ParkingProductListNavigator(instance);
      });
      injector(map, ParkingExtrasFragment.class, instance -> {
        ParkingBookingRepository repository = parkingBookingRepositoryProvider.get();
        // Must come before the presenter, which receives instance.tracker as its value at that
        // moment; reversing the two lines would hand the presenter whatever the field held before,
        // typically null.
        instance.tracker = new AnalyticsParkingExtrasTracker(analyticsTrackerProvider.get());
        instance.presenter = new ParkingExtrasPresenter(instance, instance,
            new app.parking.navigation.ParkingNavigator(instance),
            new ObserveOngoingBookingUseCase(repository), new SelectParkingExtra(repository),
            new DeselectParkingExtras(repository), new ParkingResourceTextProvider(application),
            new PreselectExtrasFromOriginalBooking(repository), determineNextParkingNavigationAction(),
            instance.tracker);
        instance.bookingSummaryNavigator = new BookingSummaryNavigator(instance);
        instance.analyticsTracker = analyticsTrackerProvider.get();
        instance.viewModelFactory = viewModelFactoryProvider.get();
      });
      injector(map, ParkingProductUpgradeFragment.class, instance -> {
        ParkingBookingRepository repository = parkingBookingRepositoryProvider.get();
        // The upgrade presenter shares one repository with the extras and the next-step action.
        instance.presenter = new ParkingProductUpgradePresenter(instance, new ParkingFragmentNavigator(instance),
            new SelectParkingProductUpgrade(repository), new ObserveOngoingBookingUseCase(repository),
            new GetParkingExtrasUseCase(repository), new DeselectParkingUpgrade(repository),
            determineNextParkingNavigationAction(),
            new ParkingUpgradeMapper(new ParkingProductMapper(new ParkingPricesMapper(), new ResourceTextProvider(application))));
        instance.tracker = new ParkingUpgradeAnalyticsTracker(analyticsTrackerProvider.get());
        instance.analyticsTracker = analyticsTrackerProvider.get();
        instance.bookingSummaryNavigator = new BookingSummaryNavigator(instance);
        instance.viewModelFactory = viewModelFactoryProvider.get();
      });
      injector(map, PersonalDetailsFragment.class, instance -> {
        // The arguments are created from the fragment when the view model is asked for.
        instance.viewModelFactory = bookingStepViewModelFactory(PersonalDetailsViewModel.class,
            () -> personalDetailsViewModel(PersonalDetailsModule.Companion.createArgs(instance)));
        instance.bookingSummaryNavigator = new BookingSummaryNavigator(instance);
        instance.navigator = new PersonalDetailsNavigator(instance);
        instance.analyticsTracker = analyticsTrackerProvider.get();
      });
      // Read-only. The dispatcher looks up injectors in this map by the class of the instance
      // being injected.
      return Collections.unmodifiableMap(map);
    }

    /** The retrieve screen's message as the login state sets it. */
    private static LoginStateView loginStateMessage(RetrieveBookingFragment fragment) {
      // Maps the three states onto the retrieve screen's two messages. Logged in and error both
      // show the default message, and logged out shows the empty one.
      return new LoginStateView() {
        @Override public void showLoggedIn() { fragment.showDefaultMessage(); }
        @Override public void showLoggedOut() { fragment.showEmptyMessage(); }
        @Override public void showError() { fragment.showDefaultMessage(); }
      };
    }
    /** Pays the ongoing booking from a card screen, which leads on to the confirmation. */
    private PaymentPresenter paymentPresenter(androidx.fragment.app.Fragment fragment, PaymentView view,
        CardBookingRepository cards) {
      // The same shared repository the booking steps use, so payment goes through the ongoing
      // booking they built. The cards come from the caller, so a screen can share one instance.
      ParkingBookingRepository repository = parkingBookingRepositoryProvider.get();
      return new PaymentPresenter(view, new ParkingBookingNavigator(fragment),
          new PayForBookingUseCase(repository, cards), new ObserveOngoingBookingUseCase(repository),
          paymentTrackerProvider.get());
    }

    /** Registers the injector that sets the members of each instance of {@code type}. */
    private static <T> void injector(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map,
        Class<T> type, AndroidInjector<T> membersInjector) {
      // The factory ignores the instance it is given and returns the one stored injector. That
      // injector receives the instance when inject is called on it.
      AndroidInjector.Factory<T> factory = instance -> membersInjector;
      // Each lookup gets the same factory object.
      map.put(type, () -> factory);
    }

    @Override
    public void inject(DaggerApplication instance) {
      // Installs a fresh dispatching injector built from injectorMap() and an empty map keyed by
      // class name, so only the class keys above can resolve.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance,
          DispatchingAndroidInjector_Factory.newInstance(injectorMap(),
              Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
      // A plain DaggerApplication gets only the dispatching injector. Only a CLTApplication
      // receives the app-wide services below.
      if (instance instanceof CLTApplication) {
        injectCLTApplication((CLTApplication) instance);
      }
    }

    /**
     * Builds a new handler per call over the shared user-property tracker, user repository and
     * vehicle repository.
     */
    private UserPropertyHandler userPropertyHandler() {
      return new UserPropertyHandler(userPropertyTrackerProvider.get(),
          new ConfigurationSettingsHelper(), new AccessibilitySettings(application),
          new IsLoggedInUseCase(userRepositoryProvider.get()), new UserStateObserver(userRepositoryProvider.get()),
          new FetchVehicles(vehicleRepositoryProvider.get()));
    }

    private void injectCLTApplication(CLTApplication instance) {
      // The notification clearer wraps the shared notifications client.
      instance.setNotificationInitialiser(new NotificationsClearer(notificationsProvider.get()));
      // The auth hook ensures a logged-out state through the shared user repository, so every
      // screen observing it sees the change.
      instance.setAuthSessionHubSubscriber(new AuthLifecycleRegistrar(
          new AuthTokenValidator(new EnsureLoggedOutUseCase(userRepositoryProvider.get()))));
      // The same Grab handler that MainActivity and the debug view model receive.
      instance.setGrabHandler(grabHandlerProvider.get());
      instance.setUserPropertyHandler(new UserPropertyHandler(userPropertyTrackerProvider.get(),
          new ConfigurationSettingsHelper(), new AccessibilitySettings(application),
          new IsLoggedInUseCase(userRepositoryProvider.get()), new UserStateObserver(userRepositoryProvider.get()),
          new FetchVehicles(vehicleRepositoryProvider.get())));
      instance.setBeagleTree(debugLogTreeProvider.get());
      instance.setCrashReportTree(crashReportTreeProvider.get());
      // Handing the syncer over builds it and everything it depends on, including the flight
      // repository, the content store and the bookmarks, on this first get.
      instance.setDataSyncer(dataSyncerProvider.get());
      instance.setAmplifyConfig(amplifyConfigurationProvider.get());
      // The same Bouncer set-up singleton that the map, flight-details, booking-confirmation and
      // debug screens receive.
      instance.setBouncerHandler(bouncerSetupProvider.get());
      instance.setDapConnectivityService(connectivityServiceProvider.get());
      // The same interceptor instance that the REST and notification clients use.
      instance.setChuckerInterceptor(httpLogInterceptorProvider.get());
    }
  }
}
