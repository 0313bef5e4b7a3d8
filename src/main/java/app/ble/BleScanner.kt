/*
 * Drives Bluetooth reader scanning for the mobile keys SDK: it starts a scan when the scan
 * permission is granted, the app is in the foreground and the reader is idle, and it stops the
 * scan when the permission is gone or the screen turns off. Construction wires the injected
 * dependencies, a feedback receiver on the reader callback, a listener that reapplies lock service
 * codes, and an EventBus subscription. Each ActivityEvent goes through refreshScanning, which
 * picks startScanning2 or stopScanning2. Controller start and stop calls run in coroutines on the
 * scope's dispatcher, except the screen-off stop, which runs directly in the receiver.
 */
package app.ble

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.Manifest
import android.app.ForegroundServiceStartNotAllowedException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.logging.Logger2
import app.notification2.ForegroundNotification
import app.ui2.DefaultDispatcherProvider
import app.ui2.DispatcherProvider
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.ReaderConnectionController
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import errors.AccessErrorMapper
import events.ActivityEvent
import events.EventBus
import feedback.UserFeedbackHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import receivers.LockFeedbackReceiver

class BleScanner(private val context: Context) {
    @Inject
    lateinit var lockServiceCode: KeyIdList

    @Inject
    lateinit var lockFeedbackResult: AccessErrorMapper

    @Inject
    lateinit var userFeedbackHandler: UserFeedbackHandler

    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
    private val scope = CoroutineScope(dispatcherProvider.dispatcher())
    private val readerCallback: ReaderConnectionCallback
    private val readerController: ReaderConnectionController

    init {
        ScreenOffReceiver().register(context)
        (context.applicationContext as HmaApplication).appComponent.register(this)
        readerCallback = ReaderConnectionCallback(context)
        readerCallback.registerReceiver(LockFeedbackReceiver(context, userFeedbackHandler, lockFeedbackResult))
        readerController = MobileKeysApi.getInstance().readerConnectionController
        // Reapply the lock service codes and restart scanning whenever they change.
        lockServiceCode.setListener {
            readerController.scanConfiguration.apply {
                // Spreads the list's current values as the vararg, so the scan configuration holds
                // whatever codes the list has at the moment the listener fires.
                setLockServiceCodes(*lockServiceCode.toIntArray())
            }
            // A scan already running would be left as it is by startScanning2, so it is stopped
            // here, before that check, to restart with the new codes.
            readerController.stopScanning()
            if (hasScanPermission()) {
                startScanning2()
            }
        }
        // An activity coming to the front, or a Bluetooth or location change while one is shown,
        // rechecks the permission and the foreground.
        EventBus.getDefault().register(this)
    }

    /**
     * Because the subscription is sticky, registering in init delivers the last posted
     * ActivityEvent at once, so scanning is rechecked as soon as the scanner is built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: ActivityEvent) {
        refreshScanning()
    }

    private fun hasScanPermission(): Boolean = hasScanPermission(context)


    private fun startScanning2() {
        Logger2.tagged(TAG).verbose("Start Scanning...")
        // Either branch starts a scan only when the reader is idle; because && short-circuits,
        // consumeChanged is evaluated only in that idle case.
        if (!readerController.isScanning && lockServiceCode.consumeChanged()) {
            startScanningOnMainThread()
        } else if (!readerController.isScanning) {
            startScanningOnMainThread()
        }
    }

    private fun startScanningOnMainThread() {
        // When the app is not in the foreground, nothing starts here and no retry is scheduled; a
        // later ActivityEvent or code change must call in again.
        if ((context.applicationContext as HmaApplication).isInForeground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The notification is built before the coroutine on the calling thread, and both
                // API branches below share it.
                val foregroundNotification = ForegroundNotification.createNotification(context)
                scope.launch {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        try {
                            readerController.startForegroundScanning(foregroundNotification)
                        } catch (e: ForegroundServiceStartNotAllowedException) {
                            FirebaseCrashlytics.getInstance().apply {
                                setCustomKey("allActiveActivities", (context.applicationContext as HmaApplication).activityTracker.startedActivities.map { it.javaClass.simpleName }.toList().joinToString())
                                recordException(e)
                            }
                        }
                    } else {
                        readerController.startForegroundScanning(foregroundNotification)
                    }
                }
            } else {
                // Below API 26 there is no foreground-service requirement, so the plain scan is
                // started without a notification.
                scope.launch {
                    readerController.startScanning()
                }
            }
        }
    }

    private fun stopScanningOnMainThread() {
        scope.launch {
            readerController.stopScanning()
        }
    }

    /**
     * With the permission this may start a scan; without it, any running scan is stopped.
     */
    fun refreshScanning() {
        if (hasScanPermission()) {
            startScanning2()
        } else {
            stopScanning2()
        }
    }


    fun stopScanning2() {
        Logger2.tagged(TAG).verbose("Stop Scanning...")
        Logger2.tagged(TAG).verbose("IsScanning %s", readerController.isScanning)
        // The stop is launched only when the controller reports a running scan, so repeated calls
        // on an idle reader do nothing.
        if (readerController.isScanning) {
            stopScanningOnMainThread()
        }
    }

    private inner class ScreenOffReceiver : BroadcastReceiver() {
        private var mReceiverRegistered = false

        fun register(context: Context) {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_OFF)
            }
            context.registerReceiver(this, filter)
            mReceiverRegistered = true
        }
        /**
         * Runs on the receiver's thread and calls the controller directly, without checking
         * isScanning and outside the coroutine scope; scanning resumes only when refreshScanning
         * or the code listener runs again.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_SCREEN_OFF == intent.action) {
                Logger2.tagged(TAG).verbose("Screen Off , Stop Scanning")
                readerController.stopScanning()
            }
        }
    }

    companion object {
        private val TAG = BleScanner::class.java.simpleName

        /**
         * Lets Java callers use this as a static method, without going through the companion or an
         * instance.
         */
        @JvmStatic
        fun hasScanPermission(context: Context): Boolean {
            // From API 31 scanning is gated on BLUETOOTH_SCAN; API 29 and 30 gate it on fine
            // location, older versions on coarse location.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            } else {
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            }
        }
    }
}
