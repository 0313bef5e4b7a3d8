/*
 * Supplies the notification MessageRepository from four inputs: a message DAO, a last-seen-index
 * DAO, the message API and the app storage. get pulls each from its provider and hands them to
 * NotificationModule. The static provide serves callers that already hold the four inputs. Each
 * get call therefore yields a new repository, built over whatever instances those providers
 * return.
 */
package notification;

/**
 * A factory providing the instance built by {@link NotificationModule#provideNotificationMessageRepository}.
 */
public final class NotificationMessageRepositoryFactory implements javax.inject.Provider<app.notification.MessageRepository> {
  private final NotificationModule module;
  private final javax.inject.Provider<app.dao.MessageDao> messageDaoProvider;
  private final javax.inject.Provider<app.dao.LastSeenIndexDao> lastSeenIndexDaoProvider;
  private final javax.inject.Provider<app.api.MessageApi> messageApiProvider;
  private final javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider;

  public NotificationMessageRepositoryFactory(NotificationModule module, javax.inject.Provider<app.dao.MessageDao> messageDaoProvider, javax.inject.Provider<app.dao.LastSeenIndexDao> lastSeenIndexDaoProvider, javax.inject.Provider<app.api.MessageApi> messageApiProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider) {
    this.module = module;
    this.messageDaoProvider = messageDaoProvider;
    this.lastSeenIndexDaoProvider = lastSeenIndexDaoProvider;
    this.messageApiProvider = messageApiProvider;
    this.applicationStorageProvider = applicationStorageProvider;
  }

  public static NotificationMessageRepositoryFactory create(NotificationModule module, javax.inject.Provider<app.dao.MessageDao> messageDaoProvider, javax.inject.Provider<app.dao.LastSeenIndexDao> lastSeenIndexDaoProvider, javax.inject.Provider<app.api.MessageApi> messageApiProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider) {
    return new NotificationMessageRepositoryFactory(module, messageDaoProvider, lastSeenIndexDaoProvider, messageApiProvider, applicationStorageProvider);
  }

  public static app.notification.MessageRepository provide(NotificationModule module, app.dao.MessageDao messageDao, app.dao.LastSeenIndexDao lastSeenIndexDao, app.api.MessageApi messageApi, app.storage.ApplicationStorage applicationStorage) {
    // checkNotNullFromProvides returns the repository unchanged but throws a NullPointerException
    // if the module returns null, so a null never reaches the code that asked for the repository.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNotificationMessageRepository(messageDao, lastSeenIndexDao, messageApi, applicationStorage));
  }

  @Override
  public app.notification.MessageRepository get() {
    // The providers are called in parameter order; since the four types all differ, a swapped
    // argument fails to compile rather than wiring the wrong object.
    return provide(module, messageDaoProvider.get(), lastSeenIndexDaoProvider.get(), messageApiProvider.get(), applicationStorageProvider.get());
  }
}
