/*
 * Dagger provider for KeyFactory with no dependencies. get() calls the static provideRepository,
 * which returns module.a() after checkNotNullFromProvides rejects null. Nothing is cached, so the
 * module is asked again on each get().
 */
package app.factory;

import app.model.KeyFactory;

public final class RepositoryProviderFactory implements javax.inject.Provider<KeyFactory> {
    private final StorageModule module;

    public RepositoryProviderFactory(StorageModule module) {
        this.module = module;
    }

    public static RepositoryProviderFactory create(StorageModule module) {
        return new RepositoryProviderFactory(module);
    }

    public static KeyFactory provideRepository(StorageModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.a());
    }

    @Override
    public KeyFactory get() {
        return provideRepository(module);
    }
}
