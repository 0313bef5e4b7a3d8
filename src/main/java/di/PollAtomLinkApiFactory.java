/*
 * Supplies PollAtomLinkAPI instances by passing a Retrofit from retrofitProvider to
 * PollAtomLinkModule.createPollAtomLinkAPI. The static provide does the call plus a null check,
 * and get() calls it with a fresh provider value each time.
 */
package di;

/**
 * A factory providing the instance built by {@link PollAtomLinkModule#createPollAtomLinkAPI}.
 */
public final class PollAtomLinkApiFactory implements javax.inject.Provider<app.api.PollAtomLinkAPI> {
  private final PollAtomLinkModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public PollAtomLinkApiFactory(PollAtomLinkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static PollAtomLinkApiFactory create(PollAtomLinkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new PollAtomLinkApiFactory(module, retrofitProvider);
  }

  public static app.api.PollAtomLinkAPI provide(PollAtomLinkModule module, retrofit2.Retrofit retrofit) {
    // A null from createPollAtomLinkAPI becomes a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPollAtomLinkAPI(retrofit));
  }

  @Override
  public app.api.PollAtomLinkAPI get() {
    // Nothing is cached, so each get() calls the module anew.
    return provide(module, retrofitProvider.get());
  }
}
