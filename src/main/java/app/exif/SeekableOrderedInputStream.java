/*
 * Adds backward seeking to the Exif byte-ordered reader. Each constructor marks the stream start
 * with an unlimited read limit, and a backward seek resets to that mark.
 */
package app.exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableOrderedInputStream extends ExifInterface.ByteOrderedDataInputStream {
    public SeekableOrderedInputStream(InputStream inputStream) {
        super(inputStream);
        if (!inputStream.markSupported()) {
            ExceptionThrower.throwIllegalArgument("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        }
        this.mDataInputStream.mark(Integer.MAX_VALUE);
    }

    /**
     * A backward seek resets to offset zero and skips the full target. A forward seek skips only
     * the gap: from 10, seeking to 4 resets and skips 4, while seeking to 20 skips 10.
     */
    public final void seekTo(long position) throws IOException {
        int current = this.mPosition;
        if (current > position) {
            this.mPosition = 0;
            this.mDataInputStream.reset();
        } else {
            position -= current;
        }
        skipFully((int) position);
    }

    public SeekableOrderedInputStream(byte[] bytes) {
        super(bytes);
        this.mDataInputStream.mark(Integer.MAX_VALUE);
    }
}
