/*
 * Supplies an AssignmentInteractor that AssignmentModule builds around an AssignmentRepository
 * taken from its provider. The module constructs a new interactor on each call, so every get()
 * returns a new one, and the result must be non-null.
 */
package assignment;

/**
 * A factory providing the instance built by {@link AssignmentModule#provideAssignmentInteractor}.
 */
public final class AssignmentInteractorFactory implements javax.inject.Provider<app.assignment.AssignmentInteractor> {
  private final AssignmentModule module;
  private final javax.inject.Provider<app.assignment2.AssignmentRepository> assignmentRepositoryProvider;

  public AssignmentInteractorFactory(AssignmentModule module, javax.inject.Provider<app.assignment2.AssignmentRepository> assignmentRepositoryProvider) {
    this.module = module;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
  }

  public static AssignmentInteractorFactory create(AssignmentModule module, javax.inject.Provider<app.assignment2.AssignmentRepository> assignmentRepositoryProvider) {
    return new AssignmentInteractorFactory(module, assignmentRepositoryProvider);
  }

  public static app.assignment.AssignmentInteractor provide(AssignmentModule module, app.assignment2.AssignmentRepository assignmentRepository) {
    // Used by get() and by callers that already hold a repository; a null from the module throws
    // here rather than surfacing later at the point of use.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAssignmentInteractor(assignmentRepository));
  }

  @Override
  public app.assignment.AssignmentInteractor get() {
    return provide(module, assignmentRepositoryProvider.get());
  }
}
