package fetch;

/**
 * A factory providing the instance built by {@link FetchModule#provideGcmMessageRepository}.
 */
public final class GcmMessageRepositoryFactory implements javax.inject.Provider<app.notification.MessageRepository> {
  private final FetchModule module;
  private final javax.inject.Provider<app.dao.MessageDao> messageDaoProvider;
  private final javax.inject.Provider<app.dao.LastSeenIndexDao> lastSeenIndexDaoProvider;
  private final javax.inject.Provider<app.api.MessageApi> messageApiProvider;
  private final javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider;

  public GcmMessageRepositoryFactory(FetchModule module, javax.inject.Provider<app.dao.MessageDao> messageDaoProvider, javax.inject.Provider<app.dao.LastSeenIndexDao> lastSeenIndexDaoProvider, javax.inject.Provider<app.api.MessageApi> messageApiProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider) {
    this.module = module;
    this.messageDaoProvider = messageDaoProvider;
    this.lastSeenIndexDaoProvider = lastSeenIndexDaoProvider;
    this.messageApiProvider = messageApiProvider;
    this.applicationStorageProvider = applicationStorageProvider;
  }

  public static GcmMessageRepositoryFactory create(FetchModule module, javax.inject.Provider<app.dao.MessageDao> messageDaoProvider, javax.inject.Provider<app.dao.LastSeenIndexDao> lastSeenIndexDaoProvider, javax.inject.Provider<app.api.MessageApi> messageApiProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider) {
    return new GcmMessageRepositoryFactory(module, messageDaoProvider, lastSeenIndexDaoProvider, messageApiProvider, applicationStorageProvider);
  }

  public static app.notification.MessageRepository provide(FetchModule module, app.dao.MessageDao messageDao, app.dao.LastSeenIndexDao lastSeenIndexDao, app.api.MessageApi messageApi, app.storage.ApplicationStorage applicationStorage) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGcmMessageRepository(messageDao, lastSeenIndexDao, messageApi, applicationStorage));
  }

  @Override
  public app.notification.MessageRepository get() {
    return provide(module, messageDaoProvider.get(), lastSeenIndexDaoProvider.get(), messageApiProvider.get(), applicationStorageProvider.get());
  }
}
