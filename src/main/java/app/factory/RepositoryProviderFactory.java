package app.factory;

import app.storage.KeyFactory;

/**
 * Builds the KeyFactory from the storage module alone.
 */
public final class RepositoryProviderFactory implements h9.a_2 {
    private final StorageModule module;

    public RepositoryProviderFactory(StorageModule module) {
        this.module = module;
    }

    public static RepositoryProviderFactory create(StorageModule module) {
        return new RepositoryProviderFactory(module);
    }

    /**
     * Static so the value can be built without a factory instance. get() passes the stored module
     * on every call.
     */
    public static KeyFactory provideRepository(StorageModule module) {
        return i8.d_2.c(module.a());
    }

    @Override
    public KeyFactory get() {
        return provideRepository(module);
    }
}
