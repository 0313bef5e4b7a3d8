/*
 * Shows a prompt asking the user to turn Bluetooth on, and closes itself once the adapter reports
 * that it is on. While the fragment is resumed, a receiver listens for adapter state broadcasts.
 * Pressing the turn-on button calls enable() and locks both buttons; the next ON broadcast then
 * dismisses the dialog, while an OFF broadcast unlocks the buttons. Cancelling records an
 * analytics event and dismisses.
 */
package app.fragments;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.analytics.Analytics;
import app.analytics.TrackingEvent;
import app.ui.binding.BluetoothFragmentBinding;
import app.ui2.LocaleUtil;

public class BluetoothDisabledFragment extends BaseDialogFragment {
    private BluetoothFragmentBinding binding;
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1. Intermediate states such as turning on or turning off
            // match neither branch, so they leave the buttons as they are.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if (state == BluetoothAdapter.STATE_ON) {
                BluetoothDisabledFragment.this.dismiss();
            } else if (state == BluetoothAdapter.STATE_OFF) {
                // An OFF report unlocks the buttons that onEnable locked, so the user can retry or
                // cancel.
                applyBluetoothState(BluetoothDisabledFragment.this, true);
            }
        }
    };

    static void applyBluetoothState(BluetoothDisabledFragment fragment, boolean enabled) {
        fragment.setButtonsEnabled(enabled);
    }

    private void onEnableClicked(View view) {
        onEnable();
    }

    private void onDismissClicked(View view) {
        onDismiss();
    }

    /**
     * Both buttons change together, so the prompt cannot be cancelled while an enable request is
     * pending.
     */
    private void setButtonsEnabled(boolean enabled) {
        binding.turnOnBLEBtn.setEnabled(enabled);
        binding.cancelBLEBtn.setEnabled(enabled);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on resume and removed on pause, so it is active only while
        // the dialog is in front. The two calls must stay paired, because unregistering a receiver
        // that is not registered throws.
        getContext().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void onPause() {
        super.onPause();
        getContext().unregisterReceiver(stateReceiver);
    }

    void onDismiss() {
        Analytics.track(TrackingEvent.BLUETOOTH_DISABLED_PROMPT, "DISMISSED");
        dismiss();
    }

    void onEnable() {
        Analytics.track(TrackingEvent.BLUETOOTH_DISABLED_PROMPT, "ENABLE");
        // Buttons stay disabled until a broadcast reports ON, which dismisses the prompt, or OFF,
        // which re-enables them. enable() returns before the state changes; if it refuses the
        // request, no broadcast follows and the buttons are re-enabled at once.
        setButtonsEnabled(false);
        if (!adapter.enable()) {
            setButtonsEnabled(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Texts come from the localized resources rather than from the layout, so they follow the
        // app's chosen language.
        binding = BluetoothFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        Resources resources = LocaleUtil.getLocalizedResources(getContext());
        binding.cancelBLEBtn.setText(resources.getText(R.string.cancel));
        binding.turnOnBLEBtn.setText(resources.getText(R.string.btn_turn_on));
        binding.bluetoothWarningText.setText(resources.getText(R.string.bluetooth_warning_message));

        binding.turnOnBLEBtn.setOnClickListener(this::onEnableClicked);
        binding.cancelBLEBtn.setOnClickListener(this::onDismissClicked);
        return rootView;
    }
}
