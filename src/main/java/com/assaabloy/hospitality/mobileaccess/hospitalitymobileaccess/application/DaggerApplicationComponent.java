/*
 * Assembles the application's object graph and injects it into activities, views, services and
 * other objects handed to it. A caller takes a builder, supplies a CoreModule and calls build().
 * build() fills every other module with a default instance and passes all of them to
 * ApplicationComponentImpl. Its initialize method wires one Provider field per binding in
 * dependency order, most of them wrapped in DoubleCheck so each such object is made once on first
 * use and then shared. Each public inject method reads values from those providers and hands them
 * to static injector helpers, which set them on the target object.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application;

import android.content.Context;

import androidx.lifecycle.ViewModel;


import app.factory.AppModule;
import app.factory.StorageModule;

import appstate.DeepLinkHandlerFactory;
import appstate.LifecycleModule;
import appstate.MessageStatusRepositoryFactory;

import assignment.AssignmentApiFactory;
import assignment.AssignmentInteractorFactory;
import assignment.AssignmentModule;
import assignment.AssignmentRepositoryFactory;


import app.assignment2.AssignmentRepository;

import app.assignment.AssignmentInteractor;
import app.assignment.AssignmentViewModel;
import assignmentui.AssignmentViewModelFactory;

import chat.ChatModule;
import chat.ChatProvider;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ApplicationSyncActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ApplicationSyncBinder;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.BaseReservationActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.BaseReservationActivityInjector;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.CheckInActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.RequestKeyActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.RequestKeyBinder;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationDetailActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationDetailActivityInjector;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationListActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationListActivityInjector;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationSyncActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationSyncActivityInjector;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.awaitingconfirmation.AwaitingConfirmationActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.awaitingconfirmation.AwaitingConfirmationInjector;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm.GcmHandlerService;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm.UpdateDevicePropertiesService;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageActivityInjector;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageViewModel;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.register.RegisterActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.contactdetail.ContactDetailsActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.deeplink.DeepLinkActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.SettingsActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.developer.DeveloperSettingsActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.feedback.GiveFeedbackActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.ReservationDetailView;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.ReservationDetailViewAccessor;

import com.google.gson.Gson;

import component.ApplicationComponent;
import component.ContextFactory;
import component.CoreModule;

import contactdetail.ContactDetailsInjector;
import contactdetail.ContactDetailsViewModelFactory;

import app.dao.LastSeenIndexDao;
import app.dao.MessageDao;

import deeplink.DeepLinkActivityInjector;
import deeplink.DeepLinkViewModelFactory;

import app.developer.DeveloperInfoViewModel;
import developer.DeveloperInfoViewModelFactory;
import developer.DeveloperSettingsInjector;

import di.ForceUpdateApiFactory;
import di.ForceUpdateModule;
import di.ForceUpdateRepositoryFactory;
import di.LegalConsentModule;
import di.LegalConsentRepositoryFactory;
import di.LegalConsentVersionApiFactory;
import di.LockInfoApiFactory;
import di.LockInfoModule;
import di.LockInfoRepositoryFactory;
import di.PollAtomLinkApiFactory;
import di.PollAtomLinkModule;
import di.PollAtomLinkRepositoryFactory;


import errors.AccessErrorMapper;
import errors.ErrorMapperBinder;

import errors.ErrorApiFactory;
import errors.ErrorModule;
import errors.UserRepositoryFactory;

import feedback.FeedbackApi;
import feedback.FeedbackApiFactory;
import feedback.FeedbackModule;
import feedback.FeedbackRepository;
import feedback.FeedbackRepositoryFactory;
import feedback.FeedbackViewModel;
import feedback.FeedbackViewModelFactory;
import feedback.GiveFeedbackInjector;


import fetch.FetchModule;
import fetch.GcmMessageRepositoryFactory;




import java.io.File;
import java.util.Map;

import keyaccess.KeyManagerFactory;
import keyaccess.KeyModule;
import keyaccess.MainListenerFactory;
import keyaccess.TaskListener;
import keyaccess.TaskListenerInjector;
import keyaccess.TaskSubscriber;
import keyaccess.TaskSubscriberInjector;

import app.keys.async.TaskRunner;




import messagestatus.MessageStatusRepository;
import messagestatus.MessageStatusViewModel;
import messagestatus.MessageStatusViewModelFactory;


import messaging.MessageApiFactory;
import messaging.MessageInteractorFactory;
import app.message.MessageModule;
import messaging.MessageRepositoryFactory;

import app.ble.ConfigBinder;
import app.ble.KeyIdList;
import app.ble.MobileKeysManager;

import network.CacheDirectoryFactory;
import network.DataModule;
import network.GsonFactory;
import network.HttpCacheFactory;
import network.HttpClientFactory;
import network.HttpLoggerFactory;
import network.ImageDownloaderFactory;
import network.LoggingInterceptorFactory;
import network.RequestInterceptor;
import network.RequestInterceptorFactory;
import network.ResponseInterceptor;
import network.ResponseInterceptorFactory;
import network.RetrofitFactory;
import network.SessionInterceptor;
import network.SessionInterceptorFactory;

import notification.NotificationMessageRepositoryFactory;
import notification.NotificationModule;

import persistence.DatabaseFactory;
import persistence.DatabaseModule;
import persistence.LastSeenIndexDaoFactory;
import persistence.MessageDaoFactory;

import providers.ProvidersModule;

import app.notification.GcmInjector;
import push.UpdateDevicePropertiesInjector;

import register.RegisterActivityInjector;
import register.RegisterViewModelFactory;

import app.repository.ForceUpdateRepository;
import app.repository.LegalConsentRepository;
import app.repository.LockInfoRepository;
import app.repository.PollAtomLinkRepository;

import reservations.ReservationsViewModelFactory;

import app.ui.reservation.OngoingReservationView;
import app.ui.reservation.OngoingReservationViewInjector;
import app.ui.reservation.UpcomingReservationView;
import app.ui.reservation.UpcomingReservationViewInjector;

import roominfo.RoomInfoViewModelFactory;

import schedule.ScheduleApiFactory;
import schedule.ScheduleInteractorFactory;
import schedule.ScheduleModule;
import schedule.ScheduleRepositoryFactory;



import scheduleui.ScheduleViewModelFactory;

import settings.SettingsActivityInjector;
import settings.SettingsViewModelFactory;

import storage.ApplicationState;
import storage.ApplicationStateFactory;
import storage.ApplicationStorageFactory;
import storage.AssignmentStorageFactory;
import storage.BookingStorageFactory;
import storage.ConsentStoreFactory;
import storage.DataStorageModule;
import storage.LockInfoStorageFactory;
import storage.PersonalizationFactory;
import storage.ReservationStorageFactory;
import storage.SessionFactory;

import sync.ApplicationSyncViewModel;
import sync.ApplicationSyncViewModelFactory;

import ui.AccessErrorMapperFactory;
import ui.DeviceSettings;
import ui.DeviceSettingsFactory;
import app.ui2.KeyIdsFactory;
import ui.UiModule;
import app.ui2.ViewModelFactory;

import app.user.UserRepository;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import app.api.ForceUpdateAPI;
import app.api.LegalConsentVersionAPI;
import app.api.LockInfoAPI;
import app.api.PollAtomLinkAPI;
import app.api.MessageApi;
import app.factory.DatabaseProviderFactory;
import app.factory.ChannelProviderFactory;
import app.factory.RepositoryProviderFactory;
import assignmentapi.AssignmentAPI;
import app.messages.MessageRepository;
import deeplinks.DeepLinkAdapter;
import deeplinks.DeepLinkViewModel;
import feedback.UserFeedbackHandler;
import events.DefaultEventBus;
import app.keys.async.KeyFetcher;
import app.model.KeyFactory;
import app.ble.BleScanner;
import chat.Chat;
import app.ble.MobileKeyStorage;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import com.squareup.picasso.Picasso;
import providers.ModuleProvider;
import providers.ServiceProvider;
import providers.MobileService;
import reservationapi.ReservationAPI;
import app.notification.CheckInNotificationScheduler;
import viewmodel.RegisterViewModel;
import viewmodel.AwaitingConfirmationViewModel;
import app.reservation.ReservationsInteractor;
import sync.SyncViewModel;
import app.user.api.UserApi;
import app.storage.ApplicationStorage;
import app.storage.AssignmentStorage;
import app.storage.ConsentStore;
import app.storage.LockInfoStorage;
import app.storage.RegistrationStorage;
import app.storage.ReservationStorage;
import app.ui2.NetworkChecker;
import app.ui2.ContextStoreFactory;
import app.ui2.SettingsProviderFactory;
import app.ui2.InstanceProvider;
import app.chat.ConversationFactory;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.ServiceFactory;

/**
 * Holds no state of its own. Its only entry point is builder(), and the component interface is
 * implemented by the nested ApplicationComponentImpl, which callers can reach only through
 * build().
 */
