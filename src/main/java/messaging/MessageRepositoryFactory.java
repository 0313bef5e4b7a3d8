package messaging;

/**
 * A factory providing the instance built by {@link app.message.MessageModule#createMessageRepository}.
 */
public final class MessageRepositoryFactory implements javax.inject.Provider<app.messages.MessageRepository> {
  private final app.message.MessageModule module;
  private final javax.inject.Provider<app.dao.MessageDao> messageDaoProvider;
  private final javax.inject.Provider<app.dao.LastSeenIndexDao> lastSeenIndexDaoProvider;
  private final javax.inject.Provider<app.api.MessageApi> messageApiProvider;
  private final javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider;

  public MessageRepositoryFactory(app.message.MessageModule module, javax.inject.Provider<app.dao.MessageDao> messageDaoProvider, javax.inject.Provider<app.dao.LastSeenIndexDao> lastSeenIndexDaoProvider, javax.inject.Provider<app.api.MessageApi> messageApiProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider) {
    this.module = module;
    this.messageDaoProvider = messageDaoProvider;
    this.lastSeenIndexDaoProvider = lastSeenIndexDaoProvider;
    this.messageApiProvider = messageApiProvider;
    this.applicationStorageProvider = applicationStorageProvider;
  }

  public static MessageRepositoryFactory create(app.message.MessageModule module, javax.inject.Provider<app.dao.MessageDao> messageDaoProvider, javax.inject.Provider<app.dao.LastSeenIndexDao> lastSeenIndexDaoProvider, javax.inject.Provider<app.api.MessageApi> messageApiProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider) {
    return new MessageRepositoryFactory(module, messageDaoProvider, lastSeenIndexDaoProvider, messageApiProvider, applicationStorageProvider);
  }

  public static app.messages.MessageRepository provide(app.message.MessageModule module, app.dao.MessageDao messageDao, app.dao.LastSeenIndexDao lastSeenIndexDao, app.api.MessageApi messageApi, app.storage.ApplicationStorage applicationStorage) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMessageRepository(messageDao, lastSeenIndexDao, messageApi, applicationStorage));
  }

  @Override
  public app.messages.MessageRepository get() {
    return provide(module, messageDaoProvider.get(), lastSeenIndexDaoProvider.get(), messageApiProvider.get(), applicationStorageProvider.get());
  }
}
