/*
 * Supplies a MessageStatusRepository on demand. get() pulls a MessageDao and a LastSeenIndexDao
 * from their providers and hands them to the LifecycleModule. The module's result then passes
 * through Dagger's null check. Nothing is cached here, so each get() yields whatever the module
 * builds, which is a new repository every time.
 */
package appstate;

/**
 * A factory providing the instance built by {@link LifecycleModule#provideMessageStatusRepository}.
 */
public final class MessageStatusRepositoryFactory implements javax.inject.Provider<messagestatus.MessageStatusRepository> {
  private final LifecycleModule module;
  private final javax.inject.Provider<app.dao.MessageDao> messageDaoProvider;
  /**
   * Providers are held rather than resolved at construction, so the DAOs are looked up only when a
   * repository is requested.
   */
  private final javax.inject.Provider<app.dao.LastSeenIndexDao> lastSeenIndexDaoProvider;

  public MessageStatusRepositoryFactory(LifecycleModule module, javax.inject.Provider<app.dao.MessageDao> messageDaoProvider, javax.inject.Provider<app.dao.LastSeenIndexDao> lastSeenIndexDaoProvider) {
    this.module = module;
    this.messageDaoProvider = messageDaoProvider;
    this.lastSeenIndexDaoProvider = lastSeenIndexDaoProvider;
  }

  public static MessageStatusRepositoryFactory create(LifecycleModule module, javax.inject.Provider<app.dao.MessageDao> messageDaoProvider, javax.inject.Provider<app.dao.LastSeenIndexDao> lastSeenIndexDaoProvider) {
    return new MessageStatusRepositoryFactory(module, messageDaoProvider, lastSeenIndexDaoProvider);
  }

  public static messagestatus.MessageStatusRepository provide(LifecycleModule module, app.dao.MessageDao messageDao, app.dao.LastSeenIndexDao lastSeenIndexDao) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository is
    // never handed out.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMessageStatusRepository(messageDao, lastSeenIndexDao));
  }

  @Override
  public messagestatus.MessageStatusRepository get() {
    // Both DAO providers are queried on every call, in argument order; whether they return shared
    // instances is up to those providers.
    return provide(module, messageDaoProvider.get(), lastSeenIndexDaoProvider.get());
  }
}
