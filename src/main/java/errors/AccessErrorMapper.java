package errors;

import android.content.Context;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.access.model.AssignedAccessPoint;
import app.lock.BatteryLevel;
import app.lock.DeviceState;
import app.lock.Feedback;
import app.lock.KeyStatus;
import app.model.AssignmentEntity;
import app.model.CheckInRecord;
import app.model.GuestEntity;
import app.model.HistoryEntry;
import app.model.KeyDetails;
import app.model.RecordList;
import app.storage.AssignmentStorage;
import app.storage.LockInfoStorage;
import app.storage.ReservationStorage;

/**
 * Turns the key status and device state reported for a scan into a message resource id. It also
 * records history for the matching issued key. Scan state comes in through the setters before use.
 */
public class AccessErrorMapper {

	/**
	 * STAFF_KEY, SPECIAL_KEY and INVALID have no entry, so get() returns null for them. Check for
	 * null before unboxing to int.
	 */
	private static final Map<KeyStatus, Integer> errorMessagesByKeyState = new EnumMap<>(KeyStatus.class) {
		{
			put(KeyStatus.GUEST_KEY, R.string.onboarding_header_enjoy_stay_screen);
			put(KeyStatus.KEY_OVERRIDEN, R.string.key_overriden);
			put(KeyStatus.KEY_NOT_VALID, R.string.key_not_valid);
			put(KeyStatus.KEY_EXPIRED, R.string.key_expired);
			put(KeyStatus.KEY_CANCELLED, R.string.key_cancelled);
			put(KeyStatus.KEY_GROUP_BLOCKED, R.string.key_group_blocked);
			put(KeyStatus.WRONG_ROOM, R.string.wrong_room);
			put(KeyStatus.WRONG_HOTEL, R.string.wrong_hotel);
			put(KeyStatus.KEY_NOT_VALID_AT_TIME, R.string.key_not_valid_at_time);
			put(KeyStatus.KEY_BLOCKED_BY_DEAD_BOLT, R.string.key_blocked_by_deadbolt);
			put(KeyStatus.KEY_BLOCKED_BY_PRIVACY, R.string.key_blocked_by_privacy);
			put(KeyStatus.KEY_BLOCKED_BY_BATTERY, R.string.key_blocked_by_battery);
			put(KeyStatus.KEY_BLOCKED_BY_ANTI_PASSBACK, R.string.key_blocked_by_anti_passback);
			put(KeyStatus.KEY_REFUSED_AS_DOOR_NOT_LOCKED, R.string.key_refused_as_door_not_locked);
			put(KeyStatus.KEY_REFUSED_BY_WRONG_PIN, R.string.key_refused_by_wrong_pin);
			put(KeyStatus.KEY_BLOCKED_BY_ACCESS_RULES, R.string.default_error_message);
			put(KeyStatus.OTHER, R.string.default_error_message);
		}
	};

	private static final Map<DeviceState, Integer> errorMessagesByDeviceState = new EnumMap<>(DeviceState.class) {
		{
			put(DeviceState.GUEST_CARD, R.string.onboarding_header_enjoy_stay_screen);
			put(DeviceState.GUEST_ENTRANCE, R.string.onboarding_header_enjoy_stay_screen);
			// -1 is the same no-message value that getMessageResId uses for staff and special
			// keys.
			put(DeviceState.GUEST_COMMON_ROOM, -1);
			put(DeviceState.KEY_BLOCKED_BY_DND, R.string.key_blocked_by_dnd);
			put(DeviceState.COMMAND_NOT_VALID, R.string.command_not_valid);
			put(DeviceState.COUNTER_VALUE_LOW, R.string.counter_value_low);
			put(DeviceState.PASSAGE_REVOKED, R.string.passage_revoked);
			put(DeviceState.OTHER, R.string.default_error_message);
		}
	};

	/**
	 * Gateway id of the scanned lock. It is compared against tag, access point and key detail
	 * gateway ids.
	 */
	private int keyCode;

	/**
	 * Represents status of the key that user tried to enter a door with.
	 */
	private KeyStatus keyStatus = KeyStatus.INVALID;
	private DeviceState deviceState = DeviceState.INVALID;
	private Feedback feedback = Feedback.NO_FEEDBACK;
	private BatteryLevel lockType = BatteryLevel.INVALID;
	private LockInfoStorage storage;

	ReservationStorage keyRepository;
	AssignmentStorage session;

	public AccessErrorMapper() {
		//DO Nothing yet
	}

