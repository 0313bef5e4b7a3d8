/*
 * Wraps the MobileKeys SDK singleton. The constructor initializes the API only if needed, using a
 * cached scan configuration built from the shared KeyIdList. ensureStarted runs applicationStartup
 * until it succeeds and then remembers success. Personalization state is read from the SDK and
 * mirrored into MobileKeyStorage, which isPersonalized uses when the SDK check throws. listKeys
 * feeds lock service codes parsed from key labels back into the KeyIdList, and most public methods
 * are synchronized on the manager.
 */
package app.ble;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.MobileKey;
import com.assaabloy.mobilekeys.api.MobileKeys;
import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;
import com.assaabloy.mobilekeys.api.ble.ScanMode;
import com.assaabloy.mobilekeys.api.ble.TapOpeningTrigger;

import app.analytics.Analytics;
import app.keys.async.BlockingCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Class used to manage the MobileKeys SDK
 */
public class MobileKeysManager {

    private static final String TAG = "j";
    private static final MobileKeyLabelParser LABEL_PARSER = new MobileKeyLabelParser();

    private MobileKeysApi api;
    private MobileKeys mobileKeys;
    private Context context;
    private KeyIdList keyIds;
    private MobileKeyStorage storage;

    /**
     * Built lazily and cached by buildScanConfiguration; it is passed to the SDK only when the
     * constructor initializes the API.
     */
    private ScanConfiguration scanConfiguration;
    private boolean started;

    public MobileKeysManager(Context ctx, KeyIdList keyIds, MobileKeyStorage storage) {

        this.context = ctx;
        this.keyIds = keyIds;

        this.api = MobileKeysApi.getInstance();

        // context and keyIds must already be assigned here because buildScanConfiguration reads
        // both; storage is assigned afterwards and is not used during initialization.
        if (!api.isInitialized()) {
            api.initialize(ctx, new ApiConfiguration.Builder().setApplicationId("YOUR_APPLICATION_ID").
                    setApplicationDescription(getApplicationDescription(ctx)).build(), buildScanConfiguration());
        }

        this.mobileKeys = api.getMobileKeys();
        this.mobileKeys.addListener(MobileKeysManager::onListenerEvent);
        this.storage = storage;
    }

    private String getApplicationDescription(Context ctx) {
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            // Example: versionName 2.1 and versionCode 42 give "AAHMA-2.1(42)".
            return "AAHMA-" + pi.versionName + "(" + pi.versionCode + ")";
        } catch (PackageManager.NameNotFoundException exception) {
            Analytics.logError(getClass().getSimpleName(), "applicationStartup", exception);
        }

        // Reached only when the package lookup failed; the failure is logged and the bare prefix
        // is returned.
        return "AAHMA";
    }

    private List<Integer> toKeyIds(Iterable<MobileKey> src) {
        List<Integer> keyIds = new ArrayList<>();
        for (MobileKey k : src) {
            MobileKeyLabelParser parser = LABEL_PARSER;

            // Keys whose label lacks a lock service code part are skipped; a part that is not a
            // decimal integer makes Integer.parseInt throw NumberFormatException out of listKeys.
            if (!parser.getLockServiceCode(k).isEmpty()) {
                keyIds.add(Integer.parseInt(parser.getLockServiceCode(k)));
            }
        }

        return keyIds;
    }

    private ScanConfiguration buildScanConfiguration() {
        // Built once; later calls return the same object even if the KeyIdList has changed since.
        if (scanConfiguration == null) {
            List<OpeningTrigger> tappingEnabled = new ArrayList<>();
            tappingEnabled.add(new TapOpeningTrigger(context));

            // toIntegerArray returns a new array, so the configuration gets the ids present at
            // build time, by default just 100; background scanning is on and connecting to a
            // reader does not stop scanning.
            scanConfiguration = new ScanConfiguration.Builder(tappingEnabled, keyIds.toIntegerArray()).
                    setAllowBackgroundScanning(true).setConnectingToReaderStopsScanning(false).build();

            scanConfiguration.setRssiSensitivity(RssiSensitivity.HIGH);
            scanConfiguration.setScanMode(ScanMode.OPTIMIZE_PERFORMANCE);
        }

        return scanConfiguration;
    }

    private static void onListenerEvent(int i) {

    }

    public synchronized void ensureStarted(final MobileKeysCallback callback) {
        // Once started, callers complete at once without contacting the SDK.
        if (started) {
            callback.handleMobileKeysTransactionCompleted();
        } else {
            mobileKeys.applicationStartup(new MobileKeysCallback() {
                @Override
                public void handleMobileKeysTransactionCompleted() {
                    // started is set only on success, so after a failure the next ensureStarted
                    // call runs applicationStartup again.
                    started = true;
                    callback.handleMobileKeysTransactionCompleted();
                }

                @Override
                public void handleMobileKeysTransactionFailed(MobileKeysException e) {
                    callback.handleMobileKeysTransactionFailed(e);
                }
            });
        }
    }

    public synchronized MobileKeyList listKeys() {
        List<MobileKey> keys = mobileKeys.listMobileKeys();
        // Merges the lock service codes of the listed keys into the shared KeyIdList, which may
        // drop the default id and notify its listener before the list is wrapped.
        keyIds.addKeyIds(toKeyIds(keys));
        return new MobileKeyList(keys);
    }

    public synchronized boolean refreshPersonalized() throws MobileKeysException {
        // Each call asks the SDK and overwrites the stored flag, so storage holds the latest
        // answer for the fallback in isPersonalized.
        boolean personalized = mobileKeys.isEndpointSetupComplete();
        storage.setPersonalized(personalized);
        return personalized;
    }

    public synchronized boolean isPersonalized() {
        try {
            return refreshPersonalized();
        } catch (MobileKeysException e) {
            // Fall back to the last stored state
        }

        // Reached only when the SDK check threw; returns the value saved by the last successful
        // refresh or personalize, or false if none was saved.
        return storage.isPersonalized();
    }

    public synchronized void personalize(String token, final MobileKeysCallback callback) {
        mobileKeys.endpointSetup(new MobileKeysCallback() {
            @Override
            public void handleMobileKeysTransactionCompleted() {
                // Stored before the caller is told, so a later fallback in isPersonalized reports
                // true.
                storage.setPersonalized(true);
                callback.handleMobileKeysTransactionCompleted();
            }

            @Override
            public void handleMobileKeysTransactionFailed(MobileKeysException e) {
                callback.handleMobileKeysTransactionFailed(e);
            }
        }, token);
    }

    public void personalizeWithRetry(final String token) {
        // Each attempt started by BlockingCallback goes through personalize, so a success also
        // stores the personalized flag; the timeout passed is 60 seconds.
        new BlockingCallback(60L, TimeUnit.SECONDS) {
            @Override
            public void startTransaction(MobileKeysCallback callback) {
                personalize(token, callback);
            }
        }.runWithRetry();
    }

    public synchronized void updateEndpoint(final MobileKeysCallback callback) {
        mobileKeys.endpointUpdate(callback);
    }

    public void updateEndpointWithRetry() {
        // Calls endpointUpdate on the SDK directly rather than through updateEndpoint, so these
        // attempts do not take this manager's lock; the timeout passed is 10 seconds.
        new BlockingCallback(10L, TimeUnit.SECONDS) {
            @Override
            public void startTransaction(MobileKeysCallback callback) {
                mobileKeys.endpointUpdate(callback);
            }
        }.runWithRetry();
    }
}
