package messagestatus;

/**
 * Creates {@link messagestatus.MessageStatusViewModel} from its constructor inputs; a new instance on every get().
 */
public final class MessageStatusViewModelFactory implements javax.inject.Provider<messagestatus.MessageStatusViewModel> {
  private final javax.inject.Provider<messagestatus.MessageStatusRepository> repositoryProvider;

  public MessageStatusViewModelFactory(javax.inject.Provider<messagestatus.MessageStatusRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MessageStatusViewModelFactory create(javax.inject.Provider<messagestatus.MessageStatusRepository> repositoryProvider) {
    return new MessageStatusViewModelFactory(repositoryProvider);
  }

  public static messagestatus.MessageStatusViewModel newInstance(messagestatus.MessageStatusRepository repository) {
    return new messagestatus.MessageStatusViewModel(repository);
  }

  @Override
  public messagestatus.MessageStatusViewModel get() {
    return newInstance(repositoryProvider.get());
  }
}
