/*
 * Supplies viewmodel.ReservationRepository objects from ten providers, one per constructor
 * argument. Each get() draws one value from every provider in declaration order and passes them to
 * newInstance, which runs the constructor. The constructor and create produce the same factory.
 * Every built object receives its own reference to each collaborator, and those references are
 * shared only when the provider supplying them shares its instances.
 */
package settings;

/**
 * Creates {@link viewmodel.ReservationRepository} from its constructor inputs; a new instance on every get().
 */
public final class SettingsViewModelFactory implements javax.inject.Provider<viewmodel.ReservationRepository> {
  private final javax.inject.Provider<app.user.UserRepository> userRepositoryProvider;
  private final javax.inject.Provider<chat.Chat> chatProvider;
  /**
   * This provider gives the SharedPreferences-backed registration state defined in
   * storage.ApplicationState. The built object can therefore read or change whether the device is
   * registered.
   */
  private final javax.inject.Provider<storage.ApplicationState> applicationStateProvider;
  /**
   * This is typed as the concrete events.DefaultEventBus, so only that class or a subclass of it
   * can be supplied.
   */
  private final javax.inject.Provider<events.DefaultEventBus> eventBusProvider;
  private final javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider;
  private final javax.inject.Provider<app.ble.MobileKeyStorage> mobileKeyStorageProvider;
  private final javax.inject.Provider<app.storage.RegistrationStorage> registrationStorageProvider;
  /**
   * ReservationStorage, AssignmentStorage and the CheckInNotificationScheduler are also inputs of
   * ReservationViewModel in ScheduleViewModelFactory. Whether both view models see the same
   * instances depends on the scope of the providers.
   */
  private final javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider;
  private final javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider;
  private final javax.inject.Provider<app.notification.CheckInNotificationScheduler> schedulerProvider;

  /**
   * The order of these ten arguments must match create, newInstance and get. All ten are declared
   * as different types, so a misplaced argument fails to compile rather than wiring the wrong
   * object.
   */
  public SettingsViewModelFactory(javax.inject.Provider<app.user.UserRepository> userRepositoryProvider, javax.inject.Provider<chat.Chat> chatProvider, javax.inject.Provider<storage.ApplicationState> applicationStateProvider, javax.inject.Provider<events.DefaultEventBus> eventBusProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider, javax.inject.Provider<app.ble.MobileKeyStorage> mobileKeyStorageProvider, javax.inject.Provider<app.storage.RegistrationStorage> registrationStorageProvider, javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider, javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider, javax.inject.Provider<app.notification.CheckInNotificationScheduler> schedulerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.chatProvider = chatProvider;
    this.applicationStateProvider = applicationStateProvider;
    this.eventBusProvider = eventBusProvider;
    this.applicationStorageProvider = applicationStorageProvider;
    this.mobileKeyStorageProvider = mobileKeyStorageProvider;
    this.registrationStorageProvider = registrationStorageProvider;
    this.reservationStorageProvider = reservationStorageProvider;
    this.assignmentStorageProvider = assignmentStorageProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static SettingsViewModelFactory create(javax.inject.Provider<app.user.UserRepository> userRepositoryProvider, javax.inject.Provider<chat.Chat> chatProvider, javax.inject.Provider<storage.ApplicationState> applicationStateProvider, javax.inject.Provider<events.DefaultEventBus> eventBusProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider, javax.inject.Provider<app.ble.MobileKeyStorage> mobileKeyStorageProvider, javax.inject.Provider<app.storage.RegistrationStorage> registrationStorageProvider, javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider, javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider, javax.inject.Provider<app.notification.CheckInNotificationScheduler> schedulerProvider) {
    return new SettingsViewModelFactory(userRepositoryProvider, chatProvider, applicationStateProvider, eventBusProvider, applicationStorageProvider, mobileKeyStorageProvider, registrationStorageProvider, reservationStorageProvider, assignmentStorageProvider, schedulerProvider);
  }

  /**
   * This method is static and needs no providers, so a test can pass ready collaborators straight
   * to the constructor.
   */
  public static viewmodel.ReservationRepository newInstance(app.user.UserRepository userRepository, chat.Chat chat, storage.ApplicationState applicationState, events.DefaultEventBus eventBus, app.storage.ApplicationStorage applicationStorage, app.ble.MobileKeyStorage mobileKeyStorage, app.storage.RegistrationStorage registrationStorage, app.storage.ReservationStorage reservationStorage, app.storage.AssignmentStorage assignmentStorage, app.notification.CheckInNotificationScheduler scheduler) {
    return new viewmodel.ReservationRepository(userRepository, chat, applicationState, eventBus, applicationStorage, mobileKeyStorage, registrationStorage, reservationStorage, assignmentStorage, scheduler);
  }

  @Override
  public viewmodel.ReservationRepository get() {
    // Each object costs ten provider calls, made left to right from the user repository to the
    // scheduler. If one provider throws, the later providers are not asked and nothing is built.
    return newInstance(userRepositoryProvider.get(), chatProvider.get(), applicationStateProvider.get(), eventBusProvider.get(), applicationStorageProvider.get(), mobileKeyStorageProvider.get(), registrationStorageProvider.get(), reservationStorageProvider.get(), assignmentStorageProvider.get(), schedulerProvider.get());
  }
}
