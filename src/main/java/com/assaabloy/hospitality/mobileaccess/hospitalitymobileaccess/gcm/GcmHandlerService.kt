/*
 * Handles incoming push messages. Each message is first checked by shouldHandleMessage against the
 * push filter, the registration state and the app instance id. Its type and JSON content are then
 * read from the data map and, under one lock shared by every instance, sent down one of four
 * paths: check-in refresh, assignment sync, conversation handling, or reservation sync. Refreshes
 * run on the IO dispatcher but are awaited with runBlocking, so storage is updated before any
 * notification is built. Notifications appear only while the app is in the background, and open a
 * back stack built by PendingIntentFactory.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm

import app.analytics.Analytics
import android.annotation.TargetApi
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.assignment.AssignmentInteractor
import events.EventBus as AppEventBus
import app.chat.ConversationArgs
import app.chat.ReservationNotificationEvent
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.AccessActivityRouter
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ActivityRouter
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationBundles
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationDetailActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationListActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.model.GuestEntity
import app.model.KeyState
import events.AnalyticsEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import app.model.ItemCollection
import app.model.RecordList
import network.ConnectionChangedEvent
import app.notification.CheckInNotificationScheduler
import notification.MessageNotificationBuilder
import app.notification.MessageRepository
import app.notification.NotificationKey
import app.notification.NotificationType
import app.notification.ReservationNotificationBuilder
import app.reservation.ReservationsInteractor
import storage.ApplicationState
import app.storage.ApplicationStorage
import app.storage.AssignmentStorage
import app.storage.LockInfoStorage
import app.storage.ReservationStorage
import timber.log.Timber
import app.ui2.DefaultDispatcherProvider
import app.ui2.DispatcherProvider
import app.ui2.GuestType
import app.ui2.ProductNames
import app.ui2.PushMessageFilter

/**
 * Push messaging service whose helpers are created in onCreate; all the lateinit fields below must
 * be set before onMessageReceived runs.
 */
class GcmHandlerService : GcmInstanceIDService() {
    private lateinit var notificationManagerCompat: NotificationManagerCompat
    private lateinit var applicationState: ApplicationState
    private lateinit var applicationStorage: ApplicationStorage
    private lateinit var activityRouter: ActivityRouter
    private lateinit var activityRouterAssignment: AccessActivityRouter
    private lateinit var firebasePushVerification: PushMessageFilter
    private lateinit var notificationScheduler: CheckInNotificationScheduler
    private lateinit var lockInfoStorage: LockInfoStorage
    /**
     * Declared before coroutineScope on purpose: property initializers run in declaration order,
     * and the scope reads this provider.
     */
    private var dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
    /**
     * Scope used only to launch the awaited refresh jobs in updateAssignmentData and
     * updateReservationData.
     */
    private var coroutineScope: CoroutineScope = CoroutineScope(dispatcherProvider.io())

    @Inject lateinit var fcmRepository: MessageRepository
    @Inject lateinit var reservationStorage: ReservationStorage
    @Inject lateinit var assignmentStorage: AssignmentStorage

    @Inject lateinit var reservationsInteractor: ReservationsInteractor
    @Inject lateinit var assignmentInteractor: AssignmentInteractor

