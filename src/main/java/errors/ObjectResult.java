/*
 * Call result typed with any Object as value and HMAException as error.
 */
package errors;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException;

public class ObjectResult extends CallResult<Object, HMAException> {
}
