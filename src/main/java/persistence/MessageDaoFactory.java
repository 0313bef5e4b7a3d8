/*
 * Supplies the message DAO by taking the database from its provider and calling
 * DatabaseModule.provideMessageDao, which returns the database's getDeviceDao result.
 */
package persistence;

/**
 * A factory providing the instance built by {@link DatabaseModule#provideMessageDao}.
 */
public final class MessageDaoFactory implements javax.inject.Provider<app.dao.MessageDao> {
  private final DatabaseModule module;
  private final javax.inject.Provider<com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase> databaseProvider;

  public MessageDaoFactory(DatabaseModule module, javax.inject.Provider<com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static MessageDaoFactory create(DatabaseModule module, javax.inject.Provider<com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase> databaseProvider) {
    return new MessageDaoFactory(module, databaseProvider);
  }

  public static app.dao.MessageDao provide(DatabaseModule module, com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase database) {
    // Throws NullPointerException rather than returning null if the module yields no DAO.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMessageDao(database));
  }

  @Override
  public app.dao.MessageDao get() {
    // The DAO belongs to whichever database the provider returns; a provider that builds a new
    // database per call gives each DAO its own.
    return provide(module, databaseProvider.get());
  }
}
