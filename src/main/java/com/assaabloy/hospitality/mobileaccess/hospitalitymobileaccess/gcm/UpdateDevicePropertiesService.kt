/*
 * Background job that reports the device's FCM token and device name to the backend through
 * UserRepository, with retries handled by RetryScheduler. A caller enqueues an ACTION_REGISTER
 * intent. onHandleWork then either fetches a fresh token from Firebase or, without Play Services,
 * resends the stored one. Both paths end in sendRegistration, which runs the update on a coroutine
 * and saves the token and name to RegistrationStorage only after the call succeeds. Transient
 * failures go to updateRegistrationSchedule, which schedules another attempt until the scheduler
 * refuses.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication
import com.google.firebase.messaging.FirebaseMessaging

import errors.ErrorType

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.logging.Logger2

import app.user.UserRepository

import app.storage.RegistrationStorage as RegisteredDeviceProperties

import app.ui2.DefaultDispatcherProvider
import util.DeviceNameProvider
import app.ui2.DispatcherProvider

/**
 * Class for sending registration information about device's properties to the backend.
 */
class UpdateDevicePropertiesService() : JobIntentService() {

    private lateinit var registeredDeviceProperties: RegisteredDeviceProperties
    private lateinit var gcmRegistrationSchedule: RetryScheduler
    private lateinit var firebaseMessaging: FirebaseMessaging
    /**
     * Nothing in this class cancels this scope, so an upload may keep running after onHandleWork
     * returns.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    @Inject
    lateinit var userRepository: UserRepository

    private var dispatcher: DispatcherProvider = DefaultDispatcherProvider()

    /**
     * Runs the update on the IO dispatcher. The stored token and name change only after success,
     * so a failed call keeps the previous values for a later resend.
     */
    private fun sendRegistration(gcmToken: String?, deviceName: String) {
        coroutineScope.launch(dispatcher.io()) {
            val result = userRepository.updateUser(gcmToken, deviceName)
            if (result.hasError()) {
                Logger2.withTag("RegisterFCMToken").fatal(result.error, "Failed to send gcm registration id to server")
                // An UNAUTHORIZED error schedules no retry; every other error goes through
                // updateRegistrationSchedule.
                if (result.error?.errorCode != ErrorType.UNAUTHORIZED) {
                    updateRegistrationSchedule()
                }
                return@launch
            } else {
                gcmRegistrationSchedule.resetRetries()
            }
            Logger2.withTag("RegisterFCMToken").verbose("Did send gcm registration id to server, token: $gcmToken")
            registeredDeviceProperties.gcmToken = gcmToken
            Logger2.withTag("RegisterFCMToken").verbose("Did send device name to server, name: $deviceName")
            registeredDeviceProperties.deviceName = deviceName
        }
    }

    private fun fetchFcmToken() {
        // The Firebase task completes asynchronously, so this returns at once and the upload
        // starts later from the listener.
        firebaseMessaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Logger2.withTag("GetFCMToken").fatal(task.exception, "Fetching FCM registration token failed")
                task.exception?.message?.let {
                    // Only these two exception messages count as transient and schedule a retry;
                    // any other failure, or one without a message, just stops.
                    if (it == "TIMEOUT" || it == "SERVICE_NOT_AVAILABLE") {
                        updateRegistrationSchedule()
                    }
                }
                return@addOnCompleteListener
            }
            // Get new FCM registration token
            val gcmToken = task.result

            sendRegistration(gcmToken, deviceNameProvider.getDeviceName())
        }
    }

    /**
     * While the scheduler allows it, one more attempt is scheduled; once it refuses, its retries
     * are reset and nothing is scheduled.
     */
    private fun updateRegistrationSchedule() {
        if (gcmRegistrationSchedule.canRetry()) {
            gcmRegistrationSchedule.scheduleRetry()
        } else {
            gcmRegistrationSchedule.resetRetries()
        }

    }

    override fun onHandleWork(intent: Intent) {
        var shouldRetry = false

        if ("com.assaabloy.hospitality.mobileaccess.ACTION_REGISTER" == intent.action) {
            // A plain register request proceeds only when the scheduler reports no failures,
            // whereas ACTION_SCHEDULED_REGISTER proceeds regardless.
            shouldRetry = !gcmRegistrationSchedule.hasFailures()
        }
        if (shouldRetry || "com.assaabloy.hospitality.mobileaccess.ACTION_SCHEDULED_REGISTER" == intent.action) {
            // The shared lock serializes the Play Services check and the start of each attempt
            // across work items; the token fetch and upload finish later, outside it.
            synchronized(lock) {
                if (gcmTokenHelper.isPlayServicesAvailable(this)) {
                    fetchFcmToken()
                } else {
                    gcmTokenHelper.showPlayServicesError(this)
                    // Without Play Services no token is fetched; the last stored token, possibly
                    // null, is resent with the current device name.
                    val token = registeredDeviceProperties.gcmToken
                    sendRegistration(token, deviceNameProvider.getDeviceName())
                }
            }
        }
    }

    /**
     * Injects userRepository and creates the storage, retry scheduler and Firebase handle before
     * any work is handled; the scheduler is given the same storage object.
     */
    override fun onCreate() {
        super.onCreate()
        (application as HmaApplication).appComponent.inject(this)
        registeredDeviceProperties = RegisteredDeviceProperties(this)
        gcmRegistrationSchedule = RetryScheduler(this, registeredDeviceProperties)
        firebaseMessaging = FirebaseMessaging.getInstance()
    }

    companion object {

        private val TAG = UpdateDevicePropertiesService::class.java.simpleName

        private val gcmTokenHelper = PlayServicesHelper()
        private val lock = Any()
        private val deviceNameProvider = DeviceNameProvider()

        /**
         * Initiates asynchronous device registration.
         *
         * @param context the context.
         */
        @JvmStatic
        fun startRegistration(context: Context) {
            enqueueRegistration(context)
        }

        /**
         * Enqueues the register action as work for this service.
         *
         * @param context the context.
         */
        private fun enqueueRegistration(context: Context) {
            val intent = Intent(context, UpdateDevicePropertiesService::class.java)
            intent.action = "com.assaabloy.hospitality.mobileaccess.ACTION_REGISTER"
            // 2000 is the job ID that JobIntentService uses for this service's work.
            JobIntentService.enqueueWork(context, UpdateDevicePropertiesService::class.java, 2000, intent)
        }

    }

}
