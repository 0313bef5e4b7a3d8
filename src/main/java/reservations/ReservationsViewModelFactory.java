package reservations;

/**
 * Creates {@link sync.SyncViewModel} from its constructor inputs; a new instance on every get().
 */
public final class ReservationsViewModelFactory implements javax.inject.Provider<sync.SyncViewModel> {
  private final javax.inject.Provider<app.notification.MessageRepository> notificationMessageRepositoryProvider;
  private final javax.inject.Provider<providers.MobileService> reservationRepositoryProvider;
  private final javax.inject.Provider<chat.Chat> chatProvider;
  private final javax.inject.Provider<events.DefaultEventBus> eventBusProvider;
  private final javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider;
  private final javax.inject.Provider<app.ble.MobileKeyStorage> mobileKeyStorageProvider;
  private final javax.inject.Provider<app.storage.RegistrationStorage> registrationStorageProvider;
  private final javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider;
  private final javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider;
  private final javax.inject.Provider<app.notification.CheckInNotificationScheduler> schedulerProvider;

  public ReservationsViewModelFactory(javax.inject.Provider<app.notification.MessageRepository> notificationMessageRepositoryProvider, javax.inject.Provider<providers.MobileService> reservationRepositoryProvider, javax.inject.Provider<chat.Chat> chatProvider, javax.inject.Provider<events.DefaultEventBus> eventBusProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider, javax.inject.Provider<app.ble.MobileKeyStorage> mobileKeyStorageProvider, javax.inject.Provider<app.storage.RegistrationStorage> registrationStorageProvider, javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider, javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider, javax.inject.Provider<app.notification.CheckInNotificationScheduler> schedulerProvider) {
    this.notificationMessageRepositoryProvider = notificationMessageRepositoryProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.chatProvider = chatProvider;
    this.eventBusProvider = eventBusProvider;
    this.applicationStorageProvider = applicationStorageProvider;
    this.mobileKeyStorageProvider = mobileKeyStorageProvider;
    this.registrationStorageProvider = registrationStorageProvider;
    this.reservationStorageProvider = reservationStorageProvider;
    this.assignmentStorageProvider = assignmentStorageProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ReservationsViewModelFactory create(javax.inject.Provider<app.notification.MessageRepository> notificationMessageRepositoryProvider, javax.inject.Provider<providers.MobileService> reservationRepositoryProvider, javax.inject.Provider<chat.Chat> chatProvider, javax.inject.Provider<events.DefaultEventBus> eventBusProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider, javax.inject.Provider<app.ble.MobileKeyStorage> mobileKeyStorageProvider, javax.inject.Provider<app.storage.RegistrationStorage> registrationStorageProvider, javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider, javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider, javax.inject.Provider<app.notification.CheckInNotificationScheduler> schedulerProvider) {
    return new ReservationsViewModelFactory(notificationMessageRepositoryProvider, reservationRepositoryProvider, chatProvider, eventBusProvider, applicationStorageProvider, mobileKeyStorageProvider, registrationStorageProvider, reservationStorageProvider, assignmentStorageProvider, schedulerProvider);
  }

  public static sync.SyncViewModel newInstance(app.notification.MessageRepository notificationMessageRepository, providers.MobileService reservationRepository, chat.Chat chat, events.DefaultEventBus eventBus, app.storage.ApplicationStorage applicationStorage, app.ble.MobileKeyStorage mobileKeyStorage, app.storage.RegistrationStorage registrationStorage, app.storage.ReservationStorage reservationStorage, app.storage.AssignmentStorage assignmentStorage, app.notification.CheckInNotificationScheduler scheduler) {
    return new sync.SyncViewModel(notificationMessageRepository, reservationRepository, chat, eventBus, applicationStorage, mobileKeyStorage, registrationStorage, reservationStorage, assignmentStorage, scheduler);
  }

  @Override
  public sync.SyncViewModel get() {
    return newInstance(notificationMessageRepositoryProvider.get(), reservationRepositoryProvider.get(), chatProvider.get(), eventBusProvider.get(), applicationStorageProvider.get(), mobileKeyStorageProvider.get(), registrationStorageProvider.get(), reservationStorageProvider.get(), assignmentStorageProvider.get(), schedulerProvider.get());
  }
}
