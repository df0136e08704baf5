package app.exif;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

// Stand-in for AndroidX's byte-ordered input stream: e the wrapped stream, f the position.
public class c_2 {
    public final DataInputStream e;
    public int f;

    public c_2(InputStream inputStream) {
        e = new DataInputStream(inputStream);
    }

    public c_2(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    // Skips exactly n bytes; EOFException when the stream ends first.
    public final void a(int n) throws IOException {
        e.readFully(new byte[n]);
        f += n;
    }
}
