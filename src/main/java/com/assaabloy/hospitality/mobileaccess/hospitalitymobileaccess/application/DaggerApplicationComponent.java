package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import api.ForceUpdateAPI;
import api.LegalConsentVersionAPI;
import api.LockInfoAPI;
import api.PollAtomLinkAPI;

import app.factory.AppModule;
import appdi.KeyStatusMonitorFactory;
import appdi.LocalStoreFactory;
import appdi.MobileKeysManagerFactory;
import app.factory.StorageModule;
import appdi.TaskRunnerFactory;

import appstate.DeepLinkHandlerFactory;
import appstate.LifecycleModule;
import appstate.MessageStatusRepositoryFactory;

import assignment.AssignmentApiFactory;
import assignment.AssignmentInteractorFactory;
import assignment.AssignmentModule;
import assignment.AssignmentRepositoryFactory;

import assignmentapi.AssignmentApi;

import app.assignment2.AssignmentRepository;

import app.assignment.AssignmentInteractor;
import app.assignment.AssignmentViewModel;
import assignmentui.AssignmentViewModelFactory;

import chat.Chat;
import chat.ChatModule;
import chat.ChatProvider;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoaderFactory;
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
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageInteractor;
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
import contactdetail.ContactDetailsViewModel;
import contactdetail.ContactDetailsViewModelFactory;

import app.dao.LastSeenIndexDao;
import app.dao.MessageDao;

import deeplink.DeepLinkActivityInjector;
import deeplink.DeepLinkHandler;
import deeplink.DeepLinkViewModel;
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

import errorapi.ErrorApi;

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

import feedbackhandler.UserFeedbackHandler;

import fetch.FetchModule;
import fetch.GcmMessageRepositoryFactory;

import h8.t_2;

import hd.x_2;

import ja.z_2;

import java.io.File;
import java.util.Map;

import keyaccess.KeyManager;
import keyaccess.KeyManagerFactory;
import keyaccess.KeyModule;
import keyaccess.MainListenerFactory;
import keyaccess.TaskListener;
import keyaccess.TaskListenerInjector;
import keyaccess.TaskSubscriber;
import keyaccess.TaskSubscriberInjector;

import keyevents.KeyStatusMonitor;
import app.keys.async.TaskRunner;

import localstore.LocalStore;

import messageapi.MessageApi;

import messagedata.MessageRepository;

import messagestatus.MessageStatusRepository;
import messagestatus.MessageStatusViewModel;
import messagestatus.MessageStatusViewModelFactory;

import messageui.MessageViewModelFactory;

import messaging.MessageApiFactory;
import messaging.MessageInteractorFactory;
import app.message.MessageModule;
import messaging.MessageRepositoryFactory;

import app.ble.ConfigBinder;
import app.ble.KeyIdList;
import mobilekeys.MainListener;
import app.ble.MobileKeysManager;
import mobilekeys.Personalization;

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
import providers.ReservationApi;
import providers.ReservationApiFactory;
import providers.ReservationRepository;
import providers.ReservationRepositoryFactory;

import push.DeviceInfo;
import app.notification.GcmInjector;
import push.GcmMessageRepository;
import push.UpdateDevicePropertiesInjector;

import register.RegisterActivityInjector;
import register.RegisterViewModel;
import register.RegisterViewModelFactory;

import app.repository.ForceUpdateRepository;
import app.repository.LegalConsentRepository;
import app.repository.LockInfoRepository;
import app.repository.PollAtomLinkRepository;

import reservations.NotificationMessageRepository;
import reservations.ReservationsViewModel;
import reservations.ReservationsViewModelFactory;

import app.ui.reservation.OngoingReservationView;
import app.ui.reservation.OngoingReservationViewInjector;
import app.ui.reservation.UpcomingReservationView;
import app.ui.reservation.UpcomingReservationViewInjector;

import roominfo.RoomInfoViewModel;
import roominfo.RoomInfoViewModelFactory;

import schedule.ScheduleApiFactory;
import schedule.ScheduleInteractorFactory;
import schedule.ScheduleModule;
import schedule.ScheduleRepositoryFactory;

import scheduleapi.ScheduleApi;

import scheduledata.ScheduleRepository;

import scheduleui.ScheduleInteractor;
import scheduleui.ScheduleViewModel;
import scheduleui.ScheduleViewModelFactory;

import settings.SettingsActivityInjector;
import settings.SettingsViewModel;
import settings.SettingsViewModelFactory;

import storage.ApplicationState;
import storage.ApplicationStateFactory;
import storage.ApplicationStorage;
import storage.ApplicationStorageFactory;
import storage.AssignmentStorage;
import storage.AssignmentStorageFactory;
import storage.BookingStorage;
import storage.BookingStorageFactory;
import storage.ConsentStore;
import storage.ConsentStoreFactory;
import storage.DataStorageModule;
import storage.LockInfoStorage;
import storage.LockInfoStorageFactory;
import storage.PersonalizationFactory;
import storage.ReservationStorage;
import storage.ReservationStorageFactory;
import storage.Session;
import storage.SessionFactory;

