/*
 * Checked exception carrying an app.rest ErrorCode, built with or without a message; getError
 * returns the code given to either constructor.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.rest.errors;

import app.rest.ErrorCode;

public class RestClientException extends Exception {
    private final ErrorCode error;

    public RestClientException(ErrorCode error) {
        this.error = error;
    }

    public ErrorCode getError() {
        return error;
    }

    public RestClientException(ErrorCode errorCode, String message) {
        super(message);
        this.error = errorCode;
    }
}
