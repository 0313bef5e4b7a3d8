/*
 * Carries one flag in a BaseResponse subtype saying whether an update applies.
 */
package app.access.model;

import app.access.api.BaseResponse;

public class UpdateStatus extends BaseResponse {
    private boolean update;

    public boolean isUpdate() {
        return update;
    }
}
