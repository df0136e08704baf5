package text;

import java.util.List;

import kotlin.text.StringsKt;

// Stand-in for Kotlin's string functions, handing on to kotlin-stdlib.
public final class StringHelpers {
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    // Empty parts are kept, as Kotlin keeps them: "a\n" gives "a" and "".
    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
