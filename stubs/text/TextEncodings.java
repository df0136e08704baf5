package text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

// Stand-in for Kotlin's charsets, from kotlin-stdlib: UTF-8 for QR data, US-ASCII for receipt text.
public final class TextEncodings {
    public static final Charset dataCharset = Charsets.UTF_8;
    public static final Charset printerCharset = Charsets.US_ASCII;
}
