/*
 * Builds the Gson used for backend JSON by registering three adapters from GsonAdapters plus a
 * migration adapter factory on a fresh builder. get delegates to the static provide, so each call
 * returns a new Gson.
 */
package network;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.GsonAdapters;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.util.AssignedAccessPointsMigrationTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import javax.inject.Provider;

/**
 * Provides the Gson with the app's type adapters from {@link DataModule}.
 */
public final class GsonFactory implements Provider<Gson> {
  private final DataModule module;

  public GsonFactory(DataModule module) {
    this.module = module;
  }

  public static GsonFactory create(DataModule module) {
    return new GsonFactory(module);
  }

  public static Gson provide(DataModule module) {
    GsonBuilder builder = new GsonBuilder();
    GsonAdapters.registerDateTimeAdapter(builder);
    GsonAdapters.registerAccessPointAdapter(builder);
    GsonAdapters.registerReservationStateAdapter(builder);
    builder.registerTypeAdapterFactory(new AssignedAccessPointsMigrationTypeAdapter());
    return builder.create();
  }

  @Override
  public Gson get() {
    return provide(module);
  }
}
