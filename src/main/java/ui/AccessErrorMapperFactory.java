/*
 * Supplies an AccessErrorMapper for injection: get() forwards to the static provide(), which calls
 * UiModule.provideAccessErrorMapper. That method needs no Context and builds with new, so each
 * get() returns a new mapper.
 */
package ui;

/**
 * A factory providing the instance built by {@link UiModule#provideAccessErrorMapper}.
 */
public final class AccessErrorMapperFactory implements javax.inject.Provider<errors.AccessErrorMapper> {
  private final UiModule module;

  public AccessErrorMapperFactory(UiModule module) {
    this.module = module;
  }

  public static AccessErrorMapperFactory create(UiModule module) {
    return new AccessErrorMapperFactory(module);
  }

  public static errors.AccessErrorMapper provide(UiModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAccessErrorMapper());
  }

  @Override
  public errors.AccessErrorMapper get() {
    return provide(module);
  }
}
