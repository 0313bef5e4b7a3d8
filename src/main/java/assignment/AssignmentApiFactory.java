/*
 * Supplies the AssignmentAPI. get() takes a Retrofit from its provider and asks AssignmentModule
 * to create the interface implementation from it, and a null result is rejected.
 */
package assignment;

/**
 * A factory providing the instance built by {@link AssignmentModule#provideAssignmentApi}.
 */
public final class AssignmentApiFactory implements javax.inject.Provider<assignmentapi.AssignmentAPI> {
  private final AssignmentModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public AssignmentApiFactory(AssignmentModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AssignmentApiFactory create(AssignmentModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new AssignmentApiFactory(module, retrofitProvider);
  }

  public static assignmentapi.AssignmentAPI provide(AssignmentModule module, retrofit2.Retrofit retrofit) {
    // The static form lets code that already holds a Retrofit build the API without a factory
    // instance.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAssignmentApi(retrofit));
  }

  @Override
  public assignmentapi.AssignmentAPI get() {
    // A Retrofit lookup and a fresh create() happen on each get().
    return provide(module, retrofitProvider.get());
  }
}
