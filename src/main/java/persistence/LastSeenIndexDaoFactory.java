/*
 * Supplies the last-seen-index DAO by taking the database from its provider and calling
 * DatabaseModule.provideLastSeenIndexDao, which returns the database's getUserDao result.
 */
package persistence;

/**
 * A factory providing the instance built by {@link DatabaseModule#provideLastSeenIndexDao}.
 */
public final class LastSeenIndexDaoFactory implements javax.inject.Provider<app.dao.LastSeenIndexDao> {
  private final DatabaseModule module;
  private final javax.inject.Provider<com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase> databaseProvider;

  public LastSeenIndexDaoFactory(DatabaseModule module, javax.inject.Provider<com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static LastSeenIndexDaoFactory create(DatabaseModule module, javax.inject.Provider<com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase> databaseProvider) {
    return new LastSeenIndexDaoFactory(module, databaseProvider);
  }

  public static app.dao.LastSeenIndexDao provide(DatabaseModule module, com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase database) {
    // Throws NullPointerException rather than returning null if the module yields no DAO.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLastSeenIndexDao(database));
  }

  @Override
  public app.dao.LastSeenIndexDao get() {
    // The DAO belongs to whichever database the provider returns; if that provider builds a new
    // database per call, each DAO here comes from a different one.
    return provide(module, databaseProvider.get());
  }
}