import sync.ApplicationSyncViewModel;
import sync.ApplicationSyncViewModelFactory;

import ui.AccessErrorMapperFactory;
import ui.AppResources;
import ui.AppResourcesFactory;
import ui.DeviceInfoFactory;
import ui.DeviceSettings;
import ui.DeviceSettingsFactory;
import app.ui2.KeyIdsFactory;
import ui.SchedulersFactory;
import ui.UiModule;
import ui.UserFeedbackHandlerFactory;
import app.ui2.ViewModelFactory;

import app.user.UserRepository;

/**
 * Entry point for the application's object graph. builder() is the only way to start one, because
 * ApplicationComponentBuilder has a private constructor.
 */
public final class DaggerApplicationComponent {
  public static ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilder();
  }

  /**
   * Collects the modules for one component. Only CoreModule can be supplied from outside, through
   * coreModule(...); build() fills in the rest.
   */
  public static final class ApplicationComponentBuilder {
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

    private ApplicationComponentBuilder() {
    }

    public ApplicationComponent build() {
      // coreModule is the only module the caller can set, and the only one with no default below.
      // It is checked together with CoreModule.class before any other module is created.
      i8.d_2.a(coreModule, CoreModule.class);
      // The builder has no setter for the remaining modules, so on the first build() each of them
      // is always null here and gets a new default instance. A second build() on the same builder
      // reuses these module objects. It still creates a new ApplicationComponentImpl with its own
      // fields.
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
      // Each module parameter has a distinct type. Passing them in the wrong order fails to
      // compile instead of wiring the wrong module.
      return new ApplicationComponentImpl(coreModule, dataModule, messageModule, dataStorageModule, databaseModule, uiModule, lifecycleModule, fetchModule, notificationModule, appModule, storageModule, keyModule, legalConsentModule, lockInfoModule, forceUpdateModule, pollAtomLinkModule, scheduleModule, feedbackModule, errorModule, providersModule, assignmentModule, chatModule);
    }

    /**
     * Stores the module after passing it through i8.d_2.b. Returns this so the call can be chained
     * before build().
     */
    public ApplicationComponentBuilder coreModule(CoreModule coreModule) {
      this.coreModule = i8.d_2.b(coreModule);
      return this;
    }
  }

  /**
   * Holds one field per binding, all assigned once in initialize(). The inject methods then copy
   * values from those fields into objects supplied by the caller.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl self = this;

    private h9.a_2<Context> contextProvider;

    private h9.a_2<KeyIdList> keyIdListProvider;

    private h9.a_2<Personalization> personalizationProvider;

    private h9.a_2<MobileKeysManager> mobileKeysManagerProvider;

    private h9.a_2<TaskRunner> taskRunnerProvider;

    private h9.a_2<AssignmentStorage> assignmentStorageProvider;

    private h9.a_2<ReservationStorage> reservationStorageProvider;

    private h9.a_2<MainListener> mainListenerProvider;

    private h9.a_2<KeyManager> keyManagerProvider;

    private h9.a_2<HmaDatabase> databaseProvider;

    private h9.a_2<MessageDao> messageDaoProvider;

    private h9.a_2<LastSeenIndexDao> lastSeenIndexDaoProvider;

    private h9.a_2<File> cacheDirectoryProvider;

    private h9.a_2<ja.c_2> httpCacheProvider;

    private h9.a_2<xa.a_2.b_2> httpLoggerProvider;

    private h9.a_2<xa.a_2> loggingInterceptorProvider;

    private h9.a_2<RequestInterceptor> requestInterceptorProvider;

    private h9.a_2<Session> sessionProvider;

    private h9.a_2<SessionInterceptor> sessionInterceptorProvider;

    private h9.a_2<ResponseInterceptor> responseInterceptorProvider;

    private h9.a_2<z_2> httpClientProvider;

    private h9.a_2<Gson> gsonProvider;

    private h9.a_2<x_2> retrofitProvider;

    private h9.a_2<MessageApi> messageApiProvider;

    private h9.a_2<MessageRepository> messageRepositoryProvider;

    private h9.a_2<MessageInteractor> messageInteractorProvider;

    private h9.a_2<AppResources> appResourcesProvider;

    private h9.a_2<MessageViewModel> messageViewModelProvider;

    private h9.a_2<MessageStatusRepository> messageStatusRepositoryProvider;

    private h9.a_2<MessageStatusViewModel> messageStatusViewModelProvider;

    private h9.a_2<NotificationMessageRepository> notificationMessageRepositoryProvider;

    private h9.a_2<ReservationApi> reservationApiProvider;

    private h9.a_2<PollAtomLinkAPI> pollAtomLinkApiProvider;

    private h9.a_2<PollAtomLinkRepository> pollAtomLinkRepositoryProvider;

    private h9.a_2<ReservationRepository> reservationRepositoryProvider;

    private h9.a_2<Chat> chatProvider;

    private h9.a_2<ApplicationState> applicationStateProvider;

    private h9.a_2<DeviceInfo> deviceInfoProvider;

    private h9.a_2<ReservationsViewModel> reservationsViewModelProvider;

    private h9.a_2<KeyStatusMonitor> keyStatusMonitorProvider;

    private h9.a_2<ScheduleApi> scheduleApiProvider;

    private h9.a_2<ScheduleRepository> scheduleRepositoryProvider;

    private h9.a_2<ScheduleInteractor> scheduleInteractorProvider;

    private h9.a_2<ApplicationStorage> applicationStorageProvider;

    private h9.a_2<LocalStore> localStoreProvider;

    private h9.a_2<ScheduleViewModel> scheduleViewModelProvider;

    private h9.a_2<DeveloperInfoViewModel> developerInfoViewModelProvider;

    private h9.a_2<LegalConsentVersionAPI> legalConsentVersionApiProvider;

    private h9.a_2<ConsentStore> consentStoreProvider;

    private h9.a_2<LegalConsentRepository> legalConsentRepositoryProvider;

    private h9.a_2<ErrorApi> errorApiProvider;

    private h9.a_2<BookingStorage> bookingStorageProvider;

    private h9.a_2<UserRepository> userRepositoryProvider;

    private h9.a_2<DeviceSettings> deviceSettingsProvider;

    private h9.a_2<RegisterViewModel> registerViewModelProvider;

    private h9.a_2<LockInfoAPI> lockInfoApiProvider;

    private h9.a_2<LockInfoRepository> lockInfoRepositoryProvider;

    private h9.a_2<ForceUpdateAPI> forceUpdateApiProvider;

    private h9.a_2<ForceUpdateRepository> forceUpdateRepositoryProvider;

    private h9.a_2<ApplicationSyncViewModel> applicationSyncViewModelProvider;

    private h9.a_2<LockInfoStorage> lockInfoStorageProvider;

    private h9.a_2<RoomInfoViewModel> roomInfoViewModelProvider;

    private h9.a_2<DeepLinkViewModel> deepLinkViewModelProvider;

    private h9.a_2<ContactDetailsViewModel> contactDetailsViewModelProvider;

    private h9.a_2<FeedbackApi> feedbackApiProvider;

    private h9.a_2<FeedbackRepository> feedbackRepositoryProvider;

    private h9.a_2<FeedbackViewModel> feedbackViewModelProvider;

    private h9.a_2<AssignmentApi> assignmentApiProvider;

    private h9.a_2<AssignmentRepository> assignmentRepositoryProvider;

    private h9.a_2<AssignmentInteractor> assignmentInteractorProvider;

    private h9.a_2<AssignmentViewModel> assignmentViewModelProvider;

    private h9.a_2<SettingsViewModel> settingsViewModelProvider;

    private h9.a_2<GcmMessageRepository> gcmMessageRepositoryProvider;

    private h9.a_2<t_2> imageDownloaderProvider;

    private h9.a_2<AccessErrorMapper> accessErrorMapperProvider;

    private h9.a_2<UserFeedbackHandler> userFeedbackHandlerProvider;

    private h9.a_2<HotelImageLoader> hotelImageLoaderProvider;

    private h9.a_2<DeepLinkHandler> deepLinkHandlerProvider;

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

      // All field setup happens in initialize(), so every binding is assigned before the
      // constructor returns.
      initialize(coreModuleParam, dataModuleParam, messageModuleParam, dataStorageModuleParam, databaseModuleParam, uiModuleParam, lifecycleModuleParam, fetchModuleParam, notificationModuleParam, appModuleParam, storageModuleParam, keyModuleParam, legalConsentModuleParam, lockInfoModuleParam, forceUpdateModuleParam, pollAtomLinkModuleParam, scheduleModuleParam, feedbackModuleParam, errorModuleParam, providersModuleParam, assignmentModuleParam, chatModuleParam);

    }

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
      // The order of these assignments matters. Each factory call reads provider fields that must
      // already be set, and a field read before its own assignment is still null. contextProvider
      // comes first because most later factories take it. For example, the network chain runs
      // contextProvider → cacheDirectoryProvider → httpCacheProvider → httpClientProvider →
      // retrofitProvider → each *Api field. Moving any of these below one of its users passes null
      // into that user's factory.
      this.contextProvider = i8.b_2.a(ContextFactory.create(coreModuleParam));
      // The same keyIdListProvider feeds MobileKeysManager here and doInjectMainListener later, so
      // both draw key ids from one field.
      this.keyIdListProvider = i8.b_2.a(KeyIdsFactory.create(uiModuleParam));
      this.personalizationProvider = i8.b_2.a(PersonalizationFactory.create(dataStorageModuleParam, contextProvider));
      this.mobileKeysManagerProvider = i8.b_2.a(MobileKeysManagerFactory.create(appModuleParam, contextProvider, keyIdListProvider, personalizationProvider));
      this.taskRunnerProvider = i8.b_2.a(TaskRunnerFactory.create(appModuleParam, mobileKeysManagerProvider));
      this.assignmentStorageProvider = i8.b_2.a(AssignmentStorageFactory.create(dataStorageModuleParam, contextProvider));
      this.reservationStorageProvider = i8.b_2.a(ReservationStorageFactory.create(dataStorageModuleParam, contextProvider));
      this.mainListenerProvider = i8.b_2.a(MainListenerFactory.create(keyModuleParam, contextProvider));
      this.keyManagerProvider = i8.b_2.a(KeyManagerFactory.create(keyModuleParam, contextProvider, assignmentStorageProvider, reservationStorageProvider, mainListenerProvider));
      this.databaseProvider = i8.b_2.a(DatabaseFactory.create(databaseModuleParam, contextProvider));
      this.messageDaoProvider = i8.b_2.a(MessageDaoFactory.create(databaseModuleParam, databaseProvider));
      this.lastSeenIndexDaoProvider = i8.b_2.a(LastSeenIndexDaoFactory.create(databaseModuleParam, databaseProvider));
      this.cacheDirectoryProvider = i8.b_2.a(CacheDirectoryFactory.create(dataModuleParam, contextProvider));
      this.httpCacheProvider = i8.b_2.a(HttpCacheFactory.create(dataModuleParam, cacheDirectoryProvider));
      this.httpLoggerProvider = i8.b_2.a(HttpLoggerFactory.create(dataModuleParam));
      this.loggingInterceptorProvider = i8.b_2.a(LoggingInterceptorFactory.create(dataModuleParam, httpLoggerProvider));
      this.requestInterceptorProvider = i8.b_2.a(RequestInterceptorFactory.create(dataModuleParam));
      this.sessionProvider = i8.b_2.a(SessionFactory.create(dataStorageModuleParam, contextProvider));
      this.sessionInterceptorProvider = i8.b_2.a(SessionInterceptorFactory.create(dataModuleParam, sessionProvider));
      this.responseInterceptorProvider = i8.b_2.a(ResponseInterceptorFactory.create(dataModuleParam));
      // The HTTP client takes the cache and all four interceptors, so those five fields must be
      // assigned above this line. sessionInterceptorProvider in turn needs sessionProvider, which
      // is why the session is set before it.
      this.httpClientProvider = i8.b_2.a(HttpClientFactory.create(dataModuleParam, httpCacheProvider, loggingInterceptorProvider, requestInterceptorProvider, sessionInterceptorProvider, responseInterceptorProvider));
      this.gsonProvider = i8.b_2.a(GsonFactory.create(dataModuleParam));
      // Every API binding below is built from this one retrofitProvider: message, reservation,
      // poll atom link, schedule, legal consent, error, lock info, force update, feedback and
      // assignment. A change here reaches all of them.
      this.retrofitProvider = i8.b_2.a(RetrofitFactory.create(dataModuleParam, httpClientProvider, gsonProvider));
      this.messageApiProvider = i8.b_2.a(MessageApiFactory.create(messageModuleParam, retrofitProvider));
      // The message, message status, notification message and GCM message repositories are all
      // built from the same messageDaoProvider and lastSeenIndexDaoProvider. Both of those come
      // from the single databaseProvider.
      this.messageRepositoryProvider = i8.b_2.a(MessageRepositoryFactory.create(messageModuleParam, messageDaoProvider, lastSeenIndexDaoProvider, messageApiProvider, sessionProvider));
      this.messageInteractorProvider = i8.b_2.a(MessageInteractorFactory.create(messageModuleParam, contextProvider, messageRepositoryProvider));
      // appResourcesProvider, the ViewModel fields and hotelImageLoaderProvider are stored exactly
      // as their factory returns them, without the i8.b_2.a call. Keep each binding's form
      // unchanged when moving lines.
      this.appResourcesProvider = AppResourcesFactory.create(uiModuleParam, contextProvider);
      this.messageViewModelProvider = MessageViewModelFactory.create(messageInteractorProvider, appResourcesProvider);
      this.messageStatusRepositoryProvider = i8.b_2.a(MessageStatusRepositoryFactory.create(lifecycleModuleParam, messageDaoProvider, lastSeenIndexDaoProvider));
      this.messageStatusViewModelProvider = MessageStatusViewModelFactory.create(messageStatusRepositoryProvider);
      this.notificationMessageRepositoryProvider = i8.b_2.a(NotificationMessageRepositoryFactory.create(notificationModuleParam, messageDaoProvider, lastSeenIndexDaoProvider, messageApiProvider, sessionProvider));
      this.reservationApiProvider = i8.b_2.a(ReservationApiFactory.create(providersModuleParam, retrofitProvider));
      this.pollAtomLinkApiProvider = i8.b_2.a(PollAtomLinkApiFactory.create(pollAtomLinkModuleParam, retrofitProvider));
      // The reservation, schedule, legal consent, user, lock info, feedback and assignment
      // repositories all take this field. It has to stay above the first of them, which is
      // ReservationRepositoryFactory on the next line.
      this.pollAtomLinkRepositoryProvider = i8.b_2.a(PollAtomLinkRepositoryFactory.create(pollAtomLinkModuleParam, pollAtomLinkApiProvider, sessionProvider));
      this.reservationRepositoryProvider = i8.b_2.a(ReservationRepositoryFactory.create(providersModuleParam, sessionProvider, reservationApiProvider, pollAtomLinkRepositoryProvider, mobileKeysManagerProvider));
      this.chatProvider = i8.b_2.a(ChatProvider.create(chatModuleParam, mobileKeysManagerProvider));
      this.applicationStateProvider = i8.b_2.a(ApplicationStateFactory.create(dataStorageModuleParam, contextProvider));
      this.deviceInfoProvider = i8.b_2.a(DeviceInfoFactory.create(uiModuleParam, contextProvider));
      // ReservationsViewModel and SettingsViewModel both take chat, key manager, session,
      // personalization, application state, both storages and device info. They differ in their
      // first inputs, and SettingsViewModel also takes booking storage.
      this.reservationsViewModelProvider = ReservationsViewModelFactory.create(notificationMessageRepositoryProvider, reservationRepositoryProvider, chatProvider, keyManagerProvider, sessionProvider, personalizationProvider, applicationStateProvider, assignmentStorageProvider, reservationStorageProvider, deviceInfoProvider);
      this.keyStatusMonitorProvider = i8.b_2.a(KeyStatusMonitorFactory.create(appModuleParam, mobileKeysManagerProvider));
      this.scheduleApiProvider = i8.b_2.a(ScheduleApiFactory.create(scheduleModuleParam, retrofitProvider));
      this.scheduleRepositoryProvider = i8.b_2.a(ScheduleRepositoryFactory.create(scheduleModuleParam, sessionProvider, scheduleApiProvider, pollAtomLinkRepositoryProvider));
      this.scheduleInteractorProvider = i8.b_2.a(ScheduleInteractorFactory.create(scheduleModuleParam, scheduleRepositoryProvider));
      this.applicationStorageProvider = i8.b_2.a(ApplicationStorageFactory.create(dataStorageModuleParam, contextProvider));
      this.localStoreProvider = i8.b_2.a(LocalStoreFactory.create(storageModuleParam));
      // SchedulersFactory.create() takes no module and is not kept in a field. ScheduleViewModel
      // is the only consumer of it in this class.
      this.scheduleViewModelProvider = ScheduleViewModelFactory.create(keyStatusMonitorProvider, scheduleInteractorProvider, assignmentStorageProvider, reservationStorageProvider, applicationStorageProvider, deviceInfoProvider, localStoreProvider, SchedulersFactory.create());
      this.developerInfoViewModelProvider = DeveloperInfoViewModelFactory.create(appResourcesProvider);
      this.legalConsentVersionApiProvider = i8.b_2.a(LegalConsentVersionApiFactory.create(legalConsentModuleParam, retrofitProvider));
      this.consentStoreProvider = i8.b_2.a(ConsentStoreFactory.create(dataStorageModuleParam, contextProvider));
      this.legalConsentRepositoryProvider = i8.b_2.a(LegalConsentRepositoryFactory.create(legalConsentModuleParam, legalConsentVersionApiProvider, pollAtomLinkRepositoryProvider, sessionProvider, consentStoreProvider));
      this.errorApiProvider = i8.b_2.a(ErrorApiFactory.create(errorModuleParam, retrofitProvider));
      this.bookingStorageProvider = i8.b_2.a(BookingStorageFactory.create(dataStorageModuleParam, contextProvider));
      this.userRepositoryProvider = i8.b_2.a(UserRepositoryFactory.create(errorModuleParam, errorApiProvider, sessionProvider, bookingStorageProvider, applicationStateProvider, pollAtomLinkRepositoryProvider));
      this.deviceSettingsProvider = i8.b_2.a(DeviceSettingsFactory.create(uiModuleParam));
      this.registerViewModelProvider = RegisterViewModelFactory.create(legalConsentRepositoryProvider, userRepositoryProvider, deviceSettingsProvider);
      this.lockInfoApiProvider = i8.b_2.a(LockInfoApiFactory.create(lockInfoModuleParam, retrofitProvider));
      this.lockInfoRepositoryProvider = i8.b_2.a(LockInfoRepositoryFactory.create(lockInfoModuleParam, lockInfoApiProvider, pollAtomLinkRepositoryProvider, sessionProvider));
      this.forceUpdateApiProvider = i8.b_2.a(ForceUpdateApiFactory.create(forceUpdateModuleParam, retrofitProvider));
      // ForceUpdateRepository takes only its API. The lock info and legal consent repositories
      // that sit beside it in ApplicationSyncViewModel both take the session and the poll atom
      // link repository; this one takes neither.
      this.forceUpdateRepositoryProvider = i8.b_2.a(ForceUpdateRepositoryFactory.create(forceUpdateModuleParam, forceUpdateApiProvider));
      this.applicationSyncViewModelProvider = ApplicationSyncViewModelFactory.create(legalConsentRepositoryProvider, lockInfoRepositoryProvider, forceUpdateRepositoryProvider, applicationStorageProvider);
      this.lockInfoStorageProvider = i8.b_2.a(LockInfoStorageFactory.create(dataStorageModuleParam, contextProvider));
      this.roomInfoViewModelProvider = RoomInfoViewModelFactory.create(assignmentStorageProvider, applicationStorageProvider, lockInfoStorageProvider, deviceInfoProvider, scheduleInteractorProvider);
      this.deepLinkViewModelProvider = DeepLinkViewModelFactory.create(assignmentStorageProvider);
      this.contactDetailsViewModelProvider = ContactDetailsViewModelFactory.create(assignmentStorageProvider);
      this.feedbackApiProvider = i8.b_2.a(FeedbackApiFactory.create(feedbackModuleParam, retrofitProvider));
      this.feedbackRepositoryProvider = i8.b_2.a(FeedbackRepositoryFactory.create(feedbackModuleParam, feedbackApiProvider, pollAtomLinkRepositoryProvider, sessionProvider));
      this.feedbackViewModelProvider = FeedbackViewModelFactory.create(feedbackRepositoryProvider);
      this.assignmentApiProvider = i8.b_2.a(AssignmentApiFactory.create(assignmentModuleParam, retrofitProvider));
      this.assignmentRepositoryProvider = i8.b_2.a(AssignmentRepositoryFactory.create(assignmentModuleParam, assignmentApiProvider, sessionProvider, pollAtomLinkRepositoryProvider));
      this.assignmentInteractorProvider = i8.b_2.a(AssignmentInteractorFactory.create(assignmentModuleParam, assignmentRepositoryProvider));
      this.assignmentViewModelProvider = AssignmentViewModelFactory.create(assignmentInteractorProvider, applicationStorageProvider, reservationStorageProvider);
      this.settingsViewModelProvider = SettingsViewModelFactory.create(userRepositoryProvider, chatProvider, bookingStorageProvider, keyManagerProvider, sessionProvider, personalizationProvider, applicationStateProvider, assignmentStorageProvider, reservationStorageProvider, deviceInfoProvider);
      this.gcmMessageRepositoryProvider = i8.b_2.a(GcmMessageRepositoryFactory.create(fetchModuleParam, messageDaoProvider, lastSeenIndexDaoProvider, messageApiProvider, sessionProvider));
      this.imageDownloaderProvider = i8.b_2.a(ImageDownloaderFactory.create(dataModuleParam, contextProvider, httpClientProvider));
      this.accessErrorMapperProvider = i8.b_2.a(AccessErrorMapperFactory.create(uiModuleParam));
      this.userFeedbackHandlerProvider = i8.b_2.a(UserFeedbackHandlerFactory.create(uiModuleParam, contextProvider));
      // hotelImageLoaderProvider is used only by DeepLinkHandlerFactory. The views get their
      // loader from hotelImageLoader() instead, which creates a fresh HotelImageLoader on every
      // call.
      this.hotelImageLoaderProvider = HotelImageLoaderFactory.create(imageDownloaderProvider);
      this.deepLinkHandlerProvider = i8.b_2.a(DeepLinkHandlerFactory.create(lifecycleModuleParam, hotelImageLoaderProvider));
    }

    /**
     * TaskListener, TaskSubscriber and MainListener all receive their AccessErrorMapper from
     * accessErrorMapperProvider. initialize() builds that field from the UI module alone.
     */
    private TaskListener doInjectTaskListener(TaskListener instance) {
      TaskListenerInjector.setPreferenceStore(instance, accessErrorMapperProvider.get());
      return instance;
    }

    private ApplicationSyncActivity doInjectApplicationSyncActivity(ApplicationSyncActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Gets two separate ViewModelFactory instances, one from ApplicationSyncBinder and one from
     * its own injector. RegisterActivity and SettingsActivity follow the same pattern.
     */
    private AwaitingConfirmationActivity doInjectAwaitingConfirmationActivity(
        AwaitingConfirmationActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      AwaitingConfirmationInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * The three values come from keyIdListProvider, accessErrorMapperProvider and
     * userFeedbackHandlerProvider, in that order. The last one is also what GiveFeedbackActivity
     * receives.
     */
    private MainListener doInjectMainListener(MainListener instance) {
      ConfigBinder.setKeyIds(instance, keyIdListProvider.get());
      ConfigBinder.setGateway(instance, accessErrorMapperProvider.get());
      ConfigBinder.setConfig(instance, userFeedbackHandlerProvider.get());
      return instance;
    }

    /**
     * The reservation activities share one injection sequence. ApplicationSyncBinder comes first.
     * Then comes the ReservationSyncActivityInjector group, which takes a MobileKeysManager, the
     * AssignmentStorage and the ReservationStorage. Then comes the BaseReservationActivityInjector
     * group, which takes the AssignmentStorage and the ReservationStorage. Any class-specific
     * injector comes last. Go by the type of each value passed, not by the setter name.
     */
    private CheckInActivity doInjectCheckInActivity(CheckInActivity instance) {
      // Each viewModelFactory() call builds a new ViewModelFactory and a new map. This activity
      // therefore ends up with three separate factory objects, one per injector. MessageActivity,
      // RequestKeyActivity and ReservationDetailActivity get four.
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

    private ContactDetailsActivity doInjectContactDetailsActivity(ContactDetailsActivity instance) {
      ContactDetailsInjector.setViewModelFactory(instance, viewModelFactory());
      ContactDetailsInjector.setRepository(instance, assignmentStorageProvider.get());
      return instance;
    }

    /**
     * The deep link handler passed here was built from hotelImageLoaderProvider, not from
     * hotelImageLoader().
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
     * The GCM service is the only target that receives the GCM message repository and the schedule
     * and assignment interactors. All five values are read with .get() at the moment of injection.
     */
    private GcmHandlerService doInjectGcmHandlerService(GcmHandlerService instance) {
      GcmInjector.injectMessageRepository(instance, gcmMessageRepositoryProvider.get());
      GcmInjector.injectNotificationStore(instance, assignmentStorageProvider.get());
      GcmInjector.injectDatabase(instance, reservationStorageProvider.get());
      GcmInjector.injectApiClient(instance, scheduleInteractorProvider.get());
      GcmInjector.injectSettings(instance, assignmentInteractorProvider.get());
      return instance;
    }

    private GiveFeedbackActivity doInjectGiveFeedbackActivity(GiveFeedbackActivity instance) {
      GiveFeedbackInjector.setUserFeedbackHandler(instance, userFeedbackHandlerProvider.get());
      GiveFeedbackInjector.setViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Sets the task runner, assignment storage and key manager in that order. KeyManager was built
     * from the same assignmentStorageProvider that supplies the second value. TaskRunner was built
     * from mobileKeysManagerProvider.
     */
    private HmaApplication doInjectApplication(HmaApplication instance) {
      HmaApplicationInjector.setTaskRunner(instance, taskRunnerProvider.get());
      HmaApplicationInjector.setAssignmentStorage(instance, assignmentStorageProvider.get());
      HmaApplicationInjector.setKeyManager(instance, keyManagerProvider.get());
      return instance;
    }

    /**
     * This fills an AccessErrorMapper the caller already created. It does not touch
     * accessErrorMapperProvider, whose value comes from AccessErrorMapperFactory and is never
     * passed through this method in this class.
     */
    private AccessErrorMapper doInjectAccessErrorMapper(AccessErrorMapper instance) {
      ErrorMapperBinder.bindKeyRepository(instance, assignmentStorageProvider.get());
      ErrorMapperBinder.bindSession(instance, reservationStorageProvider.get());
      return instance;
    }

    private TaskSubscriber doInjectTaskSubscriber(TaskSubscriber instance) {
      TaskSubscriberInjector.setPreferenceStore(instance, accessErrorMapperProvider.get());
      return instance;
    }

    /**
     * Same sequence as CheckInActivity plus MessageActivityInjector. That injector adds a fourth
     * ViewModelFactory, the session and the assignment storage.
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

    private OngoingReservationView doInjectOngoingReservationView(OngoingReservationView instance) {
      OngoingReservationViewInjector.injectImageLoader(instance, hotelImageLoader());
      return instance;
    }

    private RegisterActivity doInjectRegisterActivity(RegisterActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      RegisterActivityInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Same sequence as CheckInActivity plus RequestKeyBinder, which sets a fourth
     * ViewModelFactory.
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
     * Same sequence as CheckInActivity plus ReservationDetailActivityInjector, which sets a fourth
     * ViewModelFactory.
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

    private ReservationDetailView doInjectReservationDetailView(ReservationDetailView instance) {
      ReservationDetailViewAccessor.injectHotelImageLoader(instance, hotelImageLoader());
      return instance;
    }

    /**
     * Gets the ApplicationSync and ReservationSync groups but not BaseReservationActivityInjector.
     * Its own injector then sets a third ViewModelFactory and the assignment storage.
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
     * The shortest reservation sequence: only ApplicationSyncBinder and the ReservationSync group.
     * It yields two ViewModelFactory instances.
     */
    private ReservationSyncActivity doInjectReservationSyncActivity(ReservationSyncActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setStaffRepository(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, assignmentStorageProvider.get());
      ReservationSyncActivityInjector.setSettings(instance, reservationStorageProvider.get());
      return instance;
    }

    private SettingsActivity doInjectSettingsActivity(SettingsActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      SettingsActivityInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private UpcomingReservationView doInjectUpcomingReservationView(UpcomingReservationView instance) {
      UpcomingReservationViewInjector.injectImageLoader(instance, hotelImageLoader());
      return instance;
    }

    /**
     * The only dependency is the user repository. That repository was built with the error API,
     * session, booking storage, application state and poll atom link repository.
     */
    private UpdateDevicePropertiesService doInjectUpdateDeviceService(
        UpdateDevicePropertiesService instance) {
      UpdateDevicePropertiesInjector.injectUserRepository(instance, userRepositoryProvider.get());
      return instance;
    }

    // Maps each ViewModel class to the provider that creates it.
    private Map<Class<? extends ViewModel>, h9.a_2<ViewModel>> viewModelFactoryMap(
        ) {
      // The value casts are raw because each field is typed to its own ViewModel subclass, and
      // Java generics are invariant. For example, a field typed to MessageViewModel cannot go into
      // a map whose value type names ViewModel without a cast. The 13 equals the number of .c(...)
      // entries chained after it. Only these 13 classes have entries. Adding a view model needs
      // both a field assigned in initialize() and an entry here, otherwise the entry would hold
      // null.
      return i8.c_2.<Class<? extends ViewModel>, h9.a_2<ViewModel>>b(13).c(MessageViewModel.class, (h9.a_2) messageViewModelProvider).c(MessageStatusViewModel.class, (h9.a_2) messageStatusViewModelProvider).c(ReservationsViewModel.class, (h9.a_2) reservationsViewModelProvider).c(ScheduleViewModel.class, (h9.a_2) scheduleViewModelProvider).c(DeveloperInfoViewModel.class, (h9.a_2) developerInfoViewModelProvider).c(RegisterViewModel.class, (h9.a_2) registerViewModelProvider).c(ApplicationSyncViewModel.class, (h9.a_2) applicationSyncViewModelProvider).c(RoomInfoViewModel.class, (h9.a_2) roomInfoViewModelProvider).c(DeepLinkViewModel.class, (h9.a_2) deepLinkViewModelProvider).c(ContactDetailsViewModel.class, (h9.a_2) contactDetailsViewModelProvider).c(FeedbackViewModel.class, (h9.a_2) feedbackViewModelProvider).c(AssignmentViewModel.class, (h9.a_2) assignmentViewModelProvider).c(SettingsViewModel.class, (h9.a_2) settingsViewModelProvider).a();
    }

    /**
     * Creates a new ViewModelFactory and map on every call and caches neither. Callers that invoke
     * it several times get distinct objects backed by the same provider fields.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelFactoryMap());
    }

    /**
     * Builds a new HotelImageLoader per call from imageDownloaderProvider.get(). Every
     * OngoingReservationView, UpcomingReservationView and ReservationDetailView therefore gets its
     * own loader object.
     */
    private HotelImageLoader hotelImageLoader() {
      return new HotelImageLoader(imageDownloaderProvider.get());
    }

    /**
     * Each public inject method below fills the given object in place. The object the doInject
     * helper returns is the same one passed in, and it is discarded here.
     */
    @Override
    public void injectMainListener(MainListener listener) {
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
     * The argument is an UpcomingReservationView, and it receives only a hotel image loader.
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

    @Override
    public void injectGcmHandlerService(GcmHandlerService service) {
      doInjectGcmHandlerService(service);
    }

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

    @Override
    public void injectReservationDetailActivity(
        ReservationDetailActivity reservationDetailActivity) {
      doInjectReservationDetailActivity(reservationDetailActivity);
    }
  }
}
