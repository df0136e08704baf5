package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// Stand-in for Kotlin's charsets: UTF-8 for QR data, US-ASCII for receipt text.
public final class TextEncodings {
    public static final Charset dataCharset = StandardCharsets.UTF_8;
    public static final Charset printerCharset = StandardCharsets.US_ASCII;
}
