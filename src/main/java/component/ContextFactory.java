/*
 * Hands out the Context held by CoreModule, which is the application context when one exists.
 * get() and the static provide() both reject a null.
 */
package component;

/**
 * A factory providing the instance built by {@link CoreModule#provideContext}.
 */
public final class ContextFactory implements javax.inject.Provider<android.content.Context> {
  private final CoreModule module;

  public ContextFactory(CoreModule module) {
    this.module = module;
  }

  public static ContextFactory create(CoreModule module) {
    return new ContextFactory(module);
  }

  public static android.content.Context provide(CoreModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContext());
  }

  @Override
  public android.content.Context get() {
    // Returns the same Context object on every call, since the module returns its stored field.
    return provide(module);
  }
}
