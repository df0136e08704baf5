package com.sunmi.printerx;

// Stand-in for the printer SDK's exception.
public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
