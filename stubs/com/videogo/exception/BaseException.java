package com.videogo.exception;

/**
 * Stand-in for the Ezviz SDK's BaseException: an SDK failure with its error code.
 */
public class BaseException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int mErrorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
