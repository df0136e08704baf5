package chars;

import kotlin.text.CharsKt;

// Stand-in for Kotlin's Char.isWhitespace, handing on to kotlin-stdlib.
public final class CharChecks {
    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }
}
