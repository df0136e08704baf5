package com.sunmi.peripheral.printer;

// Stand-in for the built-in printer SDK's checked exception.
public class InnerPrinterException extends Exception {
    public InnerPrinterException(String message) {
        super(message);
    }
}
