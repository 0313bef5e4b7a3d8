package messaging;

/**
 * A factory providing the instance built by {@link app.message.MessageModule#createMessageHandler}.
 */
public final class MessageInteractorFactory implements javax.inject.Provider<com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageRepository> {
  private final app.message.MessageModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;
  private final javax.inject.Provider<app.messages.MessageRepository> messageRepositoryProvider;

  public MessageInteractorFactory(app.message.MessageModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<app.messages.MessageRepository> messageRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  public static MessageInteractorFactory create(app.message.MessageModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<app.messages.MessageRepository> messageRepositoryProvider) {
    return new MessageInteractorFactory(module, contextProvider, messageRepositoryProvider);
  }

  public static com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageRepository provide(app.message.MessageModule module, android.content.Context context, app.messages.MessageRepository messageRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMessageHandler(context, messageRepository));
  }

  @Override
  public com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageRepository get() {
    return provide(module, contextProvider.get(), messageRepositoryProvider.get());
  }
}
