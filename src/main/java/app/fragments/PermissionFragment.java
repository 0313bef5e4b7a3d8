/*
 * Dialog that asks for the Bluetooth scan, connect and advertise permissions on API 31 and later,
 * and for coarse and fine location on older versions. Grant sends the system request, or opens the
 * app's settings page once a denial has been recorded as permanent. The result handler records the
 * outcome in PermissionState. On success it closes the dialog; otherwise it switches the texts to
 * the denied wording.
 */
package app.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import storage.PermissionState;
import app.ui.binding.PermissionFragmentBinding;
import app.ui2.LocaleUtil;

public class PermissionFragment extends BaseDialogFragment {

    /**
     * Only results carrying this code are handled in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 23;
    private PermissionFragmentBinding binding;
    private PermissionState permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView, whose updateTexts already reads the stored denial flag.
        permissionHelper = new PermissionState(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PermissionFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        updateTexts();
        binding.grantPermissionBtn.setOnClickListener(this::onGrantClicked);
        binding.denyPermissionBtn.setOnClickListener(this::onDenyClicked);
        return view;
    }

    private void onDenyClicked(View view) {
        dismiss();
    }

    private void onGrantClicked(View view) {
        requestPermissions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Read by ActivityLifecycleListener to tell a permanent denial from a first launch.
            permissionHelper.setPermissionRequested(true);
            // Only the first result is checked: BLUETOOTH_SCAN on API 31 and later,
            // ACCESS_COARSE_LOCATION before, matching the permission used in the rationale checks
            // below.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                HmaApplication.from(getActivity().getApplication()).postCurrentActivityEvent();
                dismiss(); // permission granted, close dialog
            } else {
                boolean permanentlyDenied;
                // Right after a denial, shouldShowRequestPermissionRationale is false when the
                // user chose not to be asked again, so its negation marks the denial as permanent.
                if (Build.VERSION.SDK_INT >= 31) {
                    permanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.BLUETOOTH_SCAN);
                } else {
                    permanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                permissionHelper.setPermanentlyDenied(permanentlyDenied);
                updateTexts();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void updateTexts() {
        Resources r = LocaleUtil.getLocalizedResources(getActivity());
        // On API 31 and later denied reflects Bluetooth, otherwise location. It picks both the
        // detail text and the button labels.
        boolean denied = Build.VERSION.SDK_INT >= 31 ? needsBluetoothPermission() : needsLocationPermission();
        if (Build.VERSION.SDK_INT >= 31) {
            binding.permissionTitleTxt.setText(r.getText(R.string.permission_bluetooth_notice));
            binding.permissionDetailTxt.setText(denied ? r.getString(R.string.permission_bluetooth_denied_detail_text) : r.getString(R.string.permission_bluetooth_notice_detail_text));
        } else {
            binding.permissionTitleTxt.setText(r.getText(R.string.permission_location_notice));
            binding.permissionDetailTxt.setText(needsLocationPermission() ? r.getString(R.string.permission_location_denied_detail_text) : r.getString(R.string.permission_location_notice_detail_text));
        }
        // When denied, grant reads as open settings and deny as close, matching
        // requestPermissions, which then opens settings instead of asking.
        binding.grantPermissionBtn.setText(r.getString(denied ? R.string.open_settings : R.string.btn_grant_permission));
        binding.denyPermissionBtn.setText(r.getString(denied ? R.string.close : R.string.btn_deny_permission));
    }

    /**
     * Package-private overload with no arguments. The two-argument calls inside go to
     * Fragment.requestPermissions.
     */
    void requestPermissions() {
        if (Build.VERSION.SDK_INT >= 31) {
            if (needsBluetoothPermission()) {
                // The system prompt no longer appears after a permanent denial, so the settings
                // page is the only way left to grant it.
                openAppSettings();
            } else {
                requestPermissions(new String[]{
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_ADVERTISE
                }, PERMISSION_REQUEST_CODE);
            }
        } else if (needsLocationPermission()) {
            openAppSettings();
        } else {
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, PERMISSION_REQUEST_CODE);
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI for this app, which the details settings action needs to open this
        // app's page.
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private boolean needsLocationPermission() {
        // Both conditions are needed because the rationale check is also false before the first
        // request. The stored flag tells "never asked" apart from "permanently denied". On first
        // launch there is no rationale and no flag, so the result is false. After a never-again
        // denial both hold, so the result is true.
        return !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) && permissionHelper.isPermanentlyDenied();
    }

    private boolean needsBluetoothPermission() {
        return !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.BLUETOOTH_SCAN) && permissionHelper.isPermanentlyDenied();
    }

}
