package providers;

import h9.a_2;
import hd.x_2;

public final class ModuleProvider implements a_2 {
  private final ProvidersModule module;

  private final a_2<x_2> provider;

  public ModuleProvider(ProvidersModule module, a_2<x_2> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ModuleProvider create(ProvidersModule module, a_2<x_2> provider) {
    return new ModuleProvider(module, provider);
  }

  /**
   * Asks the module for the binding and passes the result through i8.d_2.c before returning it.
   */
  public static AcceptanceCheckBinding provideValue(ProvidersModule instance, x_2 retrofit) {
    return i8.d_2.c(instance.provideAcceptanceCheckBinding(retrofit));
  }

  @Override
  public AcceptanceCheckBinding get() {
    // Each call reads the provider and asks the module again. No instance is kept here.
    return provideValue(module, provider.get());
  }
}
