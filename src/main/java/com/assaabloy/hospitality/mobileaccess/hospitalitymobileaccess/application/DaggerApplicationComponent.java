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

import chat.Chat;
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

import storage.ApplicationStateFactory;
import storage.ApplicationStorageFactory;
import storage.ReservationStorageFactory;
import storage.BookingStorageFactory;
import storage.ConsentStoreFactory;
import storage.DataStorageModule;
import storage.LockInfoStorageFactory;
import storage.PersonalizationFactory;
import storage.AssignmentStorageFactory;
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

    private network.DataModule dataModule;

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
      dagger.internal.Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
      // The builder has no setter for the remaining modules, so on the first build() each of them
      // is always null here and gets a new default instance. A second build() on the same builder
      // reuses these module objects. It still creates a new ApplicationComponentImpl with its own
      // fields.
      if (dataModule == null) {
        this.dataModule = new network.DataModule();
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
      this.coreModule = dagger.internal.Preconditions.checkNotNull(coreModule);
      return this;
    }
  }

  /**
   * Holds one field per binding, all assigned once in initialize(). The inject methods then copy
   * values from those fields into objects supplied by the caller.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl self = this;

    private javax.inject.Provider<Context> contextProvider;

    private javax.inject.Provider<KeyIdList> keyIdListProvider;

    private javax.inject.Provider<app.ble.MobileKeyStorage> personalizationProvider;

    private javax.inject.Provider<MobileKeysManager> mobileKeysManagerProvider;

    private javax.inject.Provider<TaskRunner> taskRunnerProvider;

    private javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider;

    private javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider;

    private javax.inject.Provider<app.ble.BleScanner> mainListenerProvider;

    private javax.inject.Provider<events.DefaultEventBus> keyManagerProvider;

    private javax.inject.Provider<HmaDatabase> databaseProvider;

    private javax.inject.Provider<MessageDao> messageDaoProvider;

    private javax.inject.Provider<LastSeenIndexDao> lastSeenIndexDaoProvider;

    private javax.inject.Provider<File> cacheDirectoryProvider;

    private javax.inject.Provider<okhttp3.Cache> httpCacheProvider;

    private javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor.Logger> httpLoggerProvider;

    private javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;

    private javax.inject.Provider<network.RequestInterceptor> requestInterceptorProvider;

    private javax.inject.Provider<app.storage.ApplicationStorage> sessionProvider;

    private javax.inject.Provider<network.SessionInterceptor> sessionInterceptorProvider;

    private javax.inject.Provider<network.ResponseInterceptor> responseInterceptorProvider;

    private javax.inject.Provider<okhttp3.OkHttpClient> httpClientProvider;

    private javax.inject.Provider<Gson> gsonProvider;

    private javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    private javax.inject.Provider<app.api.MessageApi> messageApiProvider;

    private javax.inject.Provider<app.messages.MessageRepository> messageRepositoryProvider;

    private javax.inject.Provider<com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageRepository> messageInteractorProvider;

    private javax.inject.Provider<app.ui2.NetworkChecker> appResourcesProvider;

    private javax.inject.Provider<MessageViewModel> messageViewModelProvider;

    private javax.inject.Provider<MessageStatusRepository> messageStatusRepositoryProvider;

    private javax.inject.Provider<MessageStatusViewModel> messageStatusViewModelProvider;

    private javax.inject.Provider<app.notification.MessageRepository> notificationMessageRepositoryProvider;

    private javax.inject.Provider<reservationapi.ReservationAPI> reservationApiProvider;

    private javax.inject.Provider<app.api.PollAtomLinkAPI> pollAtomLinkApiProvider;

    private javax.inject.Provider<PollAtomLinkRepository> pollAtomLinkRepositoryProvider;

    private javax.inject.Provider<providers.MobileService> reservationRepositoryProvider;

    private javax.inject.Provider<Chat> chatProvider;

    private javax.inject.Provider<app.storage.RegistrationStorage> applicationStateProvider;

    private javax.inject.Provider<app.notification.CheckInNotificationScheduler> deviceInfoProvider;

    private javax.inject.Provider<sync.SyncViewModel> reservationsViewModelProvider;

    private javax.inject.Provider<app.keys.async.KeyFetcher> keyStatusMonitorProvider;

    private javax.inject.Provider<reservationapi.ReservationAPI> scheduleApiProvider;

    private javax.inject.Provider<app.reservation2.ReservationRepository> scheduleRepositoryProvider;

    private javax.inject.Provider<app.reservation.ReservationsInteractor> scheduleInteractorProvider;

    private javax.inject.Provider<app.storage.LockInfoStorage> applicationStorageProvider;

    private javax.inject.Provider<app.model.KeyFactory> localStoreProvider;

    private javax.inject.Provider<app.reservation.ReservationViewModel> scheduleViewModelProvider;

    private javax.inject.Provider<DeveloperInfoViewModel> developerInfoViewModelProvider;

    private javax.inject.Provider<app.api.LegalConsentVersionAPI> legalConsentVersionApiProvider;

    private javax.inject.Provider<app.storage.ConsentStore> consentStoreProvider;

    private javax.inject.Provider<LegalConsentRepository> legalConsentRepositoryProvider;

    private javax.inject.Provider<app.user.api.UserApi> errorApiProvider;

    private javax.inject.Provider<storage.ApplicationState> bookingStorageProvider;

    private javax.inject.Provider<UserRepository> userRepositoryProvider;

    private javax.inject.Provider<DeviceSettings> deviceSettingsProvider;

    private javax.inject.Provider<viewmodel.RegisterViewModel> registerViewModelProvider;

    private javax.inject.Provider<app.api.LockInfoAPI> lockInfoApiProvider;

    private javax.inject.Provider<LockInfoRepository> lockInfoRepositoryProvider;

    private javax.inject.Provider<app.api.ForceUpdateAPI> forceUpdateApiProvider;

    private javax.inject.Provider<ForceUpdateRepository> forceUpdateRepositoryProvider;

    private javax.inject.Provider<ApplicationSyncViewModel> applicationSyncViewModelProvider;

    private javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorageProvider;

    private javax.inject.Provider<viewmodel.AwaitingConfirmationViewModel> roomInfoViewModelProvider;

    private javax.inject.Provider<deeplinks.DeepLinkViewModel> deepLinkViewModelProvider;

    private javax.inject.Provider<reservation.ReservationViewModel> contactDetailsViewModelProvider;

    private javax.inject.Provider<FeedbackApi> feedbackApiProvider;

    private javax.inject.Provider<FeedbackRepository> feedbackRepositoryProvider;

    private javax.inject.Provider<FeedbackViewModel> feedbackViewModelProvider;

    private javax.inject.Provider<assignmentapi.AssignmentAPI> assignmentApiProvider;

    private javax.inject.Provider<AssignmentRepository> assignmentRepositoryProvider;

    private javax.inject.Provider<AssignmentInteractor> assignmentInteractorProvider;

    private javax.inject.Provider<AssignmentViewModel> assignmentViewModelProvider;

    private javax.inject.Provider<viewmodel.ReservationRepository> settingsViewModelProvider;

    private javax.inject.Provider<app.notification.MessageRepository> gcmMessageRepositoryProvider;

    private javax.inject.Provider<com.squareup.picasso.Picasso> imageDownloaderProvider;

    private javax.inject.Provider<AccessErrorMapper> accessErrorMapperProvider;

    private javax.inject.Provider<feedback.UserFeedbackHandler> userFeedbackHandlerProvider;

    private javax.inject.Provider<HotelImageLoader> hotelImageLoaderProvider;

    private javax.inject.Provider<deeplinks.DeepLinkAdapter> deepLinkHandlerProvider;

    private ApplicationComponentImpl(CoreModule coreModuleParam,
        network.DataModule dataModuleParam, MessageModule messageModuleParam,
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

    private void initialize(final CoreModule coreModuleParam, final network.DataModule dataModuleParam,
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
      this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(coreModuleParam));
      // The same keyIdListProvider feeds MobileKeysManager here and doInjectMainListener later, so
      // both draw key ids from one field.
      this.keyIdListProvider = dagger.internal.DoubleCheck.provider(KeyIdsFactory.create(uiModuleParam));
      this.personalizationProvider = dagger.internal.DoubleCheck.provider(PersonalizationFactory.create(dataStorageModuleParam, contextProvider));
      this.mobileKeysManagerProvider = dagger.internal.DoubleCheck.provider(app.factory.DatabaseProviderFactory.create(appModuleParam, contextProvider, keyIdListProvider, personalizationProvider));
      this.taskRunnerProvider = dagger.internal.DoubleCheck.provider(app.factory.ConfigProviderFactory.create(appModuleParam, mobileKeysManagerProvider));
      this.reservationStorageProvider = dagger.internal.DoubleCheck.provider(ReservationStorageFactory.create(dataStorageModuleParam, contextProvider));
      this.assignmentStorageProvider = dagger.internal.DoubleCheck.provider(AssignmentStorageFactory.create(dataStorageModuleParam, contextProvider));
      this.mainListenerProvider = dagger.internal.DoubleCheck.provider(MainListenerFactory.create(keyModuleParam, contextProvider));
      this.keyManagerProvider = dagger.internal.DoubleCheck.provider(KeyManagerFactory.create(keyModuleParam, contextProvider, reservationStorageProvider, assignmentStorageProvider, mainListenerProvider));
      this.databaseProvider = dagger.internal.DoubleCheck.provider(DatabaseFactory.create(databaseModuleParam, contextProvider));
      this.messageDaoProvider = dagger.internal.DoubleCheck.provider(MessageDaoFactory.create(databaseModuleParam, databaseProvider));
      this.lastSeenIndexDaoProvider = dagger.internal.DoubleCheck.provider(LastSeenIndexDaoFactory.create(databaseModuleParam, databaseProvider));
      this.cacheDirectoryProvider = dagger.internal.DoubleCheck.provider(network.CacheDirectoryFactory.create(dataModuleParam, contextProvider));
      this.httpCacheProvider = dagger.internal.DoubleCheck.provider(network.HttpCacheFactory.create(dataModuleParam, cacheDirectoryProvider));
      this.httpLoggerProvider = dagger.internal.DoubleCheck.provider(network.HttpLoggerFactory.create(dataModuleParam));
      this.loggingInterceptorProvider = dagger.internal.DoubleCheck.provider(network.LoggingInterceptorFactory.create(dataModuleParam, httpLoggerProvider));
      this.requestInterceptorProvider = dagger.internal.DoubleCheck.provider(network.RequestInterceptorFactory.create(dataModuleParam));
      this.sessionProvider = dagger.internal.DoubleCheck.provider(SessionFactory.create(dataStorageModuleParam, contextProvider));
      this.sessionInterceptorProvider = dagger.internal.DoubleCheck.provider(network.SessionInterceptorFactory.create(dataModuleParam, sessionProvider));
      this.responseInterceptorProvider = dagger.internal.DoubleCheck.provider(network.ResponseInterceptorFactory.create(dataModuleParam));
      // The HTTP client takes the cache and all four interceptors, so those five fields must be
      // assigned above this line. sessionInterceptorProvider in turn needs sessionProvider, which
      // is why the session is set before it.
      this.httpClientProvider = dagger.internal.DoubleCheck.provider(network.HttpClientFactory.create(dataModuleParam, httpCacheProvider, loggingInterceptorProvider, requestInterceptorProvider, sessionInterceptorProvider, responseInterceptorProvider));
      this.gsonProvider = dagger.internal.DoubleCheck.provider(network.GsonFactory.create(dataModuleParam));
      // Every API binding below is built from this one retrofitProvider: message, reservation,
      // poll atom link, schedule, legal consent, error, lock info, force update, feedback and
      // assignment. A change here reaches all of them.
      this.retrofitProvider = dagger.internal.DoubleCheck.provider(network.RetrofitFactory.create(dataModuleParam, httpClientProvider, gsonProvider));
      this.messageApiProvider = dagger.internal.DoubleCheck.provider(MessageApiFactory.create(messageModuleParam, retrofitProvider));
      // The message, message status, notification message and GCM message repositories are all
      // built from the same messageDaoProvider and lastSeenIndexDaoProvider. Both of those come
      // from the single databaseProvider.
      this.messageRepositoryProvider = dagger.internal.DoubleCheck.provider(MessageRepositoryFactory.create(messageModuleParam, messageDaoProvider, lastSeenIndexDaoProvider, messageApiProvider, sessionProvider));
      this.messageInteractorProvider = dagger.internal.DoubleCheck.provider(MessageInteractorFactory.create(messageModuleParam, contextProvider, messageRepositoryProvider));
      // appResourcesProvider, the ViewModel fields and hotelImageLoaderProvider are stored exactly
      // as their factory returns them, without the i8.b_2.a call. Keep each binding's form
      // unchanged when moving lines.
      this.appResourcesProvider = app.ui2.ContextStoreFactory.create(uiModuleParam, contextProvider);
      this.messageViewModelProvider = app.chat.ConversationFactory.create(messageInteractorProvider, appResourcesProvider);
      this.messageStatusRepositoryProvider = dagger.internal.DoubleCheck.provider(MessageStatusRepositoryFactory.create(lifecycleModuleParam, messageDaoProvider, lastSeenIndexDaoProvider));
      this.messageStatusViewModelProvider = MessageStatusViewModelFactory.create(messageStatusRepositoryProvider);
      this.notificationMessageRepositoryProvider = dagger.internal.DoubleCheck.provider(NotificationMessageRepositoryFactory.create(notificationModuleParam, messageDaoProvider, lastSeenIndexDaoProvider, messageApiProvider, sessionProvider));
      this.reservationApiProvider = dagger.internal.DoubleCheck.provider(providers.ModuleProvider.create(providersModuleParam, retrofitProvider));
      this.pollAtomLinkApiProvider = dagger.internal.DoubleCheck.provider(PollAtomLinkApiFactory.create(pollAtomLinkModuleParam, retrofitProvider));
      // The reservation, schedule, legal consent, user, lock info, feedback and assignment
      // repositories all take this field. It has to stay above the first of them, which is
      // providers.ServiceProvider on the next line.
      this.pollAtomLinkRepositoryProvider = dagger.internal.DoubleCheck.provider(PollAtomLinkRepositoryFactory.create(pollAtomLinkModuleParam, pollAtomLinkApiProvider, sessionProvider));
      this.reservationRepositoryProvider = dagger.internal.DoubleCheck.provider(providers.ServiceProvider.create(providersModuleParam, sessionProvider, reservationApiProvider, pollAtomLinkRepositoryProvider, mobileKeysManagerProvider));
      this.chatProvider = dagger.internal.DoubleCheck.provider(ChatProvider.create(chatModuleParam, mobileKeysManagerProvider));
      this.applicationStateProvider = dagger.internal.DoubleCheck.provider(ApplicationStateFactory.create(dataStorageModuleParam, contextProvider));
      this.deviceInfoProvider = dagger.internal.DoubleCheck.provider(app.ui2.SettingsProviderFactory.create(uiModuleParam, contextProvider));
      // sync.SyncViewModel and viewmodel.ReservationRepository both take chat, key manager, session,
      // personalization, application state, both storages and device info. They differ in their
      // first inputs, and viewmodel.ReservationRepository also takes booking storage.
      this.reservationsViewModelProvider = ReservationsViewModelFactory.create(notificationMessageRepositoryProvider, reservationRepositoryProvider, chatProvider, keyManagerProvider, sessionProvider, personalizationProvider, applicationStateProvider, reservationStorageProvider, assignmentStorageProvider, deviceInfoProvider);
      this.keyStatusMonitorProvider = dagger.internal.DoubleCheck.provider(app.factory.ChannelProviderFactory.create(appModuleParam, mobileKeysManagerProvider));
      this.scheduleApiProvider = dagger.internal.DoubleCheck.provider(ScheduleApiFactory.create(scheduleModuleParam, retrofitProvider));
      this.scheduleRepositoryProvider = dagger.internal.DoubleCheck.provider(ScheduleRepositoryFactory.create(scheduleModuleParam, sessionProvider, scheduleApiProvider, pollAtomLinkRepositoryProvider));
      this.scheduleInteractorProvider = dagger.internal.DoubleCheck.provider(ScheduleInteractorFactory.create(scheduleModuleParam, scheduleRepositoryProvider));
      this.applicationStorageProvider = dagger.internal.DoubleCheck.provider(ApplicationStorageFactory.create(dataStorageModuleParam, contextProvider));
      this.localStoreProvider = dagger.internal.DoubleCheck.provider(app.factory.RepositoryProviderFactory.create(storageModuleParam));
      // app.ui2.InstanceProvider.getInstance() takes no module and is not kept in a field. app.reservation.ReservationViewModel
      // is the only consumer of it in this class.
      this.scheduleViewModelProvider = ScheduleViewModelFactory.create(keyStatusMonitorProvider, scheduleInteractorProvider, reservationStorageProvider, assignmentStorageProvider, applicationStorageProvider, deviceInfoProvider, localStoreProvider, app.ui2.InstanceProvider.getInstance());
      this.developerInfoViewModelProvider = DeveloperInfoViewModelFactory.create(appResourcesProvider);
      this.legalConsentVersionApiProvider = dagger.internal.DoubleCheck.provider(LegalConsentVersionApiFactory.create(legalConsentModuleParam, retrofitProvider));
      this.consentStoreProvider = dagger.internal.DoubleCheck.provider(ConsentStoreFactory.create(dataStorageModuleParam, contextProvider));
      this.legalConsentRepositoryProvider = dagger.internal.DoubleCheck.provider(LegalConsentRepositoryFactory.create(legalConsentModuleParam, legalConsentVersionApiProvider, pollAtomLinkRepositoryProvider, sessionProvider, consentStoreProvider));
      this.errorApiProvider = dagger.internal.DoubleCheck.provider(ErrorApiFactory.create(errorModuleParam, retrofitProvider));
      this.bookingStorageProvider = dagger.internal.DoubleCheck.provider(BookingStorageFactory.create(dataStorageModuleParam, contextProvider));
      this.userRepositoryProvider = dagger.internal.DoubleCheck.provider(UserRepositoryFactory.create(errorModuleParam, errorApiProvider, sessionProvider, bookingStorageProvider, applicationStateProvider, pollAtomLinkRepositoryProvider));
      this.deviceSettingsProvider = dagger.internal.DoubleCheck.provider(DeviceSettingsFactory.create(uiModuleParam));
      this.registerViewModelProvider = RegisterViewModelFactory.create(legalConsentRepositoryProvider, userRepositoryProvider, deviceSettingsProvider);
      this.lockInfoApiProvider = dagger.internal.DoubleCheck.provider(LockInfoApiFactory.create(lockInfoModuleParam, retrofitProvider));
      this.lockInfoRepositoryProvider = dagger.internal.DoubleCheck.provider(LockInfoRepositoryFactory.create(lockInfoModuleParam, lockInfoApiProvider, pollAtomLinkRepositoryProvider, sessionProvider));
      this.forceUpdateApiProvider = dagger.internal.DoubleCheck.provider(ForceUpdateApiFactory.create(forceUpdateModuleParam, retrofitProvider));
      // ForceUpdateRepository takes only its API. The lock info and legal consent repositories
      // that sit beside it in ApplicationSyncViewModel both take the session and the poll atom
      // link repository; this one takes neither.
      this.forceUpdateRepositoryProvider = dagger.internal.DoubleCheck.provider(ForceUpdateRepositoryFactory.create(forceUpdateModuleParam, forceUpdateApiProvider));
      this.applicationSyncViewModelProvider = ApplicationSyncViewModelFactory.create(legalConsentRepositoryProvider, lockInfoRepositoryProvider, forceUpdateRepositoryProvider, applicationStorageProvider);
      this.lockInfoStorageProvider = dagger.internal.DoubleCheck.provider(LockInfoStorageFactory.create(dataStorageModuleParam, contextProvider));
      this.roomInfoViewModelProvider = RoomInfoViewModelFactory.create(scheduleRepositoryProvider);
      this.deepLinkViewModelProvider = DeepLinkViewModelFactory.create(reservationStorageProvider);
      this.contactDetailsViewModelProvider = ContactDetailsViewModelFactory.create(reservationStorageProvider);
      this.feedbackApiProvider = dagger.internal.DoubleCheck.provider(FeedbackApiFactory.create(feedbackModuleParam, retrofitProvider));
      this.feedbackRepositoryProvider = dagger.internal.DoubleCheck.provider(FeedbackRepositoryFactory.create(feedbackModuleParam, feedbackApiProvider, pollAtomLinkRepositoryProvider, sessionProvider));
      this.feedbackViewModelProvider = FeedbackViewModelFactory.create(feedbackRepositoryProvider);
      this.assignmentApiProvider = dagger.internal.DoubleCheck.provider(AssignmentApiFactory.create(assignmentModuleParam, retrofitProvider));
      this.assignmentRepositoryProvider = dagger.internal.DoubleCheck.provider(AssignmentRepositoryFactory.create(assignmentModuleParam, assignmentApiProvider, sessionProvider, pollAtomLinkRepositoryProvider));
      this.assignmentInteractorProvider = dagger.internal.DoubleCheck.provider(AssignmentInteractorFactory.create(assignmentModuleParam, assignmentRepositoryProvider));
      this.assignmentViewModelProvider = AssignmentViewModelFactory.create(assignmentInteractorProvider, applicationStorageProvider, assignmentStorageProvider);
      this.settingsViewModelProvider = SettingsViewModelFactory.create(userRepositoryProvider, chatProvider, bookingStorageProvider, keyManagerProvider, sessionProvider, personalizationProvider, applicationStateProvider, reservationStorageProvider, assignmentStorageProvider, deviceInfoProvider);
      this.gcmMessageRepositoryProvider = dagger.internal.DoubleCheck.provider(GcmMessageRepositoryFactory.create(fetchModuleParam, messageDaoProvider, lastSeenIndexDaoProvider, messageApiProvider, sessionProvider));
      this.imageDownloaderProvider = dagger.internal.DoubleCheck.provider(network.ImageDownloaderFactory.create(dataModuleParam, contextProvider, httpClientProvider));
      this.accessErrorMapperProvider = dagger.internal.DoubleCheck.provider(AccessErrorMapperFactory.create(uiModuleParam));
      this.userFeedbackHandlerProvider = dagger.internal.DoubleCheck.provider(app.ui2.ConfigProviderFactory.create(uiModuleParam, contextProvider));
      // hotelImageLoaderProvider is used only by DeepLinkHandlerFactory. The views get their
      // loader from hotelImageLoader() instead, which creates a fresh HotelImageLoader on every
      // call.
      this.hotelImageLoaderProvider = com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.ServiceFactory.create(imageDownloaderProvider);
      this.deepLinkHandlerProvider = dagger.internal.DoubleCheck.provider(DeepLinkHandlerFactory.create(lifecycleModuleParam, hotelImageLoaderProvider));
    }

    /**
     * TaskListener, TaskSubscriber and app.ble.BleScanner all receive their AccessErrorMapper from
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
    private app.ble.BleScanner doInjectMainListener(app.ble.BleScanner instance) {
      ConfigBinder.setKeyIds(instance, keyIdListProvider.get());
      ConfigBinder.setGateway(instance, accessErrorMapperProvider.get());
      ConfigBinder.setConfig(instance, userFeedbackHandlerProvider.get());
      return instance;
    }

    /**
     * The reservation activities share one injection sequence. ApplicationSyncBinder comes first.
     * Then comes the ReservationSyncActivityInjector group, which takes a MobileKeysManager, the
     * app.storage.ReservationStorage and the app.storage.AssignmentStorage. Then comes the BaseReservationActivityInjector
     * group, which takes the app.storage.ReservationStorage and the app.storage.AssignmentStorage. Any class-specific
     * injector comes last. Go by the type of each value passed, not by the setter name.
     */
    private CheckInActivity doInjectCheckInActivity(CheckInActivity instance) {
      // Each viewModelFactory() call builds a new ViewModelFactory and a new map. This activity
      // therefore ends up with three separate factory objects, one per injector. MessageActivity,
      // RequestKeyActivity and ReservationDetailActivity get four.
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setSettings(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, reservationStorageProvider.get());
      ReservationSyncActivityInjector.setStaffRepository(instance, assignmentStorageProvider.get());
      BaseReservationActivityInjector.setViewModelFactory(instance, viewModelFactory());
      BaseReservationActivityInjector.setGuestRepository(instance, reservationStorageProvider.get());
      BaseReservationActivityInjector.setStaffRepository(instance, assignmentStorageProvider.get());
      return instance;
    }

    private ContactDetailsActivity doInjectContactDetailsActivity(ContactDetailsActivity instance) {
      ContactDetailsInjector.setViewModelFactory(instance, viewModelFactory());
      ContactDetailsInjector.setRepository(instance, reservationStorageProvider.get());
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
      GcmInjector.injectReservationStorage(instance, reservationStorageProvider.get());
      GcmInjector.injectAssignmentStorage(instance, assignmentStorageProvider.get());
      GcmInjector.injectReservationsInteractor(instance, scheduleInteractorProvider.get());
      GcmInjector.injectAssignmentInteractor(instance, assignmentInteractorProvider.get());
      return instance;
    }

    private GiveFeedbackActivity doInjectGiveFeedbackActivity(GiveFeedbackActivity instance) {
      GiveFeedbackInjector.setUserFeedbackHandler(instance, userFeedbackHandlerProvider.get());
      GiveFeedbackInjector.setViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Sets the task runner, assignment storage and key manager in that order. events.DefaultEventBus was built
     * from the same reservationStorageProvider that supplies the second value. TaskRunner was built
     * from mobileKeysManagerProvider.
     */
    private HmaApplication doInjectApplication(HmaApplication instance) {
      HmaApplicationInjector.setDeviceSettings(instance, taskRunnerProvider.get());
      HmaApplicationInjector.setSessionRepository(instance, reservationStorageProvider.get());
      HmaApplicationInjector.setEventBus(instance, keyManagerProvider.get());
      return instance;
    }

    /**
     * This fills an AccessErrorMapper the caller already created. It does not touch
     * accessErrorMapperProvider, whose value comes from AccessErrorMapperFactory and is never
     * passed through this method in this class.
     */
    private AccessErrorMapper doInjectAccessErrorMapper(AccessErrorMapper instance) {
      ErrorMapperBinder.bindKeyRepository(instance, reservationStorageProvider.get());
      ErrorMapperBinder.bindSession(instance, assignmentStorageProvider.get());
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
      ReservationSyncActivityInjector.setSettings(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, reservationStorageProvider.get());
      ReservationSyncActivityInjector.setStaffRepository(instance, assignmentStorageProvider.get());
      BaseReservationActivityInjector.setViewModelFactory(instance, viewModelFactory());
      BaseReservationActivityInjector.setGuestRepository(instance, reservationStorageProvider.get());
      BaseReservationActivityInjector.setStaffRepository(instance, assignmentStorageProvider.get());
      MessageActivityInjector.setViewModelFactory(instance, viewModelFactory());
      MessageActivityInjector.setSessionTracker(instance, sessionProvider.get());
      MessageActivityInjector.setMessageService(instance, reservationStorageProvider.get());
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
      ReservationSyncActivityInjector.setSettings(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, reservationStorageProvider.get());
      ReservationSyncActivityInjector.setStaffRepository(instance, assignmentStorageProvider.get());
      BaseReservationActivityInjector.setViewModelFactory(instance, viewModelFactory());
      BaseReservationActivityInjector.setGuestRepository(instance, reservationStorageProvider.get());
      BaseReservationActivityInjector.setStaffRepository(instance, assignmentStorageProvider.get());
      RequestKeyBinder.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private BaseReservationActivity doInjectBaseReservationActivity(BaseReservationActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setSettings(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, reservationStorageProvider.get());
      ReservationSyncActivityInjector.setStaffRepository(instance, assignmentStorageProvider.get());
      BaseReservationActivityInjector.setViewModelFactory(instance, viewModelFactory());
      BaseReservationActivityInjector.setGuestRepository(instance, reservationStorageProvider.get());
      BaseReservationActivityInjector.setStaffRepository(instance, assignmentStorageProvider.get());
      return instance;
    }

    /**
     * Same sequence as CheckInActivity plus ReservationDetailActivityInjector, which sets a fourth
     * ViewModelFactory.
     */
    private ReservationDetailActivity doInjectReservationDetailActivity(
        ReservationDetailActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setSettings(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, reservationStorageProvider.get());
      ReservationSyncActivityInjector.setStaffRepository(instance, assignmentStorageProvider.get());
      BaseReservationActivityInjector.setViewModelFactory(instance, viewModelFactory());
      BaseReservationActivityInjector.setGuestRepository(instance, reservationStorageProvider.get());
      BaseReservationActivityInjector.setStaffRepository(instance, assignmentStorageProvider.get());
      ReservationDetailActivityInjector.setViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private ReservationDetailView doInjectReservationDetailView(ReservationDetailView instance) {
      ReservationDetailViewAccessor.setPresenter(instance, hotelImageLoader());
      return instance;
    }

    /**
     * Gets the ApplicationSync and ReservationSync groups but not BaseReservationActivityInjector.
     * Its own injector then sets a third ViewModelFactory and the assignment storage.
     */
    private ReservationListActivity doInjectReservationListActivity(ReservationListActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setSettings(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, reservationStorageProvider.get());
      ReservationSyncActivityInjector.setStaffRepository(instance, assignmentStorageProvider.get());
      ReservationListActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationListActivityInjector.setRepository(instance, reservationStorageProvider.get());
      return instance;
    }

    /**
     * The shortest reservation sequence: only ApplicationSyncBinder and the ReservationSync group.
     * It yields two ViewModelFactory instances.
     */
    private ReservationSyncActivity doInjectReservationSyncActivity(ReservationSyncActivity instance) {
      ApplicationSyncBinder.injectViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setSettings(instance, mobileKeysManagerProvider.get());
      ReservationSyncActivityInjector.setViewModelFactory(instance, viewModelFactory());
      ReservationSyncActivityInjector.setGuestRepository(instance, reservationStorageProvider.get());
      ReservationSyncActivityInjector.setStaffRepository(instance, assignmentStorageProvider.get());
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
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelFactoryMap(
        ) {
      // The value casts are raw because each field is typed to its own ViewModel subclass, and
      // Java generics are invariant. For example, a field typed to MessageViewModel cannot go into
      // a map whose value type names ViewModel without a cast. The 13 equals the number of .c(...)
      // entries chained after it. Only these 13 classes have entries. Adding a view model needs
      // both a field assigned in initialize() and an entry here, otherwise the entry would hold
      // null.
      return dagger.internal.MapBuilder.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>newMapBuilder(13).put(MessageViewModel.class, (javax.inject.Provider) messageViewModelProvider).put(MessageStatusViewModel.class, (javax.inject.Provider) messageStatusViewModelProvider).put(sync.SyncViewModel.class, (javax.inject.Provider) reservationsViewModelProvider).put(app.reservation.ReservationViewModel.class, (javax.inject.Provider) scheduleViewModelProvider).put(DeveloperInfoViewModel.class, (javax.inject.Provider) developerInfoViewModelProvider).put(viewmodel.RegisterViewModel.class, (javax.inject.Provider) registerViewModelProvider).put(ApplicationSyncViewModel.class, (javax.inject.Provider) applicationSyncViewModelProvider).put(viewmodel.AwaitingConfirmationViewModel.class, (javax.inject.Provider) roomInfoViewModelProvider).put(deeplinks.DeepLinkViewModel.class, (javax.inject.Provider) deepLinkViewModelProvider).put(reservation.ReservationViewModel.class, (javax.inject.Provider) contactDetailsViewModelProvider).put(FeedbackViewModel.class, (javax.inject.Provider) feedbackViewModelProvider).put(AssignmentViewModel.class, (javax.inject.Provider) assignmentViewModelProvider).put(viewmodel.ReservationRepository.class, (javax.inject.Provider) settingsViewModelProvider).build();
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
    public void injectMainListener(app.ble.BleScanner listener) {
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
