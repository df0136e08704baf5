package text;

import chars.CharChecks;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

// Stand-in for Kotlin's string functions, handing on to the JDK.
public final class StringHelpers {
    public static boolean isBlank(CharSequence text) {
        return text.chars().allMatch(c -> CharChecks.isWhitespace((char) c));
    }

    // Empty parts are kept, as Kotlin keeps them: "a\n" gives "a" and "".
    public static List<String> split(CharSequence text, String[] delimiters) {
        String pattern = Arrays.stream(delimiters).map(Pattern::quote).collect(Collectors.joining("|"));
        return Arrays.asList(Pattern.compile(pattern).split(text, -1));
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && CharChecks.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && CharChecks.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }
}
