package com.bokecc.sdk.mobile.live.Exception;

/**
 * Stand-in for the CC live SDK's DWLiveException (closed SDK, not served): a failed login, with
 * its reason as the message.
 */
public class DWLiveException extends Exception {

    public DWLiveException(String message) {
        super(message);
    }
}
