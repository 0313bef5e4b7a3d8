/*
 * Checked exception that wraps an underlying cause together with an ErrorDomain and an ErrorType;
 * callers read the type through getErrorCode.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error;

import errors.ErrorDomain;
import errors.ErrorType;

public class HMAException extends Exception {

    private final ErrorDomain domain;
    private final ErrorType errorCode;

    public HMAException(ErrorDomain domain, ErrorType code, Throwable cause) {
        super(cause);
        this.domain = domain;
        this.errorCode = code;
    }

    public ErrorType getErrorCode() {
        return errorCode;
    }

}
