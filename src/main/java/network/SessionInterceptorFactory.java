/*
 * Supplies the interceptor that adds the stored token as the Authorization header. provide
 * constructs the SessionInterceptor directly from the storage rather than through a DataModule
 * method. get fetches the storage from its provider on each call and returns a new interceptor.
 */
package network;

import app.storage.ApplicationStorage;
import javax.inject.Provider;

/**
 * Provides the session (token) interceptor from {@link DataModule}.
 */
public final class SessionInterceptorFactory implements Provider<SessionInterceptor> {
  private final DataModule module;
  private final Provider<ApplicationStorage> sessionProvider;

  public SessionInterceptorFactory(DataModule module, Provider<ApplicationStorage> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static SessionInterceptorFactory create(DataModule module, Provider<ApplicationStorage> sessionProvider) {
    return new SessionInterceptorFactory(module, sessionProvider);
  }

  public static SessionInterceptor provide(DataModule module, ApplicationStorage session) {
    return new SessionInterceptor(session);
  }

  @Override
  public SessionInterceptor get() {
    return provide(module, sessionProvider.get());
  }
}
