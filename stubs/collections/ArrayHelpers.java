package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

// Stand-in for Kotlin's Array.asList, handing on to kotlin-stdlib.
public final class ArrayHelpers {
    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }
}
