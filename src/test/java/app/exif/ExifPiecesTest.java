/*
 * Checks SeekableOrderedInputStream seeking over a byte array and over a mark-capable stream, and
 * checks that each ExceptionThrower helper throws exactly its exception class with a message built
 * from its arguments. The thrown helper backs both halves, comparing the class with equals so a
 * subclass does not pass.
 */
package app.exif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.RemoteException;

import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.printerx.SdkException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ExifPiecesTest {
    /**
     * Each byte equals its index, so the byte read after seekTo(n) must be n.
     */
    private static final byte[] DATA = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

    /**
     * Seeks forward, to the same position again, then backward, which needs the stream's mark and
     * reset; a target of 20 lies past the ten bytes and must raise EOFException.
     */
    private static void seekForwardSameAndBack(SeekableOrderedInputStream stream) throws IOException {
        stream.seekTo(6);
        stream.seekTo(6);
        assertEquals(6, stream.mDataInputStream.read());
        stream.seekTo(2);
        assertEquals(2, stream.mDataInputStream.read());
        assertThrows(EOFException.class, () -> stream.seekTo(20));
    }

    @Test
    public void seekingReadsTheByteAtThePosition() throws Exception {
        seekForwardSameAndBack(new SeekableOrderedInputStream(DATA));
        // BufferedInputStream supports mark and reset, so the same seeks work over a wrapped
        // stream.
        seekForwardSameAndBack(new SeekableOrderedInputStream(new BufferedInputStream(new ByteArrayInputStream(DATA))));
        thrown(IllegalArgumentException.class,
                "Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset",
                () -> new SeekableOrderedInputStream(InputStream.nullInputStream()));
    }

    private static void thrown(Class<? extends Throwable> type, String message, ThrowingRunnable call) {
        // assertThrows also accepts subclasses; the class check below narrows it to the exact
        // type, and a null message is compared as null.
        Throwable throwable = assertThrows(type, call);
        assertEquals(type, throwable.getClass());
        assertEquals(message, throwable.getMessage());
    }

    @Test
    public void eachThrowerThrowsItsTypeWithItsMessage() {
        thrown(ClassCastException.class, null, ExceptionThrower::throwClassCast);
        thrown(IllegalArgumentException.class, "7", () -> ExceptionThrower.throwIllegalArgumentOf(7));
        // A null argument ends in NullPointerException, not IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> ExceptionThrower.throwIllegalArgumentOf(null));
        // Messages are the string parts and numbers joined in argument order, though some helpers
        // take the number first and the prefix second: 5 and "bad " give "bad 5".
        thrown(IOException.class, "bad 5", () -> ExceptionThrower.throwIoWithPrefix(5, "bad "));
        thrown(RuntimeException.class, "m", () -> ExceptionThrower.throwRuntime("m"));
        thrown(IllegalArgumentException.class, "idx 3x", () -> ExceptionThrower.throwIllegalArgumentIndexed("idx ", 3, "x"));
        // "a", 1, "b", 2 and "c" join to "a1b2c" with no separators.
        thrown(IndexOutOfBoundsException.class, "a1b2c", () -> ExceptionThrower.throwIndexOutOfBounds("a", 1, "b", 2, "c"));
        thrown(RemoteException.class, "this model does not support this method!", ExceptionThrower::throwRemoteUnsupported);
        thrown(FileNotFoundException.class, "no 5", () -> ExceptionThrower.throwFileNotFound(5, "no "));
        thrown(InnerPrinterException.class, "m", () -> ExceptionThrower.throwPrinterException("m"));
        thrown(IllegalArgumentException.class, "p1v", () -> ExceptionThrower.throwIllegalArgumentFormatted("p", 1, "v"));
        thrown(IllegalStateException.class, "p5", () -> ExceptionThrower.throwIllegalState(5, "p"));
        thrown(IllegalArgumentException.class, "m", () -> ExceptionThrower.throwIllegalArgument("m"));
        thrown(NoSuchFieldException.class, "p5", () -> ExceptionThrower.throwNoSuchField(5, "p"));
        thrown(IllegalStateException.class, "m", () -> ExceptionThrower.throwIllegalStateMessage("m"));
        thrown(IllegalArgumentException.class, "p5", () -> ExceptionThrower.throwIllegalArgumentWithPrefix(5, "p"));
        thrown(SdkException.class, "m", () -> ExceptionThrower.throwSdkException("m"));
    }
}
