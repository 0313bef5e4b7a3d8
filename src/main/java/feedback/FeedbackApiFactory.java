package feedback;

/**
 * A factory providing the instance built by {@link FeedbackModule#provideFeedbackApi}.
 */
public final class FeedbackApiFactory implements javax.inject.Provider<feedback.FeedbackApi> {
  private final FeedbackModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public FeedbackApiFactory(FeedbackModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static FeedbackApiFactory create(FeedbackModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new FeedbackApiFactory(module, retrofitProvider);
  }

  public static feedback.FeedbackApi provide(FeedbackModule module, retrofit2.Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFeedbackApi(retrofit));
  }

  @Override
  public feedback.FeedbackApi get() {
    return provide(module, retrofitProvider.get());
  }
}
