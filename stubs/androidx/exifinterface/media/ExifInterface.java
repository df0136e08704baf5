package androidx.exifinterface.media;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

// Stand-in for AndroidX's Exif reader: its byte-ordered input stream alone.
public final class ExifInterface {
    // The wrapped stream and the position in it.
    public static class ByteOrderedDataInputStream {
        public final DataInputStream mDataInputStream;
        public int mPosition;

        public ByteOrderedDataInputStream(InputStream inputStream) {
            mDataInputStream = new DataInputStream(inputStream);
        }

        public ByteOrderedDataInputStream(byte[] bytes) {
            this(new ByteArrayInputStream(bytes));
        }

        // Skips exactly n bytes; EOFException when the stream ends first.
        public final void skipFully(int n) throws IOException {
            mDataInputStream.readFully(new byte[n]);
            mPosition += n;
        }
    }
}
