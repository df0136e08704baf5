/*
 * Static helpers that each build and throw one exception, so a caller can raise an error in a
 * single call; none of them returns normally. Messages are built with StringBuilder as the prefix
 * followed by the appended values, with no separators, and a null value appends the text null.
 * NoSuchFieldException is checked but throwNoSuchField doesn't declare it; it and SdkException
 * both leave through rethrow.
 */
package app.exif;

import android.os.RemoteException;

import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.printerx.SdkException;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ExceptionThrower {
    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIllegalArgumentOf(Object value) {
        // A null value fails with NullPointerException from toString before the
        // IllegalArgumentException is created.
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIoWithPrefix(Object value, String prefix) throws IOException {
        throw new IOException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwIllegalArgumentIndexed(String prefix, int index, Object value) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(index).append(value).toString());
    }

    /**
     * The parts are joined in argument order: prefix "i=", bound 5, right " len=", otherBound 3
     * and otherRight "" give the message "i=5 len=3".
     */
    public static void throwIndexOutOfBounds(String prefix, int bound, Object right,
            int otherBound, Object otherRight) {
        throw new IndexOutOfBoundsException(new StringBuilder(prefix).append(bound).append(right).append(otherBound).append(otherRight)
                .toString());
    }

    public static void throwRemoteUnsupported() throws RemoteException {
        throw new RemoteException("this model does not support this method!");
    }

    public static void throwFileNotFound(Object value, String prefix) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwPrinterException(String message) throws InnerPrinterException {
        throw new InnerPrinterException(message);
    }

    public static void throwIllegalArgumentFormatted(String prefix, int index, Object value) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(index).append(value).toString());
    }

    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNoSuchField(Object value, String prefix) {
        throw rethrow(new NoSuchFieldException(new StringBuilder(prefix).append(value).toString()));
    }

    public static void throwIllegalStateMessage(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentWithPrefix(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwSdkException(String message) {
        throw rethrow(new SdkException(message));
    }

    /**
     * The unchecked cast erases to Throwable, so any exception, checked or not, propagates
     * undeclared. The RuntimeException return type is never produced; it only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
