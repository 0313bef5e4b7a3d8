/*
 * Supplies the Room database by taking a Context from its provider and passing it to
 * DatabaseModule.provideDatabase. The call is wrapped in a null check that throws
 * NullPointerException if the module returns null. get builds a new database object on each call,
 * so sharing one instance is up to whoever holds this provider.
 */
package persistence;

/**
 * A factory providing the instance built by {@link DatabaseModule#provideDatabase}.
 */
public final class DatabaseFactory implements javax.inject.Provider<com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase> {
  private final DatabaseModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;

  public DatabaseFactory(DatabaseModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DatabaseFactory create(DatabaseModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  public static com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase provide(DatabaseModule module, android.content.Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDatabase(context));
  }

  @Override
  public com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase get() {
    return provide(module, contextProvider.get());
  }
}
