/*
 * Supplies a new KeyFactory on each call to a().
 */
package app.factory;

import app.model.KeyFactory;

public class StorageModule {
    public KeyFactory a() {
        return new KeyFactory();
    }
}