	private BatteryLevel getLockType() {
		return lockType;
	}

	private int getKeyCode() {
		return keyCode;
	}

	private KeyStatus getKeyStatus() {
		return keyStatus;
	}

	/**
	 * Uses the lock type and key code set before the scan. The label lookup reads keyRepository
	 * and session, so both must already be bound.
	 */
	private HistoryEntry createHistoryEntry(final KeyDetails details) {
		BatteryLevel batteryLevel = getLockType();
		int keyCode = getKeyCode();
		String keyLabel = resolveKeyLabel(keyCode, details);
		String applicationType = details.getApplicationType();
		return new HistoryEntry(batteryLevel, keyCode, keyLabel, applicationType);
	}

	/**
	 * Attempts to find the key that was used to open the lock
	 * by searching the list of issued keys for the most likely match.
	 *
	 * @param context To get the app component.
	 * @return A key entity or null if no match was found.
	 */
	private CheckInRecord findIssuedKey(Context context) {
		((HmaApplication) context).getAppComponent().inject(this);
		//Iterate through key list and try to find match
		for (CheckInRecord key : keyRepository.getKeys()) {
			// Only issued keys can match. Within a key the order is tag, then access points, then
			// details, and the first key that matches wins.
			if (key.getStatus() == GuestEntity.KEY_ISSUED) {
				//First check tags for matching key.
				if (key.getTag() != null && key.getTag().getGatewayId() != null) {
					int gatewayId = key.getTag().getGatewayId();
					if (getKeyCode() == gatewayId) {
						return key;
					}
				}
				//Then check access points for matching key
				if (key.getAccessPoints() != null && !key.getAccessPoints().isEmpty()) {
					for (AssignedAccessPoint fingerPrint : key.getAccessPoints()) {
						if (fingerPrint.getGatewayId() != null) {
							int gatewayId = fingerPrint.getGatewayId();
							if (getKeyCode() == gatewayId) {
								return key;
							}
						}
					}
				}
				//Finally check gateway id in key details
				if (key.hasKeyDetails()) {
					KeyDetails details = key.getKeyDetails();
					if (!details.getGatewayIds().isEmpty()) {
						// The value is a comma list such as "12,34"; each entry is compared.
						for (String code : details.getGatewayIds().split(",")) {
							if (code.equals(String.valueOf(getKeyCode()))) {
								return key;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Check whether this is the only key with a specific gateway id.
	 * If so, then return the key otherwise null.
	 *
	 * @param key A single key that matches an access point.
	 * @return A key entity or null if no match was found.
	 */
	private CheckInRecord validateSingleKey(CheckInRecord key) {
		// Passes a missing match straight through as null.
		if (key == null) {
			return null;
		}
		final AbstractCollection<CheckInRecord> allKeyList = keyRepository.getKeys();
		//if there's only this key in the list, just return it.
		if (allKeyList.size() < 2) {
			return key;
		}

		for (CheckInRecord keyEntity : allKeyList) {
			// Another key with the same tag gateway id makes the match ambiguous, so null is
			// returned. Only tag ids are compared here, and keys without a tag never conflict.
			if (!keyEntity.getKeyId().equals(key.getKeyId()) && keyEntity.getTag() != null
					&& keyEntity.getTag().getGatewayId() != null && key.getTag() != null
					&& key.getTag().getGatewayId() != null
					&& keyEntity.getTag().getGatewayId().equals(key.getTag().getGatewayId())) {
				return null;
			}

		}
		return key;
	}

	/**
	 * Lookup order: tag label, then access point label, both across all keys whatever their
	 * status. Next comes the scanned code if an active stay exists and the code is in the comma
	 * list of detail ids. Otherwise the raw id string is used. Example: ids "12,34", keyCode 34,
	 * active stay gives "34".
	 */
	private String resolveKeyLabel(final int gatewayId, final KeyDetails details) {
		String keyLabelFromGatewayIdInTag = "";
		CheckInRecord keyEntity;
		for (Iterator<CheckInRecord> iterator = keyRepository.getKeys().iterator();
			 iterator.hasNext(); ) {
			keyEntity = iterator.next();
			//First check tags for matching key.
			if (keyEntity.getTag() != null && keyEntity.getTag().getGatewayId() != null) {
				int keyEntityId = keyEntity.getTag().getGatewayId();
				if (keyEntityId == gatewayId) {
					return keyEntity.getTag().getLabel();
				}
			}
			//Then check access points for matching key
			if (keyEntity.getAccessPoints() != null) {
				for (AssignedAccessPoint fingerPrint : keyEntity.getAccessPoints()) {
					if (fingerPrint.getGatewayId() != null) {
						if (fingerPrint.getGatewayId().equals(gatewayId)) {
							return fingerPrint.getLabel();
						}
					}
				}
			}
		}

		// Reached only when no tag or access point matched. session must be bound by this point.
		RecordList stays = session.getStays();
		if (!stays.isEmpty()) {
			for (AssignmentEntity stay : stays.toList()) {
				if (stay.isActive()) {
					String[] keyCodes = details.getGatewayIds().split(",");
					for (String code : keyCodes) {
						if (code.equals(String.valueOf(getKeyCode()))) {
							keyLabelFromGatewayIdInTag = String.valueOf(getKeyCode());
							return keyLabelFromGatewayIdInTag;
						}
					}
				}
			}
		}
		keyLabelFromGatewayIdInTag = details.getGatewayIds();
		return keyLabelFromGatewayIdInTag;
	}

	private DeviceState getDeviceState() {
		return deviceState;
	}

	private int getErrorMessageId(final KeyStatus keyStatus, final DeviceState deviceState) {
		boolean isGuestCommonRoom = deviceState == DeviceState.GUEST_COMMON_ROOM;
		//Device state for guest common room takes precedence over the key status
		if (Boolean.TRUE.equals(isGuestCommonRoom)) {
			// GUEST_COMMON_ROOM maps to -1, so a guest key in a common room yields no message.
			return errorMessagesByDeviceState.get(deviceState);
		}
		return errorMessagesByKeyState.get(keyStatus);
	}

	private int getCounterErrorMessageId(final KeyStatus keyStatus, final DeviceState deviceState) {
		boolean isSpecifiedState = deviceState == DeviceState.COUNTER_VALUE_LOW
				|| deviceState == DeviceState.PASSAGE_REVOKED
				|| deviceState == DeviceState.COMMAND_NOT_VALID;
		//Device state for counter error, passage revoked and command not valid takes precedence
		//over the key status
		if (Boolean.TRUE.equals(isSpecifiedState)) {
			// These three device states all have map entries, so unboxing here cannot fail.
			return errorMessagesByDeviceState.get(deviceState);
		}
		return errorMessagesByKeyState.get(keyStatus);
	}

	private int getPrivacyErrorMessageId(final KeyStatus keyStatus, final DeviceState deviceState) {
		boolean isBlockedByDnD = deviceState == DeviceState.KEY_BLOCKED_BY_DND;
		//Device state for key blocked by privacy takes precedence over the key status
		if (Boolean.TRUE.equals(isBlockedByDnD)) {
			return errorMessagesByDeviceState.get(deviceState);
		}
		return errorMessagesByKeyState.get(keyStatus);
	}

	/**
	 * Saves the history entry entity to predefined location.
	 * if there exists an entry with the same keycode, then delete the old one and add new entry.
	 * If entry doesn't exist, then directly add new one.
	 * This will show the latest error message for a door.
	 *
	 * @param details the key's details
	 * @param entry   the history entry to be saved, with the scanned lock's key code
	 */
	private void saveHistory(final KeyDetails details, final HistoryEntry entry) {
		// Every stored entry with the new entry's key code (the scanned lock) is removed before
		// the new one is appended, so each door keeps its latest entry.
		List<HistoryEntry> entries = storage.getHistoryEntries();
		if (entries != null && entries.size() > 0) {
			for (Iterator<HistoryEntry> entryIterator = entries.iterator();
				 entryIterator.hasNext(); ) {
				HistoryEntry historyEntry = entryIterator.next();
				if (historyEntry.getKeyCode() == entry.getKeyCode()) {
					entryIterator.remove();
				}
			}
		} else {
			// A null or empty stored list is replaced by a new one. The list is always written
			// back afterwards.
			entries = new ArrayList<>();
		}
		entries.add(entry);
		storage.setHistoryEntries(entries);
	}

	/**
	 * Saves the history entry entity to predefined location.
	 * if there exists an entry with the same keycode, then delete the old one and add new entry.
	 * If entry doesn't exist, then directly add new one.
	 * This will show the latest error message for a door in lock details screen.
	 *
	 * @param keyCode to set as the last key used to the associated history entry.
	 * @param entry   the history entry to be saved
	 */
	private void saveHistoryForKey(final String keyCode, final HistoryEntry entry) {
		// History is grouped by key id. Within one key, an older entry with the same key code is
		// replaced by the new one.
		try {
			List<HistoryEntry> entries = new ArrayList<>();
			Map<String, List<HistoryEntry>> historyMap = storage.getHistoryByKey();
			if (historyMap == null) {
				historyMap = new HashMap<>();
			}

			if (historyMap.containsKey(keyCode)) {
				entries = historyMap.get(keyCode);
				for (Iterator<HistoryEntry> entryIterator = entries.iterator();
					 entryIterator.hasNext(); ) {
					if (entryIterator.next().getKeyCode() == entry.getKeyCode()) {
						entryIterator.remove();
					}
				}
			}
			//skip empty history entries
			if ((entry.getKeyLabel() == null || entry.getKeyLabel().isEmpty()) &&
					(entry.getBatteryLevel() == null || entry.getBatteryLevel().name().isEmpty())) {
				// Returns before setHistoryByKey, so nothing is written for an entry without a
				// label or battery level.
				return;
			}

			entries.add(entry);
			historyMap.put(keyCode, entries);
			storage.setHistoryByKey(historyMap);
		} catch (final ConcurrentModificationException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * onKeyScanned locates the Key Entity matching the code scanned so the history entry
	 * can be processed in {@link #saveHistory(KeyDetails, HistoryEntry)}
	 *
     * @param context to access the data storage.
	 */

	public void onKeyScanned(Context context) {
		// storage is assigned only here, before the save steps that read it.
		storage = LockInfoStorage.getInstance(context);
		// The context must be the application instance, because findIssuedKey casts it and injects
		// keyRepository and session into this mapper.
		CheckInRecord key = findIssuedKey(context);
		// Drops the match when another key shares its tag gateway id.
		key = validateSingleKey(key);

		// Without key details there is no gateway id to record, so nothing is saved.
		if (key != null && key.hasKeyDetails()) {
			HistoryEntry entry = createHistoryEntry(key.getKeyDetails());
			saveHistory(key.getKeyDetails(), entry);
			saveHistoryForKey(key.getKeyId(), entry);
		}
	}

	/**
	 * The context must be the application instance, because findIssuedKey casts it. -1 means no
	 * status message.
	 */
	public int getStatusMessageId(Context context) {
		CheckInRecord key = findIssuedKey(context);
		int resId = -1;
		if (key != null && key.getStatus() != GuestEntity.KEY_ISSUED) {
			resId = R.string.key_cancelled;
		}
		return  resId;
	}

	public Feedback getFeedback() {
		return feedback;
	}

	/**
	 * Central part for building human readable process description of data that was scanned.
	 *
	 * @return a integer which represents the resource Id
	 */
	public int getMessageResId() {
		// Starts from the default message, so INVALID and other unmapped statuses keep it. Staff
		// and special keys end at -1 because they have no map entry. Guest, privacy and
		// access-rule statuses let the device state override the key status.
		int resId = errorMessagesByKeyState.get(KeyStatus.OTHER);
		KeyStatus status = getKeyStatus();
		DeviceState deviceState = getDeviceState();
		//no message for staff and special keys
		if (status == KeyStatus.STAFF_KEY || status == KeyStatus.SPECIAL_KEY) {
			resId = -1;
		}
		if (status == KeyStatus.GUEST_KEY) {
			resId = getErrorMessageId(status, deviceState);
		} else if (status == KeyStatus.KEY_BLOCKED_BY_PRIVACY) {
			resId = getPrivacyErrorMessageId(status, deviceState);
		} else if (status == KeyStatus.KEY_BLOCKED_BY_ACCESS_RULES) {
			resId = getCounterErrorMessageId(status, deviceState);
		} else if (errorMessagesByKeyState.get(status) != null) {
			resId = errorMessagesByKeyState.get(status);
		}
		return resId;
	}

	public void setLockType(BatteryLevel lockType) {
		this.lockType = lockType;
	}

	/**
	 * The scan state set through these setters is read later by onKeyScanned and getMessageResId.
	 */
	public void setKeyCode(int keyCode) {
		this.keyCode = keyCode;
	}

	public void setKeyStatus(KeyStatus keyStatus) {
		this.keyStatus = keyStatus;
	}

	public void setFeedback(Feedback feedback) {
		this.feedback = feedback;
	}

	public void setDeviceState(final DeviceState deviceState) {
		this.deviceState = deviceState;
	}
}
