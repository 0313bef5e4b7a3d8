/*
 * Renders a reservation's status panel as one of four things: a room title with an optional
 * battery icon, an info message, a status text, or a reissue layout. showReservation switches on a
 * CheckInRecord's state and showAssignment on an AssignmentEntity's key state. Both first hide the
 * battery layout and then hand off to a single helper. showInfoMessage and showStatusText each
 * leave only one of those two texts visible, so the last helper called decides what the panel
 * shows. Several helpers reload localized resources into the shared field before reading strings.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.ReservationStateBinding;

import java.util.List;

import app.lock.BatteryLevel;
import types.PropertyType;

import app.ui2.LocaleUtil;

import app.model.AssignmentEntity;
import app.model.CheckInRecord;
import app.model.KeyState;

import app.storage.LockInfoStorage;

public class ReservationStateView extends FrameLayout {
    /**
     * Kept only for the Toast shown when a reissue has no room number.
     */
    private Context context;
    private ReservationStateBinding binding;
    private Resources resources;

    public ReservationStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Clears the room title only; the info message and status text keep whatever state they had.
     */
    private void clearLabels() {
        binding.roomLayout.setVisibility(View.GONE);
        binding.roomTitle.setText("");
    }

    private void init(Context context) {
        this.context = context;

        // Passing this as parent attaches the inflated layout directly.
        binding = ReservationStateBinding.inflate(LayoutInflater.from(context), this);
        resources = LocaleUtil.getLocalizedResources(context);

        binding.deactivateKeyInfo.setText(resources.getText(R.string.deactive_key_instruction_info));
    }

    /**
     * Chooses the ready text by whether check-in is enabled; both texts go through showStatusText.
     */
    private void showReadyInfo(boolean isCheckIn) {
        resources = LocaleUtil.getLocalizedResources(getContext());
        if (isCheckIn) {
            showStatusText(resources.getText(R.string.room_ready_info_with_check_in).toString());
        } else {
            showStatusText(resources.getText(R.string.room_ready_info_without_check_in).toString());
        }
    }

    /**
     * The lookup uses the given room or lock key plus the site. A missing status or GOOD (ignoring
     * case) uses INVISIBLE, which keeps the layout's space. Any other value shows the layout and
     * tries to set a matching icon, e.g. "warning" shows the warning icon.
     */
    private void updateBatteryStatus(String roomNumber, String siteId) {
        LockInfoStorage lockInfoStorage = LockInfoStorage.getInstance(getContext());
        String batteryStatus = lockInfoStorage.getBatteryStatus(roomNumber, siteId);
        if (batteryStatus == null || batteryStatus.equalsIgnoreCase(BatteryLevel.GOOD.name())) {
            setBatteryLayoutVisibility(View.INVISIBLE);
        } else {
            setBatteryLayoutVisibility(View.VISIBLE);
            setBatteryImageView(batteryStatus);
        }
    }

    /**
     * The hour count is passed to String.format with the chosen string, so the text shows it only
     * if the string has a placeholder. The resources field is used as left by init or an earlier
     * helper.
     */
    private void showOpenTimeInfo(boolean isAssignment, long openInHours) {
        int logString = isAssignment ? R.string.request_key_before_hr_open_info : R.string.check_in_before_hr_open_info;
        showStatusText(String.format(resources.getString(logString), openInHours));
    }

    /**
     * INVISIBLE rather than GONE keeps both layouts measured, so switching between them does not
     * shift the panel.
     */
    private void showFirstIndicator() {
        binding.defaultStateLayout.setVisibility(View.VISIBLE);
        binding.reissueStateLayout.setVisibility(View.INVISIBLE);
    }

    private void showSecondIndicator() {
        binding.defaultStateLayout.setVisibility(View.INVISIBLE);
        binding.reissueStateLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the battery, message and status, then shows an access count only for KEY_ARRIVED with
     * a non-null common-access list. Common and room accesses are added together: 2 common plus 1
     * room gives "3" with the plural title, and 1 plus 0 gives the singular title. A total of 0
     * also uses the singular title.
     */
    private void showArrivedKeyInfo(AssignmentEntity assignmentEntity) {
        resources = LocaleUtil.getLocalizedResources(getContext());
        setBatteryLayoutVisibility(View.GONE);
        binding.infoMessage.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.GONE);
        if (KeyState.KEY_ARRIVED == assignmentEntity.getKeyState()) {
            List<String> accessesList = null;
            if (assignmentEntity.getCommonAccesses() != null) {
                accessesList = assignmentEntity.getCommonAccesses();
            }
            if (accessesList != null) {
                binding.roomLayout.setVisibility(View.VISIBLE);

                // Requires getRoomAccesses() to be non-null whenever common accesses exist.
                int accesses = accessesList.size() + assignmentEntity.getRoomAccesses().size();
                if (accesses > 1) {
                    binding.roomTitle.setText(accesses + " " + resources.getString(R.string.common_accesses_title));
                } else {
                    binding.roomTitle.setText(accesses + " " + resources.getString(R.string.common_access_title));
                }
            } else {
                clearLabels();
            }
        } else {
            clearLabels();
        }
    }

    /**
     * Switches to the reissue layout first, so it stays visible even when no room number is found.
     * In that case the title keeps its previous text and only a toast appears.
     */
    private void showReissueInfo(CheckInRecord checkInRecord) {
        showSecondIndicator();
        resources = LocaleUtil.getLocalizedResources(getContext());

        // The room entity wins over the lock. The lock's room number is the fallback, and null
        // means neither source had one.
        String roomNumber = null;
        if (checkInRecord.getRoom() != null) {
            roomNumber = checkInRecord.getRoom().getNumber();
        } else if (checkInRecord.getLock() != null) {
            if (checkInRecord.getLock().getRoomNumber() != null) {
                roomNumber = checkInRecord.getLock().getRoomNumber();
            }
        }

        if (roomNumber != null) {
            // Long numbers get a smaller font. For example, a 16-character number uses 15 dip, and
            // a 15-character one uses 18 dip.
            if (roomNumber.length() > 15){
                binding.reissueRoomTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            } else {
                binding.reissueRoomTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }
            binding.reissueRoomTitle.setText(String.format(resources.getString(R.string.room_title), roomNumber));
        } else {
            Toast.makeText(context, "Something went wrong, try pull to refresh the content", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the default layout and hides the message and status first. It then shows the room title
     * the same way the reissue view does, or clears the labels when no number exists.
     */
    private void showIssuedInfo(CheckInRecord checkInRecord) {
        showFirstIndicator();
        binding.infoMessage.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.GONE);
        resources = LocaleUtil.getLocalizedResources(getContext());

        String roomNumber = null;
        if (checkInRecord.getRoom() != null) {
            roomNumber = checkInRecord.getRoom().getNumber();
        } else if (checkInRecord.getLock() != null) {
            if (checkInRecord.getLock().getRoomNumber() != null) {
                roomNumber = checkInRecord.getLock().getRoomNumber();
            }
        }
        if (roomNumber != null) {
            binding.roomLayout.setVisibility(View.VISIBLE);
            if (roomNumber.length() > 15){
                binding.roomTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            } else {
                binding.roomTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }
            binding.roomTitle.setText(String.format(resources.getString(R.string.room_title), roomNumber));

            // Battery state is only shown in student-living builds
            if ("HOTEL".equals(PropertyType.STUDENT_LIVING.toString())) {
                // The battery status is keyed by the lock's id when a lock exists, otherwise by
                // the room number.
                String lockRoom = checkInRecord.getLock() != null ? checkInRecord.getLock().getLockId() : roomNumber;
                updateBatteryStatus(lockRoom, checkInRecord.getSiteId());
            }
        } else {
            clearLabels();
        }
    }

    /**
     * Each state maps to one helper call. States not listed fall to the default, which hides and
     * clears the status text but leaves the info message and room layout as they were.
     */
    private void showDetailsState(CheckInRecord checkInRecord) {
        switch (checkInRecord.getState()) {

            case WAITING_FOR_FRONT_DESK_TO_REISSUE_KEY_IN_PERSON:
                showReissueInfo(checkInRecord);
                break;

            case KEY_ISSUED:
                showIssuedInfo(checkInRecord);
                break;

            case WAITING_FOR_CHECK_IN:
                showInfoMessage(resources.getString(R.string.check_in_open));
                break;

            case WAITING_FOR_FRONT_DESK_TO_ISSUE_KEY:
            case WAITING_FOR_BACKEND_TO_ISSUE_KEY:
                showStatusText(resources.getText(R.string.room_ready_info_without_check_in).toString());
                break;

            case WAITING_FOR_FRONT_DESK_TO_ISSUE_KEY_IN_PERSON:
                showStatusText(resources.getText(R.string.room_ready_info_with_check_in).toString());
                break;

            case NOT_READY_FOR_CHECK_IN:
                // The false flag selects the check-in wording rather than the key-request wording.
                showOpenTimeInfo(false, checkInRecord.getHoursUntilCheckIn());
                break;

            case KEY_REVOKED:
                showStatusText(resources.getString(R.string.key_revoked_info));
                break;

            case WAITING_FOR_KEY_TRANSFER_REQUEST:
                showInfoMessage(resources.getString(R.string.key_available_info));
                break;

            // Shows the same message as WAITING_FOR_KEY_TRANSFER_REQUEST.
            case WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY:
            case WAITING_FOR_CHECK_IN_SCANDIC:
                showInfoMessage(resources.getString(R.string.key_available_info));
                break;

            case ERROR_WHILE_ISSUING_KEY:
                showStatusText(resources.getString(R.string.key_not_issued));
                break;

            case NOT_READY_FOR_KEY_ISSUING:
                showStatusText(resources.getString(R.string.access_point_not_allocated));
                break;

            default:
                binding.statusText.setVisibility(GONE);
                binding.statusText.setText("");
        }
    }

    @Deprecated
    private void showSummaryState(AssignmentEntity assignmentEntity) {
        resources = LocaleUtil.getLocalizedResources(getContext());
        KeyState keyState = assignmentEntity.getKeyState();
        if (keyState == null) return;
        switch (keyState) {
            case WITHOUT_ACCESS_POINT:
                showStatusText(resources.getString(R.string.access_point_not_allocated));
                break;

            case CHECKIN_NOT_REQUESTED:
                showInfoMessage(resources.getString(R.string.check_in_open));
                break;

            case KEY_NOT_REQUESTED:
                showInfoMessage(resources.getString(R.string.key_available_info));
                break;

            case KEY_NOT_ALLOWED:
                // The true flag selects the key-request wording; the hours come from the
                // assignment's key availability.
                showOpenTimeInfo(true, assignmentEntity.getHoursUntilKeyAvailable());
                break;

            case KEY_AWAITING:
                // The hotel's check-in flag chooses between the two ready texts.
                showReadyInfo(assignmentEntity.getHotel().isCheckInEnabled());
                break;

            case KEY_ARRIVED:
                showArrivedKeyInfo(assignmentEntity);
                break;

            case KEY_REVOKED:
                showStatusText(resources.getString(R.string.key_revoked_info));
                break;

            case ERROR_IN_ISSUE_KEY:
                showStatusText(resources.getString(R.string.key_not_issued));
                break;

            default:
                binding.statusText.setVisibility(GONE);
                binding.statusText.setText("");
                break;
        }
    }

    /**
     * Shows the default layout with only the message visible; the room title and status text are
     * hidden.
     */
    private void showInfoMessage(String msg) {
        showFirstIndicator();
        binding.roomLayout.setVisibility(View.GONE);
        binding.infoMessage.setVisibility(View.VISIBLE);
        binding.infoMessage.setText(msg);
        binding.statusText.setVisibility(View.GONE);
    }

    /**
     * The counterpart of showInfoMessage: only the status text stays visible, and the room layout
     * and message are hidden.
     */
    private void showStatusText(String text) {
        showFirstIndicator();
        binding.roomLayout.setVisibility(View.GONE);
        binding.infoMessage.setVisibility(View.GONE);
        binding.statusText.setText(text);
        binding.statusText.setVisibility(View.VISIBLE);
    }

    /**
     * Only WARNING and CRITICAL (ignoring case) set a drawable. Any other value leaves the
     * previous image in place.
     */
    private void setBatteryImageView(String batteryStatus) {
        if (batteryStatus.equalsIgnoreCase(BatteryLevel.WARNING.name())) {
            binding.batteryImage.setImageDrawable(getResources().getDrawable(R.drawable.warning_battery_icon));
        } else if (batteryStatus.equalsIgnoreCase(BatteryLevel.CRITICAL.name())) {
            binding.batteryImage.setImageDrawable(getResources().getDrawable(R.drawable.critical_battery_icon));
        }
    }

    private void setBatteryLayoutVisibility(int visibility) {
        binding.batteryLayout.setVisibility(visibility);
    }


    /**
     * A null record is ignored. The battery is hidden first, so only the KEY_ISSUED path can show
     * it again.
     */
    public void showReservation(CheckInRecord checkInRecord) {
        if (checkInRecord != null) {
            setBatteryLayoutVisibility(View.GONE);
            showDetailsState(checkInRecord);
        }
    }

    /**
     * A null assignment is ignored. None of the assignment paths shows the battery again after it
     * is hidden here.
     */
    public void showAssignment(AssignmentEntity assignmentEntity) {
        if (assignmentEntity != null) {
            setBatteryLayoutVisibility(View.GONE);
            showSummaryState(assignmentEntity);
        }
    }
}