    override fun onCreate() {
        super.onCreate()
        (application as HmaApplication).appComponent.inject(this)

        notificationManagerCompat = NotificationManagerCompat.from(this)
        applicationState = ApplicationState(this)
        applicationStorage = ApplicationStorage(this)
        activityRouter = ActivityRouter(this)
        activityRouterAssignment = AccessActivityRouter(this)
        firebasePushVerification = PushMessageFilter()
        notificationScheduler = CheckInNotificationScheduler(this)
        lockInfoStorage = LockInfoStorage(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val from = message.from
        "onMessageReceived, from: $from"
        // Rejected messages return before the lock is taken, so they never block other messages.
        if (!shouldHandleMessage(message)) {
            return
        }
        // LOCK lives in the companion object, so messages are handled one at a time across every
        // service instance, including the blocking refreshes below.
        synchronized(LOCK) {
            // A missing type key yields UNKNOWN, which falls through to the final else branch and
            // is treated as a reservation notification.
            val notificationType = getNotificationType(message.data)
            val content: Map<String, String> = parseNotificationContent(message.data)

            notificationType.matchesCredentialEvent()

            // Check-in updates only refresh reservations and reschedule check-in reminders; no
            // notification is shown for them.
            if (notificationType == NotificationType.CHECK_IN_UPDATED) {
                runBlocking { updateReservationData() }
            }
             else if (notificationType == NotificationType.ASSIGNMENT_CREATED ||
                notificationType == NotificationType.ASSIGNMENT_UPDATED ||
                notificationType == NotificationType.ASSIGNMENT_DELETED
            ) {
                syncAssignmentAndShowNotification(notificationType, content, content[NotificationKey.KEY_CONTENT_ASSIGNMENT_ID.value])
            }
            else if (notificationType == NotificationType.CONVERSATION_STARTED || notificationType == NotificationType.MESSAGE_ADDED) {
                // A null reservation id or an unknown reservation skips the linking step, but the
                // event below is still posted.
                val reservation = reservationStorage.findReservation(content["reservationId"])
                // The conversation is attached only once: if the reservation already has a
                // conversation, its stored id is kept.
                if(reservation != null && reservation.conversation == null) {
                    reservationStorage.assignConversation(content["reservationId"], content["conversationId"])

                    AppEventBus.getDefault().post(ConnectionChangedEvent(true))

                    fcmRepository.prePopulateLastSeen(content["conversationId"])
                }

                // True only for CONVERSATION_STARTED; MESSAGE_ADDED passes false.
                val conversationStartedFromAssignment = notificationType == NotificationType.CONVERSATION_STARTED
                // The payload must carry conversationId, reservationId and hotelId; if any is
                // missing, the non-null assertion throws and nothing is posted or shown.
                val reservationNotificationEvent = ReservationNotificationEvent(
                    content["conversationId"]!!,
                    content["reservationId"]!!,
                    content["hotelId"]!!,
                    conversationStartedFromAssignment)
                AppEventBus.getDefault().post(reservationNotificationEvent)

                // While the chat screen is active, messages are not fetched here.
                if (!applicationStorage.isChatActive) {
                    fcmRepository.fetchMessages(content["conversationId"])
                }

                // Only show the notification while the app is in the background.
                if(isAppInBackground()) {
                    val pendingIntent = createMessageIntent(
                        reservationNotificationEvent.reservationId,
                        reservationNotificationEvent.conversationId,
                        reservationNotificationEvent.hotelId,
                        reservationNotificationEvent.conversationStarted)

                    // The notification tag is the hotel id and the id is fixed, so a newer message
                    // for the same hotel replaces the earlier notification instead of adding a
                    // second one.
                    showNotification(
                        notificationType,
                        reservationNotificationEvent.hotelId,
                        1245,
                        pendingIntent,
                        "CHANNEL_ID_SERVICE_REQUEST")
                }
            } else {
                // Null when the content map has no reservation id, for example after a JSON parse
                // failure.
                val reservationId = content[NotificationKey.KEY_CONTENT_RESERVATION_ID.value]

                // Credential events without a reservation id belong to an assignment, so they take
                // the assignment path instead.
                if (notificationType == NotificationType.CREDENTIAL_UPDATED ||
                    notificationType == NotificationType.CREDENTIAL_READY) {
                        if (reservationId == null) {
                            syncAssignmentAndShowNotification(notificationType, content, content[NotificationKey.KEY_CONTENT_ASSIGNMENT_ID.value])
                            // Returning here still releases the lock, because synchronized unlocks
                            // on every exit.
                            return
                        }
                    }
                syncReservationAndShowNotification(notificationType, content, reservationId)
            }
        }
    }
    /**
     * Builds a chat notification. The channel is ensured immediately before notify so it exists on
     * Android 8 and later. Tag and id together decide which earlier notification is replaced.
     */
    private fun showNotification(
        notificationType: NotificationType,
        id: String,
        notificationId: Int,
        pendingIntent: PendingIntent,
        channelId: String) {
        val builder = MessageNotificationBuilder(this, channelId)
            .setType(notificationType)
            .setContentIntent(pendingIntent)

        val channelName: String = ProductNames.displayName("AAHMA-SCANDIC")
        createNotificationChannel2(channelId, channelName, "Notifications for the whole app")
        notificationManagerCompat.notify(id, notificationId, builder.build())
    }

    /**
     * Builds a reservation or assignment notification titled with the hotel name from the content.
     * The tag is the reservation or assignment id and the id is fixed, so repeated events for one
     * record replace each other; a null tag is allowed by notify.
     */
    private fun showReservationNotification(notificationType: NotificationType, content: Map<String, String>, reservationId: String?, pendingIntent: PendingIntent, channelId: String) {
        val hotelName = content[NotificationKey.KEY_CONTENT_HOTEL_NAME.value]
        val notification = ReservationNotificationBuilder(this, channelId)
            .setType(notificationType)
            .setHotelName(hotelName)
            .setContentIntent(pendingIntent)
            .build()
        val channelName: String = ProductNames.displayName("AAHMA-SCANDIC")
        createNotificationChannel2(channelId, channelName, "Notifications for the whole app")
        notificationManagerCompat.notify(reservationId, 1243, notification)
    }

    /**
     * Builds a three-level back stack: tapping opens the chat, Back goes to the reservation detail
     * and then to the reservation list. The fixed request code, together with FLAG_UPDATE_CURRENT,
     * means each new chat notification overwrites the extras of the previous pending intent.
     */
    private fun createMessageIntent(reservationId: String?, conversationId: String?, hotelId: String?, conversationStarted: Boolean) : PendingIntent {
        val messageActivityIntent = Intent(this, MessageActivity::class.java)
        messageActivityIntent.putExtras(
            ConversationArgs.createArguments(reservationId, conversationId, hotelId, conversationStarted, GuestType.GUEST.toString()))

        val reservationDetailActivityIntent = Intent(this, ReservationDetailActivity::class.java)
        reservationDetailActivityIntent.putExtras(ReservationBundles.createArguments(reservationId, GuestType.GUEST.toString()))

        val reservationListActivityIntent = Intent(this, ReservationListActivity::class.java)

        return pendingIntentFactory.createStackedPendingIntent(
            this,
            messageActivityIntent,
            reservationDetailActivityIntent,
            reservationListActivityIntent,
            4000)
    }

    /**
     * The request code is the reservation id's hash, or 0 for null, so different reservations get
     * separate pending intents while a repeat for the same reservation updates the existing one.
     */
    private fun createActivityPendingIntent(guest: GuestEntity?, reservationId: String?, staffId: String?): PendingIntent {
        val intent = activityRouter.createReservationIntent(guest, reservationId, staffId)
        val message_id = reservationId?.hashCode() ?: 0
        return pendingIntentFactory.createPendingIntent(this, intent, message_id)
    }

    /**
     * Same request-code scheme as createActivityPendingIntent, keyed on the assignment id.
     */
    private fun createAssignmentPendingIntent(guest: KeyState?, assignmentId: String?, staffId: String?): PendingIntent {
        val intent = activityRouterAssignment.createAccessIntent(guest, assignmentId, staffId)
        val message_id = assignmentId?.hashCode() ?: 0
        return pendingIntentFactory.createPendingIntent(this, intent, message_id)
    }

    /**
     * Maps the raw type string through NotificationType.fromValue; a missing key gives UNKNOWN.
     */
    private fun getNotificationType(message: Map<String, String?>): NotificationType {
        val value = message[NotificationKey.KEY_NOTIFICATION_TYPE.value]
        return if (value != null) {
            NotificationType.fromValue(value)
        } else {
            NotificationType.UNKNOWN
        }
    }

    /**
     * The content value is a JSON object string. If it is absent, or malformed JSON that gets
     * logged, an empty map is returned, so callers see every key as missing.
     */
    private fun parseNotificationContent(message: Map<String, String?>): Map<String, String> {
        var content: Map<String, String> = HashMap()
        if (message[NotificationKey.KEY_NOTIFICATION_CONTENT.value] != null) {
            try {
                content = Gson().fromJson<Map<String, String>>(
                    message[NotificationKey.KEY_NOTIFICATION_CONTENT.value],
                    Map::class.java
                )
            } catch (e: JsonSyntaxException) {
                Analytics.logError(GcmHandlerService::class.java.simpleName, "getNotificationContent", e)
            }
        }
        return content
    }

    /**
     * Accepts a message only if the filter deems it displayable and the app is REGISTERED. When
     * the content carries an app instance id, it must equal the stored one: stored "a1" with
     * incoming "b2" gives false. A message with no such id, including one whose content failed to
     * parse, is accepted.
     */
    private fun shouldHandleMessage(message: RemoteMessage): Boolean {
        var isMessageValid = false
        if (firebasePushVerification.isDisplayable(message) && applicationState.getState() == ApplicationState.RegistrationState.REGISTERED) {
            isMessageValid = parseNotificationContent(message.data)[NotificationKey.KEY_CONTENT_APP_INSTANCE_ID.value]
                ?.let { applicationStorage.appInstanceId == it }
                ?: true
        }
        return isMessageValid
    }

    /**
     * Reads the application's foreground flag; every show path checks this before building a
     * notification.
     */
    private fun isAppInBackground(): Boolean {
        return !HmaApplication.from(application).isInForeground
    }

    /**
     * Must run after reservationStorage is updated, since it reads the stored check-in items to
     * pick the ones still waiting for check-in.
     */
    private fun scheduleReservationNotifications() {
        val itemCollection = reservationStorage.checkInItems
        notificationScheduler.scheduleCheckIn(itemCollection.findWaitingForCheckIn())
    }

    @TargetApi(26)
    private fun createNotificationChannel2(
        notificationChannelId: String, channelName: String, description: String
    ) {
        // Notification channels exist only from Android 8; on older versions the builders' channel
        // id has no effect. Creating a channel whose id already exists updates its name and
        // description instead of adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(notificationChannelId, channelName, importance)
            notificationChannel.description = description
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Unlike the reservation path, this one refreshes assignments whether or not the app is in the
     * background. Only the notification depends on background state.
     */
    private fun syncAssignmentAndShowNotification(notificationType: NotificationType, content: Map<String, String>, assignmentId: String?) {
        // Sticky posts keep the latest event available to subscribers that register later.
        AppEventBus.getDefault().postSticky(AnalyticsEvent.ASSIGNMENT_STARTED)
        val assignments = RecordList()

        runBlocking { updateAssignmentData() }

        // Read after the blocking refresh so the list reflects the synced data, or the previous
        // data if the sync failed.
        assignments.addAll(assignmentStorage.getAssignmentRecords().toList())

        AppEventBus.getDefault().postSticky(AnalyticsEvent.ASSIGNMENT_SYNC_COMPLETED)

        if (isAppInBackground()) {
            // An unknown or null assignment id gives a null key state, and the intent is still
            // built with it.
            val assignmentRecord = assignments.findById(assignmentId)
            val keyState = assignmentRecord?.keyState
            val notificationPendingIntent = createAssignmentPendingIntent(keyState, assignmentId, GuestType.STAFF.toString())
            showReservationNotification(
                notificationType,
                content,
                assignmentId,
                notificationPendingIntent,
                "CHANNEL_ID_SERVICE_REQUEST")
        }
    }
    companion object {
        private val TAG: String = GcmHandlerService::class.java.simpleName
        private val LOCK = Any()
        /**
         * One factory shared by all instances; it holds no state.
         */
        private val pendingIntentFactory = PendingIntentFactory()

        /**
         * Coming to the foreground clears this app's notifications: the screens show their news.
         */
        @JvmStatic
        fun onAppForeground(activity: Activity) {
            cancelAllNotifications(activity)
        }

        fun cancelAllNotifications(context: Context?) {
            if (context != null) {
                val notificationManagerCompat = NotificationManagerCompat.from(context)
                notificationManagerCompat.cancelAll() // cancel all notifications for this app
            }
        }

        /**
         * True for CREDENTIAL_READY, CREDENTIAL_UPDATED and RESERVATION_DELETED, false for every
         * other type.
         */
        private fun NotificationType.matchesCredentialEvent(): Boolean {
            return this == NotificationType.CREDENTIAL_READY ||
                    this == NotificationType.CREDENTIAL_UPDATED ||
                    this == NotificationType.RESERVATION_DELETED
        }
    }

    /**
     * In the foreground, only the start event is posted: reservations are neither refreshed nor
     * notified here.
     */
    private fun syncReservationAndShowNotification(notificationType: NotificationType, content: Map<String, String>, reservationId: String?) {
        AppEventBus.getDefault().postSticky(AnalyticsEvent.START_RESERVATION)
        if (isAppInBackground()) {
            val checkInItems = ItemCollection()

            runBlocking { updateReservationData() }

            checkInItems.addAll(reservationStorage.checkInItems)

            // Looks up the record after the refresh; if none matches, the intent gets a null
            // guest.
            val checkInRecord = checkInItems.findByKey(reservationId)

            val notificationPendingIntent = createActivityPendingIntent(checkInRecord?.guest, reservationId, GuestType.GUEST.toString())
            showReservationNotification(
                notificationType,
                content,
                reservationId,
                notificationPendingIntent,
                "CHANNEL_ID_SERVICE_REQUEST")
        }
    }

    /**
     * Runs the assignment fetch on the IO dispatcher and waits for it. A null result from the
     * timed fetch leaves storage unchanged, a failure is only logged, and success replaces the
     * stored assignments.
     */
    private suspend fun updateAssignmentData() {
        coroutineScope.async(dispatcherProvider.io()) {
            val result = assignmentInteractor.getAssignmentsWithTimeout() ?: return@async
            if (result.isFailure()) {
                Timber.tag(TAG).e(result.exception, "Failed to sync reservations")
            } else {
                assignmentStorage.updateAssignments(result.data)
            }
        }.await()
    }

    /**
     * Runs the reservation fetch on the IO dispatcher and waits for it. On failure nothing
     * changes. On success both reservation stores are updated before check-in reminders are
     * rescheduled from the new data.
     */
    private suspend fun updateReservationData() {
        coroutineScope.async(dispatcherProvider.io()) {
            val result = reservationsInteractor.getReservations()
            if (!result.isFailure()) {
                reservationStorage.setReservations(result.data)
                lockInfoStorage.updateReservations(result.data)
                scheduleReservationNotifications()
            }
        }.await()
    }

    /**
     * Builds activity PendingIntents through TaskStackBuilder, so a tap from a notification opens
     * the target screen with a back stack behind it.
     */
    class PendingIntentFactory {

        /**
         * addNextIntentWithParentStack adds the parent activities declared for the intent's target
         * ahead of the intent itself.
         */
        fun createPendingIntent(context: Context, intent: Intent?, requestCode: Int): PendingIntent {
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntentWithParentStack(intent)
            return stackBuilder.getPendingIntent(
                requestCode,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        fun createStackedPendingIntent(
            context: Context,
            intent1: Intent,
            intent2: Intent,
            intent3: Intent,
            requestCode: Int
        ): PendingIntent {
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntent(intent3) // Adds the parents to the stack, in reverse order of when they will be displayed in the stack
            stackBuilder.addNextIntent(intent2)
            stackBuilder.addNextIntent(intent1) // The actual intent that is opened
            // FLAG_IMMUTABLE keeps receivers from changing the intents, and FLAG_UPDATE_CURRENT
            // refreshes the extras of an existing pending intent with the same request code.
            return stackBuilder.getPendingIntent(
                requestCode,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }

}
