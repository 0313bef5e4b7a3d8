/*
 * Supplies an AssignmentRepository. get() collects the AssignmentAPI, ApplicationStorage and
 * PollAtomLinkRepository from their providers and passes them to
 * AssignmentModule.provideAssignmentRepository, which constructs a new repository each time. If
 * the API provider is an AssignmentApiFactory, each get() here also runs a fresh Retrofit
 * create().
 */
package assignment;

/**
 * A factory providing the instance built by {@link AssignmentModule#provideAssignmentRepository}.
 */
public final class AssignmentRepositoryFactory implements javax.inject.Provider<app.assignment2.AssignmentRepository> {
  private final AssignmentModule module;
  /**
   * All three dependencies are held as providers, so nothing is resolved until get() or provide()
   * runs.
   */
  private final javax.inject.Provider<assignmentapi.AssignmentAPI> assignmentAPIProvider;
  private final javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider;
  private final javax.inject.Provider<app.repository.PollAtomLinkRepository> pollAtomLinkRepositoryProvider;

  public AssignmentRepositoryFactory(AssignmentModule module, javax.inject.Provider<assignmentapi.AssignmentAPI> assignmentAPIProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider, javax.inject.Provider<app.repository.PollAtomLinkRepository> pollAtomLinkRepositoryProvider) {
    this.module = module;
    this.assignmentAPIProvider = assignmentAPIProvider;
    this.applicationStorageProvider = applicationStorageProvider;
    this.pollAtomLinkRepositoryProvider = pollAtomLinkRepositoryProvider;
  }

  public static AssignmentRepositoryFactory create(AssignmentModule module, javax.inject.Provider<assignmentapi.AssignmentAPI> assignmentAPIProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider, javax.inject.Provider<app.repository.PollAtomLinkRepository> pollAtomLinkRepositoryProvider) {
    return new AssignmentRepositoryFactory(module, assignmentAPIProvider, applicationStorageProvider, pollAtomLinkRepositoryProvider);
  }

  public static app.assignment2.AssignmentRepository provide(AssignmentModule module, assignmentapi.AssignmentAPI assignmentAPI, app.storage.ApplicationStorage applicationStorage, app.repository.PollAtomLinkRepository pollAtomLinkRepository) {
    // A null from the module method throws instead of being returned to the caller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAssignmentRepository(assignmentAPI, applicationStorage, pollAtomLinkRepository));
  }

  @Override
  public app.assignment2.AssignmentRepository get() {
    // The providers are called in the order of the module's parameters; if any of them throws, the
    // exception propagates and no repository is built.
    return provide(module, assignmentAPIProvider.get(), applicationStorageProvider.get(), pollAtomLinkRepositoryProvider.get());
  }
}
