/*
 * Call result typed with UpdateStatus as value and HMAException as error.
 */
package errors;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException;

import app.access.model.UpdateStatus;

public class KeyResult extends CallResult<UpdateStatus, HMAException> {
}
