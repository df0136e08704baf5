package collections;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringJoiner;

// Stand-in for Kotlin's collection functions first and joinToString.
public final class CollectionHelpers {
    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    // A null prefix, postfix or transform is left at its default: none.
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Object transform, int defaults) {
        StringJoiner joiner = new StringJoiner(separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix);
        for (Object item : items) {
            joiner.add(String.valueOf(item));
        }
        return joiner.toString();
    }
}
