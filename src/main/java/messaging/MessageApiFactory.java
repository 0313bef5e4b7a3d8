package messaging;

/**
 * A factory providing the instance built by {@link app.message.MessageModule#createMessageApi}.
 */
public final class MessageApiFactory implements javax.inject.Provider<app.api.MessageApi> {
  private final app.message.MessageModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public MessageApiFactory(app.message.MessageModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static MessageApiFactory create(app.message.MessageModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new MessageApiFactory(module, retrofitProvider);
  }

  public static app.api.MessageApi provide(app.message.MessageModule module, retrofit2.Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMessageApi(retrofit));
  }

  @Override
  public app.api.MessageApi get() {
    return provide(module, retrofitProvider.get());
  }
}
