/*
 * Turns an API error into a localized message string for the user. getErrorResId picks a string
 * resource in three steps. Connection-type errors become a message that depends on whether the
 * device currently has a network. Known error types come from a fixed EnumMap, and anything else
 * falls back to the caller's default. getErrorMessage applies that choice with the unknown-error
 * text as the fallback and resolves it through LocaleUtil's localized resources.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess;

import android.content.Context;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import java.util.EnumMap;
import java.util.Map;

import app.ui2.NetworkChecker;
import app.ui2.LocaleUtil;
import errors.ErrorType;

/**
 * Maps error codes from the REST API, associating the {@link ErrorType}s with
 * a string resource from R.strings
 */
public class ErrorMessageResolver {
    private final Context context;
    private final NetworkChecker connectivityChecker;

    public ErrorMessageResolver(Context context) {
        // Keeps only the application context, so a resolver built from an Activity does not hold
        // on to that Activity.
        this.context = context.getApplicationContext();
        connectivityChecker = new NetworkChecker(this.context);
    }

    /**
     * Error types missing from this map and not treated as server errors resolve to the caller's
     * default resource.
     */
    private static final Map<ErrorType, Integer> ERROR_MESSAGES = new EnumMap<>(ErrorType.class);

    static {
        ERROR_MESSAGES.put(ErrorType.DEVICE_NOT_ELIGIBLE, R.string.error_text_device_not_supported);
        ERROR_MESSAGES.put(ErrorType.UNAUTHORIZED, R.string.registeration_invalid_title);
        ERROR_MESSAGES.put(ErrorType.CHECK_IN_CLOSED, R.string.error_text_check_in_closed);
        ERROR_MESSAGES.put(ErrorType.RESERVATION_NOT_UPDATABLE, R.string.reservation_not_updatable);
        ERROR_MESSAGES.put(ErrorType.REGISTRATION_LIMIT_REACHED, R.string.error_registration_limit_reached);
        ERROR_MESSAGES.put(ErrorType.UNPROCESSABLE_ENTITY, R.string.error_invalid_register_email);
        ERROR_MESSAGES.put(ErrorType.GUEST_RESTRICTED, R.string.error_guest_restricted);
        ERROR_MESSAGES.put(ErrorType.TIMEOUT, R.string.error_network_time_out);
        ERROR_MESSAGES.put(ErrorType.TIMEOUT_EMAIL_VERIFICATION, R.string.error_network_time_out_email_verification);
    }

    private int getConnectivityErrorResId() {
        // With a network up, the server is taken to be unreachable; without one, the no-internet
        // text is used.
        return connectivityChecker.isNetworkAvailable() ? R.string.error_text_server_unreachable : R.string.error_no_internet_connection;
    }

    /**
     * Checked before the map lookup, so these three types always get a connectivity message.
     */
    private static boolean isServerError(ErrorType errorCode) {
        return errorCode == ErrorType.SERVER_COMMUNICATION_FAILED
                || errorCode == ErrorType.NETWORK
                || errorCode == ErrorType.SERVER_UNAVAILABLE;
    }

    /**
     * @param exception thrown to indicate error from API
     * @return the localized error string
     */
    public String getErrorMessage(HMAException exception) {
        int errorTextResId = getErrorResId(exception, R.string.error_text_unknown);
        return LocaleUtil.getLocalizedResources(context).getString(errorTextResId);
    }

    /**
     * @param exception    thrown to indicate error code from API
     * @param defaultResId to use if error code not matched
     * @return the error string resource of an error code
     */
    public int getErrorResId(HMAException exception, int defaultResId) {
        // Example: NETWORK with the device online gives error_text_server_unreachable, and TIMEOUT
        // gives error_network_time_out. A null exception or a null error code returns
        // defaultResId.
        if (exception != null && exception.getErrorCode() != null) {
            if (isServerError(exception.getErrorCode())) {
                return getConnectivityErrorResId();
            } else if (ERROR_MESSAGES.containsKey(exception.getErrorCode())) {
                return ERROR_MESSAGES.get(exception.getErrorCode());
            }
        }
        return defaultResId;
    }
}
