package feedback;

/**
 * Creates {@link feedback.FeedbackViewModel} from its constructor inputs; a new instance on every get().
 */
public final class FeedbackViewModelFactory implements javax.inject.Provider<feedback.FeedbackViewModel> {
  private final javax.inject.Provider<feedback.FeedbackRepository> feedbackRepositoryProvider;

  public FeedbackViewModelFactory(javax.inject.Provider<feedback.FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  public static FeedbackViewModelFactory create(javax.inject.Provider<feedback.FeedbackRepository> feedbackRepositoryProvider) {
    return new FeedbackViewModelFactory(feedbackRepositoryProvider);
  }

  public static feedback.FeedbackViewModel newInstance(feedback.FeedbackRepository feedbackRepository) {
    return new feedback.FeedbackViewModel(feedbackRepository);
  }

  @Override
  public feedback.FeedbackViewModel get() {
    return newInstance(feedbackRepositoryProvider.get());
  }
}