public final class DaggerApplicationComponent {
  /**
   * Each call returns an independent builder. Two builders therefore yield two components with
   * separate memoized providers, and nothing cached in one is seen by the other.
   */
  public static ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilder();
  }

  /**
   * Collects modules before the component is built. Only coreModule has a setter, so every other
   * field stays null until build() replaces it with a new default module.
   */
  public static final class ApplicationComponentBuilder {
    /**
     * Required. It is the only source of the Context binding, and the storage, database,
     * cache-directory and image bindings are all built from that Context.
     */
    private CoreModule coreModule;

    private DataModule dataModule;

    private MessageModule messageModule;

    private DataStorageModule dataStorageModule;

    private DatabaseModule databaseModule;

    private UiModule uiModule;

    private LifecycleModule lifecycleModule;

    private FetchModule fetchModule;

    private NotificationModule notificationModule;

    private AppModule appModule;

    private StorageModule storageModule;

    private KeyModule keyModule;

    private LegalConsentModule legalConsentModule;

    private LockInfoModule lockInfoModule;

    private ForceUpdateModule forceUpdateModule;

    private PollAtomLinkModule pollAtomLinkModule;

    private ScheduleModule scheduleModule;

    private FeedbackModule feedbackModule;

    private ErrorModule errorModule;

    private ProvidersModule providersModule;

    private AssignmentModule assignmentModule;

    private ChatModule chatModule;

    /**
     * Private, so builders come only from DaggerApplicationComponent.builder().
     */
    private ApplicationComponentBuilder() {
    }

    public ApplicationComponent build() {
      // Fails fast with an IllegalStateException when coreModule was never set, before any module
      // or provider is created.
      Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
      // Each null module is replaced in place, so the builder keeps it. Calling build() a second
      // time reuses these same module objects but still returns a new component with its own fresh
      // providers and caches.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (messageModule == null) {
        this.messageModule = new MessageModule();
      }
      if (dataStorageModule == null) {
        this.dataStorageModule = new DataStorageModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      if (lifecycleModule == null) {
        this.lifecycleModule = new LifecycleModule();
      }
      if (fetchModule == null) {
        this.fetchModule = new FetchModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (keyModule == null) {
        this.keyModule = new KeyModule();
      }
      if (legalConsentModule == null) {
        this.legalConsentModule = new LegalConsentModule();
      }
      if (lockInfoModule == null) {
        this.lockInfoModule = new LockInfoModule();
      }
      if (forceUpdateModule == null) {
        this.forceUpdateModule = new ForceUpdateModule();
      }
      if (pollAtomLinkModule == null) {
        this.pollAtomLinkModule = new PollAtomLinkModule();
      }
      if (scheduleModule == null) {
        this.scheduleModule = new ScheduleModule();
      }
      if (feedbackModule == null) {
        this.feedbackModule = new FeedbackModule();
      }
      if (errorModule == null) {
        this.errorModule = new ErrorModule();
      }
      if (providersModule == null) {
        this.providersModule = new ProvidersModule();
      }
      if (assignmentModule == null) {
        this.assignmentModule = new AssignmentModule();
      }
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      // Modules are passed by position. Every parameter has a distinct type, so a misordered
      // argument fails to compile rather than wiring the wrong module.
      return new ApplicationComponentImpl(coreModule, dataModule, messageModule, dataStorageModule, databaseModule, uiModule, lifecycleModule, fetchModule, notificationModule, appModule, storageModule, keyModule, legalConsentModule, lockInfoModule, forceUpdateModule, pollAtomLinkModule, scheduleModule, feedbackModule, errorModule, providersModule, assignmentModule, chatModule);
    }

    /**
     * Rejects null at once with a NullPointerException from checkNotNull, so a bad argument
     * surfaces here instead of at build(). Returns this so the call can be chained before build().
     */
    public ApplicationComponentBuilder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }
  }

  /**
   * Owns one Provider field per binding. These fields are assigned only in initialize, and each
   * inject method reads them to fill in its target's members.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl self = this;

    /**
     * Root of the graph. The storage factories, database, cache directory, Picasso downloader,
     * NetworkChecker and several UI helpers all take this provider.
     */
    private Provider<Context> contextProvider;

    /**
     * One shared KeyIdList. It goes into the MobileKeysManager binding and into every BleScanner
     * passed to injectMainListener.
     */
    private Provider<KeyIdList> keyIdListProvider;

    /**
     * Holds the MobileKeyStorage built by PersonalizationFactory. It feeds the MobileKeysManager
     * binding and the settings view model.
     */
    private Provider<MobileKeyStorage> personalizationProvider;

    /**
     * One MobileKeysManager per component, built by DatabaseProviderFactory. The task runner,
     * chat, key fetcher and reservation service bindings all read it, as do the reservation-sync
     * activities.
     */
    private Provider<MobileKeysManager> mobileKeysManagerProvider;

    /**
     * TaskRunner derived from the MobileKeysManager. Of the inject methods, only the one for the
     * application object receives it.
     */
    private Provider<TaskRunner> taskRunnerProvider;

    /**
     * Holds the ReservationStorage from ReservationStorageFactory, while
     * reservationStorageProvider below holds the AssignmentStorage. When adding an injection,
     * choose between them by the type each provides.
     */
    private Provider<ReservationStorage> assignmentStorageProvider;

    /**
     * Holds the AssignmentStorage from AssignmentStorageFactory; it is injected as settings, staff
     * repository or session depending on the target.
     */
    private Provider<AssignmentStorage> reservationStorageProvider;

    /**
     * BleScanner from MainListenerFactory, used in this class only as an input to the
     * keyManagerProvider binding.
     */
    private Provider<BleScanner> mainListenerProvider;

    /**
     * Holds the DefaultEventBus built by KeyManagerFactory from both storages and the BleScanner.
     * The application object and the settings view model get the same instance.
     */
    private Provider<DefaultEventBus> keyManagerProvider;

    /**
     * Single HmaDatabase. Both DAO bindings below come from it, so message data and last-seen
     * indexes live in one database object.
     */
    private Provider<HmaDatabase> databaseProvider;

    private Provider<MessageDao> messageDaoProvider;

    private Provider<LastSeenIndexDao> lastSeenIndexDaoProvider;

    /**
     * The next fields form the HTTP stack: a cache directory, an OkHttp Cache inside it, a logger
     * and logging interceptor, and request, session and response interceptors. All of them are
     * combined into one OkHttpClient and then one Retrofit.
     */
    private Provider<File> cacheDirectoryProvider;

    private Provider<Cache> httpCacheProvider;

    private Provider<HttpLoggingInterceptor.Logger> httpLoggerProvider;

    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    private Provider<RequestInterceptor> requestInterceptorProvider;

    /**
     * Holds the ApplicationStorage built by SessionFactory. Besides the session interceptor, it is
     * handed to most repositories and to MessageActivity as its session tracker.
     */
    private Provider<ApplicationStorage> sessionProvider;

    private Provider<SessionInterceptor> sessionInterceptorProvider;

    private Provider<ResponseInterceptor> responseInterceptorProvider;

    /**
     * The same memoized OkHttpClient backs Retrofit and is also passed to ImageDownloaderFactory
     * for the Picasso binding.
     */
    private Provider<OkHttpClient> httpClientProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Single Retrofit instance. The message, reservation, poll atom link, schedule, legal consent,
     * user, lock info, force update, feedback and assignment API bindings are all created from it.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<MessageApi> messageApiProvider;

    private Provider<MessageRepository> messageRepositoryProvider;

    /**
     * Holds the hospitalitymobileaccess.message.MessageRepository, layered over the app.messages
     * MessageRepository held in messageRepositoryProvider.
     */
    private Provider<com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageRepository> messageInteractorProvider;

    /**
     * NetworkChecker from ContextStoreFactory. It is not wrapped in DoubleCheck, so each get()
     * goes back to that factory.
     */
    private Provider<NetworkChecker> appResourcesProvider;

    /**
     * View model providers like this one are not wrapped in DoubleCheck, so this component caches
     * none of them. They are reached only through the map built by viewModelFactoryMap.
     */
    private Provider<MessageViewModel> messageViewModelProvider;

    private Provider<MessageStatusRepository> messageStatusRepositoryProvider;

    private Provider<MessageStatusViewModel> messageStatusViewModelProvider;

    /**
     * Holds an app.notification.MessageRepository from NotificationModule.
     * gcmMessageRepositoryProvider has the same type and the same inputs but is a separate
     * binding.
     */
    private Provider<app.notification.MessageRepository> notificationMessageRepositoryProvider;

    /**
     * Both this field and scheduleApiProvider provide ReservationAPI, through different modules.
     * Each is memoized separately, so they hold two objects over the same Retrofit.
     */
    private Provider<ReservationAPI> reservationApiProvider;

    private Provider<PollAtomLinkAPI> pollAtomLinkApiProvider;

    /**
     * This single provider is given to the reservation service and to the schedule, legal consent,
     * user, lock info, feedback and assignment repositories, so all of them share one
     * PollAtomLinkRepository.
     */
    private Provider<PollAtomLinkRepository> pollAtomLinkRepositoryProvider;

    /**
     * Holds a MobileService that combines the session, the reservation API, the poll atom link
     * repository and the MobileKeysManager.
     */
    private Provider<MobileService> reservationRepositoryProvider;

    private Provider<Chat> chatProvider;

    /**
     * Holds a RegistrationStorage from ApplicationStateFactory. It is used by the user repository
     * and the settings view model.
     */
    private Provider<RegistrationStorage> applicationStateProvider;

    /**
     * Holds a CheckInNotificationScheduler from SettingsProviderFactory. It is used by the
     * schedule and settings view models.
     */
    private Provider<CheckInNotificationScheduler> deviceInfoProvider;

    private Provider<SyncViewModel> reservationsViewModelProvider;

    /**
     * KeyFetcher from ChannelProviderFactory, derived from the MobileKeysManager.
     */
    private Provider<KeyFetcher> keyStatusMonitorProvider;

    private Provider<ReservationAPI> scheduleApiProvider;

    private Provider<app.reservation2.ReservationRepository> scheduleRepositoryProvider;

    private Provider<ReservationsInteractor> scheduleInteractorProvider;

    /**
     * Holds a LockInfoStorage from ApplicationStorageFactory. lockInfoStorageProvider is a second
     * LockInfoStorage binding from LockInfoStorageFactory with its own instance.
     */
    private Provider<LockInfoStorage> applicationStorageProvider;

    /**
     * KeyFactory from RepositoryProviderFactory. Its StorageModule is its only input.
     */
    private Provider<KeyFactory> localStoreProvider;

    private Provider<app.reservation.ReservationViewModel> scheduleViewModelProvider;

    private Provider<DeveloperInfoViewModel> developerInfoViewModelProvider;

    private Provider<LegalConsentVersionAPI> legalConsentVersionApiProvider;

    private Provider<ConsentStore> consentStoreProvider;

    private Provider<LegalConsentRepository> legalConsentRepositoryProvider;

    private Provider<UserApi> errorApiProvider;

    /**
     * Holds an ApplicationState from BookingStorageFactory. It is used by the user repository and
     * by the reservations and settings view models.
     */
    private Provider<ApplicationState> bookingStorageProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<DeviceSettings> deviceSettingsProvider;

    private Provider<RegisterViewModel> registerViewModelProvider;

    private Provider<LockInfoAPI> lockInfoApiProvider;

    private Provider<LockInfoRepository> lockInfoRepositoryProvider;

    private Provider<ForceUpdateAPI> forceUpdateApiProvider;

    private Provider<ForceUpdateRepository> forceUpdateRepositoryProvider;

    private Provider<ApplicationSyncViewModel> applicationSyncViewModelProvider;

    private Provider<LockInfoStorage> lockInfoStorageProvider;

    private Provider<AwaitingConfirmationViewModel> roomInfoViewModelProvider;

    private Provider<DeepLinkViewModel> deepLinkViewModelProvider;

    /**
     * Provides reservation.ReservationViewModel, a different class from
     * app.reservation.ReservationViewModel in scheduleViewModelProvider. Because map keys are
     * exact classes, both can be registered.
     */
    private Provider<reservation.ReservationViewModel> contactDetailsViewModelProvider;

    private Provider<FeedbackApi> feedbackApiProvider;

    private Provider<FeedbackRepository> feedbackRepositoryProvider;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<AssignmentAPI> assignmentApiProvider;

    private Provider<AssignmentRepository> assignmentRepositoryProvider;

    private Provider<AssignmentInteractor> assignmentInteractorProvider;

    private Provider<AssignmentViewModel> assignmentViewModelProvider;

    /**
     * Provides viewmodel.ReservationRepository, and it is registered in the view model map under
     * that class.
     */
    private Provider<viewmodel.ReservationRepository> settingsViewModelProvider;

    /**
     * Same type and same five inputs as notificationMessageRepositoryProvider, but memoized
     * separately from FetchModule, so GcmHandlerService receives an object distinct from that one.
     */
    private Provider<app.notification.MessageRepository> gcmMessageRepositoryProvider;

    /**
     * One Picasso per component. Every HotelImageLoader made here wraps this same downloader.
     */
    private Provider<Picasso> imageDownloaderProvider;

    private Provider<AccessErrorMapper> accessErrorMapperProvider;

    private Provider<UserFeedbackHandler> userFeedbackHandlerProvider;

    /**
     * Not memoized. In this class only the deep link handler binding uses it.
     */
    private Provider<HotelImageLoader> hotelImageLoaderProvider;

    private Provider<DeepLinkAdapter> deepLinkHandlerProvider;

    /**
     * All wiring is delegated to initialize. DoubleCheck defers each memoized object until its
     * first get(), so building the component does not yet open the database or create the HTTP
     * client.
     */
    private ApplicationComponentImpl(CoreModule coreModuleParam,
        DataModule dataModuleParam, MessageModule messageModuleParam,
        DataStorageModule dataStorageModuleParam, DatabaseModule databaseModuleParam,
        UiModule uiModuleParam, LifecycleModule lifecycleModuleParam, FetchModule fetchModuleParam,
        NotificationModule notificationModuleParam, AppModule appModuleParam,
        StorageModule storageModuleParam, KeyModule keyModuleParam,
        LegalConsentModule legalConsentModuleParam, LockInfoModule lockInfoModuleParam,
        ForceUpdateModule forceUpdateModuleParam, PollAtomLinkModule pollAtomLinkModuleParam,
        ScheduleModule scheduleModuleParam, FeedbackModule feedbackModuleParam,
        ErrorModule errorModuleParam, ProvidersModule providersModuleParam,
        AssignmentModule assignmentModuleParam, ChatModule chatModuleParam) {

      initialize(coreModuleParam, dataModuleParam, messageModuleParam, dataStorageModuleParam, databaseModuleParam, uiModuleParam, lifecycleModuleParam, fetchModuleParam, notificationModuleParam, appModuleParam, storageModuleParam, keyModuleParam, legalConsentModuleParam, lockInfoModuleParam, forceUpdateModuleParam, pollAtomLinkModuleParam, scheduleModuleParam, feedbackModuleParam, errorModuleParam, providersModuleParam, assignmentModuleParam, chatModuleParam);

    }

    /**
     * Assignment order is dependency order. Each create call receives the Provider objects held in
     * earlier fields, so a field must be assigned before any line that passes it on. For example,
     * moving the sessionProvider assignment below sessionInterceptorProvider would hand
     * SessionInterceptorFactory a null provider.
     */
    private void initialize(final CoreModule coreModuleParam, final DataModule dataModuleParam,
        final MessageModule messageModuleParam, final DataStorageModule dataStorageModuleParam,
        final DatabaseModule databaseModuleParam, final UiModule uiModuleParam,
        final LifecycleModule lifecycleModuleParam, final FetchModule fetchModuleParam,
        final NotificationModule notificationModuleParam, final AppModule appModuleParam,
        final StorageModule storageModuleParam, final KeyModule keyModuleParam,
        final LegalConsentModule legalConsentModuleParam,
        final LockInfoModule lockInfoModuleParam, final ForceUpdateModule forceUpdateModuleParam,
        final PollAtomLinkModule pollAtomLinkModuleParam, final ScheduleModule scheduleModuleParam,
        final FeedbackModule feedbackModuleParam, final ErrorModule errorModuleParam,
        final ProvidersModule providersModuleParam,
        final AssignmentModule assignmentModuleParam, final ChatModule chatModuleParam) {
      // Assigned first because most storage factories and several UI factories take it.
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(coreModuleParam));
      this.keyIdListProvider = DoubleCheck.provider(KeyIdsFactory.create(uiModuleParam));
      // Memoized bindings follow the form DoubleCheck.provider(factory). The first get() asks the
      // factory and stores the result, and later calls return the stored object. The check is
      // synchronized, so two threads calling get() for the first time still end up with one
      // instance.
      this.personalizationProvider = DoubleCheck.provider(PersonalizationFactory.create(dataStorageModuleParam, contextProvider));
      // Despite the factory's name, this binding produces the MobileKeysManager. The HmaDatabase
      // comes from DatabaseFactory further down.
      this.mobileKeysManagerProvider = DoubleCheck.provider(DatabaseProviderFactory.create(appModuleParam, contextProvider, keyIdListProvider, personalizationProvider));
      // Fully qualified because app.ui2.ConfigProviderFactory is also used here, for the
      // UserFeedbackHandler binding.
      this.taskRunnerProvider = DoubleCheck.provider(app.factory.ConfigProviderFactory.create(appModuleParam, mobileKeysManagerProvider));
      this.assignmentStorageProvider = DoubleCheck.provider(ReservationStorageFactory.create(dataStorageModuleParam, contextProvider));
      this.reservationStorageProvider = DoubleCheck.provider(AssignmentStorageFactory.create(dataStorageModuleParam, contextProvider));
      this.mainListenerProvider = DoubleCheck.provider(MainListenerFactory.create(keyModuleParam, contextProvider));
      // Needs both storage providers and the BleScanner provider assigned on the lines above.
      this.keyManagerProvider = DoubleCheck.provider(KeyManagerFactory.create(keyModuleParam, contextProvider, assignmentStorageProvider, reservationStorageProvider, mainListenerProvider));
      this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(databaseModuleParam, contextProvider));
      // Both DAO bindings take databaseProvider, so it must be assigned before them.
      this.messageDaoProvider = DoubleCheck.provider(MessageDaoFactory.create(databaseModuleParam, databaseProvider));
      this.lastSeenIndexDaoProvider = DoubleCheck.provider(LastSeenIndexDaoFactory.create(databaseModuleParam, databaseProvider));
      this.cacheDirectoryProvider = DoubleCheck.provider(CacheDirectoryFactory.create(dataModuleParam, contextProvider));
      // The HTTP cache takes the cache-directory provider assigned just above.
      this.httpCacheProvider = DoubleCheck.provider(HttpCacheFactory.create(dataModuleParam, cacheDirectoryProvider));
      this.httpLoggerProvider = DoubleCheck.provider(HttpLoggerFactory.create(dataModuleParam));
      this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(dataModuleParam, httpLoggerProvider));
      this.requestInterceptorProvider = DoubleCheck.provider(RequestInterceptorFactory.create(dataModuleParam));
      this.sessionProvider = DoubleCheck.provider(SessionFactory.create(dataStorageModuleParam, contextProvider));
      // Needs sessionProvider from the previous line, which in turn needs contextProvider.
      this.sessionInterceptorProvider = DoubleCheck.provider(SessionInterceptorFactory.create(dataModuleParam, sessionProvider));
      this.responseInterceptorProvider = DoubleCheck.provider(ResponseInterceptorFactory.create(dataModuleParam));
      // Combines the cache and all four interceptors. How they are ordered on the client is
      // decided inside HttpClientFactory.
      this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create(dataModuleParam, httpCacheProvider, loggingInterceptorProvider, requestInterceptorProvider, sessionInterceptorProvider, responseInterceptorProvider));
      this.gsonProvider = DoubleCheck.provider(GsonFactory.create(dataModuleParam));
      // Every API binding after this line depends on retrofitProvider, so the HTTP stack has to be
      // complete by this point.
      this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(dataModuleParam, httpClientProvider, gsonProvider));
      this.messageApiProvider = DoubleCheck.provider(MessageApiFactory.create(messageModuleParam, retrofitProvider));
      // The message repository takes both DAOs, the message API and the session storage.
      this.messageRepositoryProvider = DoubleCheck.provider(MessageRepositoryFactory.create(messageModuleParam, messageDaoProvider, lastSeenIndexDaoProvider, messageApiProvider, sessionProvider));
      this.messageInteractorProvider = DoubleCheck.provider(MessageInteractorFactory.create(messageModuleParam, contextProvider, messageRepositoryProvider));
      // Left unmemoized, so the message and developer-info view models ask ContextStoreFactory
      // again each time they need a NetworkChecker.
      this.appResourcesProvider = ContextStoreFactory.create(uiModuleParam, contextProvider);
      // ConversationFactory takes no module, only the interactor and NetworkChecker providers.
      this.messageViewModelProvider = ConversationFactory.create(messageInteractorProvider, appResourcesProvider);
      this.messageStatusRepositoryProvider = DoubleCheck.provider(MessageStatusRepositoryFactory.create(lifecycleModuleParam, messageDaoProvider, lastSeenIndexDaoProvider));
      this.messageStatusViewModelProvider = MessageStatusViewModelFactory.create(messageStatusRepositoryProvider);
      this.notificationMessageRepositoryProvider = DoubleCheck.provider(NotificationMessageRepositoryFactory.create(notificationModuleParam, messageDaoProvider, lastSeenIndexDaoProvider, messageApiProvider, sessionProvider));
      // ModuleProvider builds a ReservationAPI from Retrofit for the reservation service binding.
      this.reservationApiProvider = DoubleCheck.provider(ModuleProvider.create(providersModuleParam, retrofitProvider));
      this.pollAtomLinkApiProvider = DoubleCheck.provider(PollAtomLinkApiFactory.create(pollAtomLinkModuleParam, retrofitProvider));
      this.pollAtomLinkRepositoryProvider = DoubleCheck.provider(PollAtomLinkRepositoryFactory.create(pollAtomLinkModuleParam, pollAtomLinkApiProvider, sessionProvider));
      // Needs pollAtomLinkRepositoryProvider, which is why the poll atom link bindings come first.
      this.reservationRepositoryProvider = DoubleCheck.provider(ServiceProvider.create(providersModuleParam, sessionProvider, reservationApiProvider, pollAtomLinkRepositoryProvider, mobileKeysManagerProvider));
      // Chat is derived only from the MobileKeysManager.
      this.chatProvider = DoubleCheck.provider(ChatProvider.create(chatModuleParam, mobileKeysManagerProvider));
      this.applicationStateProvider = DoubleCheck.provider(ApplicationStateFactory.create(dataStorageModuleParam, contextProvider));
      this.deviceInfoProvider = DoubleCheck.provider(SettingsProviderFactory.create(uiModuleParam, contextProvider));
      this.keyStatusMonitorProvider = DoubleCheck.provider(ChannelProviderFactory.create(appModuleParam, mobileKeysManagerProvider));
      this.scheduleApiProvider = DoubleCheck.provider(ScheduleApiFactory.create(scheduleModuleParam, retrofitProvider));
      // The schedule repository reuses the shared session and poll atom link providers.
      this.scheduleRepositoryProvider = DoubleCheck.provider(ScheduleRepositoryFactory.create(scheduleModuleParam, sessionProvider, scheduleApiProvider, pollAtomLinkRepositoryProvider));
      this.scheduleInteractorProvider = DoubleCheck.provider(ScheduleInteractorFactory.create(scheduleModuleParam, scheduleRepositoryProvider));
      this.applicationStorageProvider = DoubleCheck.provider(ApplicationStorageFactory.create(dataStorageModuleParam, contextProvider));
      this.localStoreProvider = DoubleCheck.provider(RepositoryProviderFactory.create(storageModuleParam));
      // InstanceProvider.getInstance() is evaluated here, once, during initialize, and the
      // resulting object is held by the schedule view model factory.
      this.scheduleViewModelProvider = ScheduleViewModelFactory.create(keyStatusMonitorProvider, scheduleInteractorProvider, assignmentStorageProvider, reservationStorageProvider, applicationStorageProvider, deviceInfoProvider, localStoreProvider, InstanceProvider.getInstance());
      this.developerInfoViewModelProvider = DeveloperInfoViewModelFactory.create(appResourcesProvider);
      this.legalConsentVersionApiProvider = DoubleCheck.provider(LegalConsentVersionApiFactory.create(legalConsentModuleParam, retrofitProvider));
      this.consentStoreProvider = DoubleCheck.provider(ConsentStoreFactory.create(dataStorageModuleParam, contextProvider));
      // Needs the consent store from the previous line along with the API, poll atom link and
      // session providers.
      this.legalConsentRepositoryProvider = DoubleCheck.provider(LegalConsentRepositoryFactory.create(legalConsentModuleParam, legalConsentVersionApiProvider, pollAtomLinkRepositoryProvider, sessionProvider, consentStoreProvider));
      this.errorApiProvider = DoubleCheck.provider(ErrorApiFactory.create(errorModuleParam, retrofitProvider));
      this.bookingStorageProvider = DoubleCheck.provider(BookingStorageFactory.create(dataStorageModuleParam, contextProvider));
      // Produces the SyncViewModel registered in the map. It draws on the schedule repository,
      // MobileKeysManager, ApplicationState and both storages.
      this.reservationsViewModelProvider = ReservationsViewModelFactory.create(scheduleRepositoryProvider, mobileKeysManagerProvider, bookingStorageProvider, assignmentStorageProvider, reservationStorageProvider);
      // The user repository takes the UserApi from ErrorModule plus the session, ApplicationState,
      // RegistrationStorage and poll atom link providers.
      this.userRepositoryProvider = DoubleCheck.provider(UserRepositoryFactory.create(errorModuleParam, errorApiProvider, sessionProvider, bookingStorageProvider, applicationStateProvider, pollAtomLinkRepositoryProvider));
      this.deviceSettingsProvider = DoubleCheck.provider(DeviceSettingsFactory.create(uiModuleParam));
      // Needs both legal consent and user repositories, so it comes after them.
      this.registerViewModelProvider = RegisterViewModelFactory.create(legalConsentRepositoryProvider, userRepositoryProvider, deviceSettingsProvider);
      this.lockInfoApiProvider = DoubleCheck.provider(LockInfoApiFactory.create(lockInfoModuleParam, retrofitProvider));
      this.lockInfoRepositoryProvider = DoubleCheck.provider(LockInfoRepositoryFactory.create(lockInfoModuleParam, lockInfoApiProvider, pollAtomLinkRepositoryProvider, sessionProvider));
      this.forceUpdateApiProvider = DoubleCheck.provider(ForceUpdateApiFactory.create(forceUpdateModuleParam, retrofitProvider));
      this.forceUpdateRepositoryProvider = DoubleCheck.provider(ForceUpdateRepositoryFactory.create(forceUpdateModuleParam, forceUpdateApiProvider));
      // Must follow the lock info and force update bindings that it takes as inputs.
      this.applicationSyncViewModelProvider = ApplicationSyncViewModelFactory.create(legalConsentRepositoryProvider, lockInfoRepositoryProvider, forceUpdateRepositoryProvider, applicationStorageProvider);
      this.lockInfoStorageProvider = DoubleCheck.provider(LockInfoStorageFactory.create(dataStorageModuleParam, contextProvider));
      // RoomInfoViewModelFactory produces the AwaitingConfirmationViewModel, which depends only on
      // the schedule repository.
      this.roomInfoViewModelProvider = RoomInfoViewModelFactory.create(scheduleRepositoryProvider);
      // Both the deep link and contact details view models depend only on ReservationStorage.
      this.deepLinkViewModelProvider = DeepLinkViewModelFactory.create(assignmentStorageProvider);
      this.contactDetailsViewModelProvider = ContactDetailsViewModelFactory.create(assignmentStorageProvider);
      this.feedbackApiProvider = DoubleCheck.provider(FeedbackApiFactory.create(feedbackModuleParam, retrofitProvider));
      // The feedback repository uses the same session and poll atom link providers as the other
      // repositories.
      this.feedbackRepositoryProvider = DoubleCheck.provider(FeedbackRepositoryFactory.create(feedbackModuleParam, feedbackApiProvider, pollAtomLinkRepositoryProvider, sessionProvider));
      this.feedbackViewModelProvider = FeedbackViewModelFactory.create(feedbackRepositoryProvider);
      this.assignmentApiProvider = DoubleCheck.provider(AssignmentApiFactory.create(assignmentModuleParam, retrofitProvider));
      // The assignment chain runs API, then repository, then interactor, then view model, each
      // built from the one before.
      this.assignmentRepositoryProvider = DoubleCheck.provider(AssignmentRepositoryFactory.create(assignmentModuleParam, assignmentApiProvider, sessionProvider, pollAtomLinkRepositoryProvider));
      this.assignmentInteractorProvider = DoubleCheck.provider(AssignmentInteractorFactory.create(assignmentModuleParam, assignmentRepositoryProvider));
      this.assignmentViewModelProvider = AssignmentViewModelFactory.create(assignmentInteractorProvider, applicationStorageProvider, reservationStorageProvider);
      // The settings view model takes ten providers, among them the DefaultEventBus,
      // MobileKeyStorage and both storages.
      this.settingsViewModelProvider = SettingsViewModelFactory.create(userRepositoryProvider, chatProvider, bookingStorageProvider, keyManagerProvider, sessionProvider, personalizationProvider, applicationStateProvider, assignmentStorageProvider, reservationStorageProvider, deviceInfoProvider);
      // Separate memoized message repository for GcmHandlerService, built from FetchModule.
      this.gcmMessageRepositoryProvider = DoubleCheck.provider(GcmMessageRepositoryFactory.create(fetchModuleParam, messageDaoProvider, lastSeenIndexDaoProvider, messageApiProvider, sessionProvider));
      // Picasso takes the shared OkHttpClient provider along with the Context.
      this.imageDownloaderProvider = DoubleCheck.provider(ImageDownloaderFactory.create(dataModuleParam, contextProvider, httpClientProvider));
      this.accessErrorMapperProvider = DoubleCheck.provider(AccessErrorMapperFactory.create(uiModuleParam));
      // app.ui2.ConfigProviderFactory produces the UserFeedbackHandler shared by BleScanner
      // injection and GiveFeedbackActivity.
      this.userFeedbackHandlerProvider = DoubleCheck.provider(app.ui2.ConfigProviderFactory.create(uiModuleParam, contextProvider));
      // ServiceFactory yields a HotelImageLoader provider over the memoized Picasso, without
      // caching.
      this.hotelImageLoaderProvider = ServiceFactory.create(imageDownloaderProvider);
      // Assigned last because it is the only binding that needs hotelImageLoaderProvider.
      this.deepLinkHandlerProvider = DoubleCheck.provider(DeepLinkHandlerFactory.create(lifecycleModuleParam, hotelImageLoaderProvider));
    }

    /**
     * Sets the shared AccessErrorMapper through setPreferenceStore. The instance is returned, but
     * the public wrapper ignores the return value.
     */
    private TaskListener doInjectTaskListener(TaskListener instance) {
      TaskListenerInjector.setPreferenceStore(instance, accessErrorMapperProvider.get());
      return instance;
    }

    /**
     * Each call builds a fresh ViewModelFactory with a new map. Two activities therefore never
     * share a factory object, although the memoized dependencies behind their view models are
     * shared.
     */
    private ApplicationSyncActivity doInjectApplicationSyncActivity(ApplicationSyncActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Two separate viewModelFactory() calls fill the application-sync field and the activity's own
     * factory field, so the two factories are distinct objects with equal contents.
     */
    private AwaitingConfirmationActivity doInjectAwaitingConfirmationActivity(
        AwaitingConfirmationActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      AwaitingConfirmationInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Completes a BleScanner with the shared KeyIdList, the AccessErrorMapper as its gateway and
     * the UserFeedbackHandler as its config.
     */
    private BleScanner doInjectMainListener(BleScanner instance) {
      ConfigBinder.setKeyIds(instance, keyIdListProvider.get());
      ConfigBinder.setGateway(instance, accessErrorMapperProvider.get());
      ConfigBinder.setConfig(instance, userFeedbackHandlerProvider.get());
      return instance;
    }

    /**
     * Fills members in three layers: the application-sync factory, then the reservation-sync
     * members, then the base-reservation members. viewModelFactory() runs three times here,
     * producing three separate factories.
     */
    private CheckInActivity doInjectCheckInActivity(CheckInActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      // The two setStaffRepository calls receive different objects: the MobileKeysManager here,
      // and the AssignmentStorage in the base-reservation step below.
      ReservationSyncActivityInjector.setStaffRepository(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, assignmentStorageProvider.get());
      ReservationSyncActivityInjector.setSettings(instance, reservationStorageProvider.get());
      BaseReservationActivityInjector.setViewModelFactory(instance, viewModelFactory());
      BaseReservationActivityInjector.setGuestRepository(instance, assignmentStorageProvider.get());
      BaseReservationActivityInjector.setStaffRepository(instance, reservationStorageProvider.get());
      return instance;
    }

    /**
     * Contact details receives one factory and the ReservationStorage as its repository.
     */
    private ContactDetailsActivity doInjectContactDetailsActivity(ContactDetailsActivity instance) {
      ContactDetailsInjector.setViewModelFactory(instance, viewModelFactory());
      ContactDetailsInjector.setRepository(instance, assignmentStorageProvider.get());
      return instance;
    }

    /**
     * DeepLinkAdapter is memoized, so every DeepLinkActivity receives the same adapter.
     */
    private DeepLinkActivity doInjectDeepLinkActivity(DeepLinkActivity instance) {
      DeepLinkActivityInjector.setViewModelFactory(instance, viewModelFactory());
      DeepLinkActivityInjector.setDeepLinks(instance, deepLinkHandlerProvider.get());
      return instance;
    }

    private DeveloperSettingsActivity doInjectDeveloperSettingsActivity(
        DeveloperSettingsActivity instance) {
      DeveloperSettingsInjector.setViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Receives the FetchModule message repository, both storages and the two interactors. Each
     * get() returns the component-wide instance, so state in these objects is shared with the
     * activities.
     */
    private GcmHandlerService doInjectGcmHandlerService(GcmHandlerService instance) {
      GcmInjector.injectMessageRepository(instance, gcmMessageRepositoryProvider.get());
      GcmInjector.injectNotificationStore(instance, assignmentStorageProvider.get());
      GcmInjector.injectDatabase(instance, reservationStorageProvider.get());
      GcmInjector.injectApiClient(instance, scheduleInteractorProvider.get());
      GcmInjector.injectSettings(instance, assignmentInteractorProvider.get());
      return instance;
    }

    /**
     * The same UserFeedbackHandler given to BleScanner instances is set here.
     */
    private GiveFeedbackActivity doInjectGiveFeedbackActivity(GiveFeedbackActivity instance) {
      GiveFeedbackInjector.setUserFeedbackHandler(instance, userFeedbackHandlerProvider.get());
      GiveFeedbackInjector.setViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Injects the task runner, the ReservationStorage and the DefaultEventBus. Because these are
     * memoized, the application holds the same event bus later given to the settings view model.
     */
    private HmaApplication doInjectApplication(HmaApplication instance) {
      HmaApplicationInjector.setTaskRunner(instance, taskRunnerProvider.get());
      HmaApplicationInjector.setAssignmentStorage(instance, assignmentStorageProvider.get());
      HmaApplicationInjector.setKeyManager(instance, keyManagerProvider.get());
      return instance;
    }

    /**
     * Binds the ReservationStorage as the key repository and the AssignmentStorage as the session
     * on the AccessErrorMapper passed in.
     */
    private AccessErrorMapper doInjectAccessErrorMapper(AccessErrorMapper instance) {
      ErrorMapperBinder.bindKeyRepository(instance, assignmentStorageProvider.get());
      ErrorMapperBinder.bindSession(instance, reservationStorageProvider.get());
      return instance;
    }

    /**
     * TaskSubscriber and TaskListener receive the same memoized AccessErrorMapper.
     */
    private TaskSubscriber doInjectTaskSubscriber(TaskSubscriber instance) {
      TaskSubscriberInjector.setPreferenceStore(instance, accessErrorMapperProvider.get());
      return instance;
    }

    /**
     * Applies the same three layers as CheckInActivity, then MessageActivity's own factory,
     * ApplicationStorage as session tracker and ReservationStorage as message service. One call
     * builds four separate ViewModelFactory objects.
     */
    private MessageActivity doInjectMessageActivity(MessageActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setStaffRepository(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, assignmentStorageProvider.get());
      ReservationSyncActivityInjector.setSettings(instance, reservationStorageProvider.get());
      BaseReservationActivityInjector.setViewModelFactory(instance, viewModelFactory());
      BaseReservationActivityInjector.setGuestRepository(instance, assignmentStorageProvider.get());
      BaseReservationActivityInjector.setStaffRepository(instance, reservationStorageProvider.get());
      MessageActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MessageActivityInjector.setSessionTracker(instance, sessionProvider.get());
      MessageActivityInjector.setMessageService(instance, assignmentStorageProvider.get());
      return instance;
    }

    /**
     * hotelImageLoader() creates a new HotelImageLoader for each view, but every one of them wraps
     * the single memoized Picasso.
     */
    private OngoingReservationView doInjectOngoingReservationView(OngoingReservationView instance) {
      OngoingReservationViewInjector.injectImageLoader(instance, hotelImageLoader());
      return instance;
    }

    /**
     * Register receives two distinct factories, one for the application-sync field and one of its
     * own.
     */
    private RegisterActivity doInjectRegisterActivity(RegisterActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      RegisterActivityInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Applies the same layers as CheckInActivity followed by RequestKeyBinder's factory, so
     * viewModelFactory() runs four times.
     */
    private RequestKeyActivity doInjectRequestKeyActivity(RequestKeyActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setStaffRepository(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, assignmentStorageProvider.get());
      ReservationSyncActivityInjector.setSettings(instance, reservationStorageProvider.get());
      BaseReservationActivityInjector.setViewModelFactory(instance, viewModelFactory());
      BaseReservationActivityInjector.setGuestRepository(instance, assignmentStorageProvider.get());
      BaseReservationActivityInjector.setStaffRepository(instance, reservationStorageProvider.get());
      RequestKeyBinder.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Exactly the application-sync, reservation-sync and base-reservation layers that the
     * check-in, message, request-key and detail activities also receive.
     */
    private BaseReservationActivity doInjectBaseReservationActivity(BaseReservationActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setStaffRepository(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, assignmentStorageProvider.get());
      ReservationSyncActivityInjector.setSettings(instance, reservationStorageProvider.get());
      BaseReservationActivityInjector.setViewModelFactory(instance, viewModelFactory());
      BaseReservationActivityInjector.setGuestRepository(instance, assignmentStorageProvider.get());
      BaseReservationActivityInjector.setStaffRepository(instance, reservationStorageProvider.get());
      return instance;
    }

    /**
     * Applies the three shared layers plus ReservationDetailActivity's own factory, so four
     * factories in total.
     */
    private ReservationDetailActivity doInjectReservationDetailActivity(
        ReservationDetailActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setStaffRepository(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, assignmentStorageProvider.get());
      ReservationSyncActivityInjector.setSettings(instance, reservationStorageProvider.get());
      BaseReservationActivityInjector.setViewModelFactory(instance, viewModelFactory());
      BaseReservationActivityInjector.setGuestRepository(instance, assignmentStorageProvider.get());
      BaseReservationActivityInjector.setStaffRepository(instance, reservationStorageProvider.get());
      ReservationDetailActivityInjector.setViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Gets a new HotelImageLoader over the shared Picasso.
     */
    private ReservationDetailView doInjectReservationDetailView(ReservationDetailView instance) {
      ReservationDetailViewAccessor.injectHotelImageLoader(instance, hotelImageLoader());
      return instance;
    }

    /**
     * Gets only the application-sync and reservation-sync layers, not the base-reservation one,
     * then its own factory and the ReservationStorage as its repository.
     */
    private ReservationListActivity doInjectReservationListActivity(ReservationListActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setStaffRepository(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, assignmentStorageProvider.get());
      ReservationSyncActivityInjector.setSettings(instance, reservationStorageProvider.get());
      ReservationListActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationListActivityInjector.setRepository(instance, assignmentStorageProvider.get());
      return instance;
    }

    /**
     * Exactly the first two layers. The other reservation activity helpers repeat this sequence
     * before adding their own members.
     */
    private ReservationSyncActivity doInjectReservationSyncActivity(ReservationSyncActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setStaffRepository(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, assignmentStorageProvider.get());
      ReservationSyncActivityInjector.setSettings(instance, reservationStorageProvider.get());
      return instance;
    }

    /**
     * Settings receives two distinct factories built from identical maps.
     */
    private SettingsActivity doInjectSettingsActivity(SettingsActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      SettingsActivityInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Same image loader setup as the ongoing reservation and detail views.
     */
    private UpcomingReservationView doInjectUpcomingReservationView(UpcomingReservationView instance) {
      UpcomingReservationViewInjector.injectImageLoader(instance, hotelImageLoader());
      return instance;
    }

    private UpdateDevicePropertiesService doInjectUpdateDeviceService(
        UpdateDevicePropertiesService instance) {
      // The UserRepository is memoized, so the service shares it with the register view model.
      UpdateDevicePropertiesInjector.injectUserRepository(instance, userRepositoryProvider.get());
      return instance;
    }

    // Maps each ViewModel class to the provider that creates it.
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelFactoryMap(
        ) {
      // 13 is the expected size passed to MapBuilder and matches the thirteen put calls. The raw
      // Provider casts are needed because under Java generics a Provider<MessageViewModel> is not
      // a Provider<ViewModel>. Keys are exact classes, so the two ReservationViewModel classes are
      // separate entries, and the settings binding is keyed by
      // viewmodel.ReservationRepository.class.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(13).put(MessageViewModel.class, (Provider) messageViewModelProvider).put(MessageStatusViewModel.class, (Provider) messageStatusViewModelProvider).put(SyncViewModel.class, (Provider) reservationsViewModelProvider).put(app.reservation.ReservationViewModel.class, (Provider) scheduleViewModelProvider).put(DeveloperInfoViewModel.class, (Provider) developerInfoViewModelProvider).put(RegisterViewModel.class, (Provider) registerViewModelProvider).put(ApplicationSyncViewModel.class, (Provider) applicationSyncViewModelProvider).put(AwaitingConfirmationViewModel.class, (Provider) roomInfoViewModelProvider).put(DeepLinkViewModel.class, (Provider) deepLinkViewModelProvider).put(reservation.ReservationViewModel.class, (Provider) contactDetailsViewModelProvider).put(FeedbackViewModel.class, (Provider) feedbackViewModelProvider).put(AssignmentViewModel.class, (Provider) assignmentViewModelProvider).put(viewmodel.ReservationRepository.class, (Provider) settingsViewModelProvider).build();
    }

    /**
     * No caching: every call builds a new map and a new ViewModelFactory around it. That is why
     * targets filled by several injector helpers receive several factory objects.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelFactoryMap());
    }

    /**
     * A new loader on each call, always over the memoized Picasso from imageDownloaderProvider.
     */
    private HotelImageLoader hotelImageLoader() {
      return new HotelImageLoader(imageDownloaderProvider.get());
    }

    /**
     * Each public inject method forwards to its doInject helper and drops the returned instance,
     * because the target is changed in place.
     */
    @Override
    public void injectMainListener(BleScanner listener) {
      doInjectMainListener(listener);
    }

    @Override
    public void injectReservationSyncActivity(ReservationSyncActivity reservationSyncActivity) {
      doInjectReservationSyncActivity(reservationSyncActivity);
    }

    @Override
    public void injectOngoingReservationView(OngoingReservationView ongoingReservationView) {
      doInjectOngoingReservationView(ongoingReservationView);
    }

    @Override
    public void injectBaseReservationActivity(BaseReservationActivity baseReservationActivity) {
      doInjectBaseReservationActivity(baseReservationActivity);
    }

    @Override
    public void injectAccessErrorMapper(AccessErrorMapper accessErrorMapper) {
      doInjectAccessErrorMapper(accessErrorMapper);
    }

    @Override
    public void injectRegisterActivity(RegisterActivity registerActivity) {
      doInjectRegisterActivity(registerActivity);
    }

    @Override
    public void injectReservationListActivity(ReservationListActivity reservationListActivity) {
      doInjectReservationListActivity(reservationListActivity);
    }

    @Override
    public void injectTaskSubscriber(TaskSubscriber taskSubscriber) {
      doInjectTaskSubscriber(taskSubscriber);
    }

    @Override
    public void injectAwaitingConfirmationActivity(
        AwaitingConfirmationActivity awaitingConfirmationActivity) {
      doInjectAwaitingConfirmationActivity(awaitingConfirmationActivity);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
      doInjectSettingsActivity(settingsActivity);
    }

    /**
     * The application object is the only target that receives the TaskRunner binding.
     */
    @Override
    public void injectApplication(HmaApplication hmaApplication) {
      doInjectApplication(hmaApplication);
    }

    @Override
    public void injectDeepLinkActivity(DeepLinkActivity deepLinkActivity) {
      doInjectDeepLinkActivity(deepLinkActivity);
    }

    @Override
    public void injectUpdateDeviceService(UpdateDevicePropertiesService service) {
      doInjectUpdateDeviceService(service);
    }

    @Override
    public void injectApplicationSyncActivity(ApplicationSyncActivity activity) {
      doInjectApplicationSyncActivity(activity);
    }

    @Override
    public void injectDeveloperSettingsActivity(DeveloperSettingsActivity activity) {
      doInjectDeveloperSettingsActivity(activity);
    }

    /**
     * The target is an UpcomingReservationView, and doInjectUpcomingReservationView does the work.
     */
    @Override
    public void injectViewPresenter(UpcomingReservationView viewPresenter) {
      doInjectUpcomingReservationView(viewPresenter);
    }

    @Override
    public void injectGiveFeedbackActivity(GiveFeedbackActivity activity) {
      doInjectGiveFeedbackActivity(activity);
    }

    @Override
    public void injectReservationDetailView(ReservationDetailView reservationDetailView) {
      doInjectReservationDetailView(reservationDetailView);
    }

    @Override
    public void injectCheckInActivity(CheckInActivity checkInActivity) {
      doInjectCheckInActivity(checkInActivity);
    }

    /**
     * Forwards to doInjectGcmHandlerService; the five values it sets are all memoized instances.
     */
    @Override
    public void injectGcmHandlerService(GcmHandlerService service) {
      doInjectGcmHandlerService(service);
    }

    /**
     * Forwards to doInjectTaskListener, which sets the same AccessErrorMapper that TaskSubscriber
     * receives.
     */
    @Override
    public void injectTaskListener(TaskListener taskListener) {
      doInjectTaskListener(taskListener);
    }

    @Override
    public void injectRequestKeyActivity(RequestKeyActivity requestKeyActivity) {
      doInjectRequestKeyActivity(requestKeyActivity);
    }

    @Override
    public void injectMessageActivity(MessageActivity messageActivity) {
      doInjectMessageActivity(messageActivity);
    }

    @Override
    public void injectContactDetailsActivity(ContactDetailsActivity contactDetailsActivity) {
      doInjectContactDetailsActivity(contactDetailsActivity);
    }

    /**
     * Calling any inject method twice on the same target sets its members again. Memoized
     * dependencies come back as the same objects, while view model factories and image loaders are
     * new.
     */
    @Override
    public void injectReservationDetailActivity(
        ReservationDetailActivity reservationDetailActivity) {
      doInjectReservationDetailActivity(reservationDetailActivity);
    }
  }
}
