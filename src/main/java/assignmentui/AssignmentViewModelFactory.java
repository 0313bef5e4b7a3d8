/*
 * Builds AssignmentViewModel objects straight through their constructor, with no module step and
 * no null check. get() resolves the interactor, the lock-info storage and the assignment storage
 * from their providers, in that order, and passes them in.
 */
package assignmentui;

/**
 * Creates {@link app.assignment.AssignmentViewModel} from its constructor inputs; a new instance on every get().
 */
public final class AssignmentViewModelFactory implements javax.inject.Provider<app.assignment.AssignmentViewModel> {
  /**
   * The three providers are stored unresolved, so their lookups are deferred to each get().
   */
  private final javax.inject.Provider<app.assignment.AssignmentInteractor> assignmentInteractorProvider;
  private final javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorageProvider;
  private final javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider;

  public AssignmentViewModelFactory(javax.inject.Provider<app.assignment.AssignmentInteractor> assignmentInteractorProvider, javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorageProvider, javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider) {
    this.assignmentInteractorProvider = assignmentInteractorProvider;
    this.lockInfoStorageProvider = lockInfoStorageProvider;
    this.assignmentStorageProvider = assignmentStorageProvider;
  }

  public static AssignmentViewModelFactory create(javax.inject.Provider<app.assignment.AssignmentInteractor> assignmentInteractorProvider, javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorageProvider, javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider) {
    return new AssignmentViewModelFactory(assignmentInteractorProvider, lockInfoStorageProvider, assignmentStorageProvider);
  }

  public static app.assignment.AssignmentViewModel newInstance(app.assignment.AssignmentInteractor assignmentInteractor, app.storage.LockInfoStorage lockInfoStorage, app.storage.AssignmentStorage assignmentStorage) {
    // The argument order must match the AssignmentViewModel constructor: interactor, lock-info
    // storage, assignment storage. The static form serves callers that already hold all three.
    return new app.assignment.AssignmentViewModel(assignmentInteractor, lockInfoStorage, assignmentStorage);
  }

  @Override
  public app.assignment.AssignmentViewModel get() {
    // Each dependency is resolved anew per call, so the view model gets whatever those providers
    // hand out at that moment, shared or fresh.
    return newInstance(assignmentInteractorProvider.get(), lockInfoStorageProvider.get(), assignmentStorageProvider.get());
  }
}
