package receivers;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.DialogManager;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.services.ApplicationEventService;
import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener;

import java.nio.ByteBuffer;
import java.util.List;

import app.lock.BatteryLevel;
import app.lock.DeviceState;
import app.lock.Feedback;
import app.lock.KeyStatus;
import errors.AccessErrorMapper;
import feedback.UserFeedbackHandler;
import lock.AccessStatus;

/**
 * Hands a lock's answer to the app. The start of an opening and its end go to
 * ApplicationEventService as lock events; HmaApplication.notifyCurrentActivity broadcasts them from
 * the activity in front, and this receiver, registered for them, shows the unlocking dialog and the
 * result dialog there. The answer's feedback bytes are read into the AccessErrorMapper, which
 * records the access and gives the message.
 * <p>
 * Feedback bytes (the opening result's status payload): key status, device state and battery
 * level, one byte each (the enum's ordinal), then the lock's gateway id as a big-endian int. No
 * bytes is no feedback; another length or an unknown value is a non-standard format.
 */
public class LockFeedbackReceiver extends BroadcastReceiver implements ReaderConnectionListener {
    static final String EVENT_LOCK_SCANNING_STARTED = "com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.EVENT_LOCK_SCANNING_STARTED";
    static final String EVENT_LOCK_SCANNING_FAILED = "com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.EVENT_LOCK_SCANNING_FAILED";
    static final String EVENT_LOCK_FEEDBACK_RECEIVED = "com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.EVENT_LOCK_FEEDBACK_RECEIVED";
    private static final long VIBRATION_MILLIS = 200;

    private final Context context;
    private final UserFeedbackHandler userFeedbackHandler;
    private final AccessErrorMapper errorMapper;
    private final DialogManager dialogManager = new DialogManager();
    private String lockStatus;
    private String lockStatusMessage;

    public LockFeedbackReceiver(Context context, UserFeedbackHandler userFeedbackHandler, AccessErrorMapper errorMapper) {
        this.context = context.getApplicationContext();
        this.userFeedbackHandler = userFeedbackHandler;
        this.errorMapper = errorMapper;
        IntentFilter filter = new IntentFilter();
        filter.addAction(EVENT_LOCK_SCANNING_STARTED);
        filter.addAction(EVENT_LOCK_SCANNING_FAILED);
        filter.addAction(EVENT_LOCK_FEEDBACK_RECEIVED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReaderConnectionOpened(String readerAddress, OpeningType openingType) {
        ApplicationEventService.enqueueEvent(context, EVENT_LOCK_SCANNING_STARTED);
    }

    @Override
    public void onReaderConnectionClosed(String readerAddress, OpeningResult openingResult) {
        if (openingResult.getOpeningStatus() != OpeningStatus.SUCCESS) {
            ApplicationEventService.enqueueEvent(context, EVENT_LOCK_SCANNING_FAILED);
            return;
        }
        KeyStatus keyStatus = readFeedback(openingResult.getStatusPayload());
        if (errorMapper.getFeedback() == Feedback.STANDARD_DATA_FORMAT) {
            errorMapper.onKeyScanned(context);
            int resId = errorMapper.getMessageResId();
            lockStatusMessage = resId == -1 ? null : context.getString(resId);
            boolean allowed = keyStatus == KeyStatus.GUEST_KEY || keyStatus == KeyStatus.STAFF_KEY
                    || keyStatus == KeyStatus.SPECIAL_KEY;
            lockStatus = allowed ? AccessStatus.ROOM_ACCESS_ALLOWED.toString() : keyStatus.name();
            userFeedbackHandler.vibrate(VIBRATION_MILLIS);
        }
        ApplicationEventService.enqueueEvent(context, EVENT_LOCK_FEEDBACK_RECEIVED);
    }

    /** Sets the mapper's scan state from the feedback bytes and returns the key status read. */
    private KeyStatus readFeedback(byte[] payload) {
        errorMapper.setKeyStatus(KeyStatus.INVALID);
        errorMapper.setDeviceState(DeviceState.INVALID);
        errorMapper.setLockType(BatteryLevel.INVALID);
        errorMapper.setKeyCode(0);
        if (payload == null || payload.length == 0) {
            errorMapper.setFeedback(Feedback.NO_FEEDBACK);
            return KeyStatus.INVALID;
        }
        if (payload.length != 7 || payload[0] < 0 || payload[0] >= KeyStatus.values().length
                || payload[1] < 0 || payload[1] >= DeviceState.values().length
                || payload[2] < 0 || payload[2] >= BatteryLevel.values().length) {
            errorMapper.setFeedback(Feedback.NON_STANDARD_DATA_FORMAT);
            return KeyStatus.INVALID;
        }
        KeyStatus keyStatus = KeyStatus.values()[payload[0]];
        errorMapper.setKeyStatus(keyStatus);
        errorMapper.setDeviceState(DeviceState.values()[payload[1]]);
        errorMapper.setLockType(BatteryLevel.values()[payload[2]]);
        errorMapper.setKeyCode(ByteBuffer.wrap(payload, 3, 4).getInt());
        errorMapper.setFeedback(Feedback.STANDARD_DATA_FORMAT);
        return keyStatus;
    }

    /** A lock event broadcast from the activity in front: its dialogs change. */
    @Override
    public void onReceive(Context ignored, Intent intent) {
        List<AppCompatActivity> activities = HmaApplication.from((Application) context).getActivityTracker().getStartedActivities();
        if (activities.isEmpty()) {
            return;
        }
        FragmentManager fragmentManager = activities.get(0).getSupportFragmentManager();
        if (EVENT_LOCK_SCANNING_STARTED.equals(intent.getAction())) {
            dialogManager.showLockFeedbackDialog(fragmentManager);
            return;
        }
        dialogManager.dismissDialog(fragmentManager, "tag_lock_feedback_progress_dialog");
        if (EVENT_LOCK_FEEDBACK_RECEIVED.equals(intent.getAction())) {
            dialogManager.showLockFeedbackResultDialog(fragmentManager, errorMapper, lockStatus, lockStatusMessage);
        }
    }
}
