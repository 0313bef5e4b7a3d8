/*
 * Dagger provider for the KeyIdList that AppModule.provideKeyIdList returns. Each get calls the
 * module again, and a null result is rejected by checkNotNullFromProvides.
 */
package app.ui2;

import app.ble.KeyIdList;

public final class KeyIdsFactory implements javax.inject.Provider<KeyIdList> {
    private final AppModule module;

    public KeyIdsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public KeyIdList get() {
        return provideKeyIds(this.module);
    }

    public static KeyIdsFactory create(AppModule module) {
        return new KeyIdsFactory(module);
    }

    public static KeyIdList provideKeyIds(AppModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideKeyIdList());
    }
}
