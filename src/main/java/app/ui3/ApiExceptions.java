package app.ui3;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

/**
 * The returned type depends only on status.X(), so callers can tell the two cases apart with
 * instanceof.
 */
public class ApiExceptions {

    /**
     * Wraps the given {@link Status} into a {@link ResolvableApiException} when {@code status.X()} holds,
     * otherwise into a plain {@link ApiException}.
     *
     * @param status the status to wrap.
     */
    public static ApiException fromStatus(Status status) {
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        } else {
            return new ApiException(status);
        }
    }
}
