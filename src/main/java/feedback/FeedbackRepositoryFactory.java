package feedback;

/**
 * A factory providing the instance built by {@link FeedbackModule#provideFeedbackRepository}.
 */
public final class FeedbackRepositoryFactory implements javax.inject.Provider<feedback.FeedbackRepository> {
  private final FeedbackModule module;
  private final javax.inject.Provider<feedback.FeedbackApi> feedbackApiProvider;
  private final javax.inject.Provider<app.repository.PollAtomLinkRepository> pollAtomLinkRepositoryProvider;
  private final javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider;

  public FeedbackRepositoryFactory(FeedbackModule module, javax.inject.Provider<feedback.FeedbackApi> feedbackApiProvider, javax.inject.Provider<app.repository.PollAtomLinkRepository> pollAtomLinkRepositoryProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider) {
    this.module = module;
    this.feedbackApiProvider = feedbackApiProvider;
    this.pollAtomLinkRepositoryProvider = pollAtomLinkRepositoryProvider;
    this.applicationStorageProvider = applicationStorageProvider;
  }

  public static FeedbackRepositoryFactory create(FeedbackModule module, javax.inject.Provider<feedback.FeedbackApi> feedbackApiProvider, javax.inject.Provider<app.repository.PollAtomLinkRepository> pollAtomLinkRepositoryProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider) {
    return new FeedbackRepositoryFactory(module, feedbackApiProvider, pollAtomLinkRepositoryProvider, applicationStorageProvider);
  }

  public static feedback.FeedbackRepository provide(FeedbackModule module, feedback.FeedbackApi feedbackApi, app.repository.PollAtomLinkRepository pollAtomLinkRepository, app.storage.ApplicationStorage applicationStorage) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFeedbackRepository(feedbackApi, pollAtomLinkRepository, applicationStorage));
  }

  @Override
  public feedback.FeedbackRepository get() {
    return provide(module, feedbackApiProvider.get(), pollAtomLinkRepositoryProvider.get(), applicationStorageProvider.get());
  }
}
