package v1;

import java.util.Collection;

// Stand-in for Kotlin's collectionSizeOrDefault(10).
public final class e_2 {
    public static int v(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
