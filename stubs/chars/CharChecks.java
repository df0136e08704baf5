package chars;

// Stand-in for Kotlin's Char.isWhitespace.
public final class CharChecks {
    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
