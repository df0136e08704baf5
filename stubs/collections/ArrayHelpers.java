package collections;

import java.util.Arrays;
import java.util.List;

// Stand-in for Kotlin's Array.asList.
public final class ArrayHelpers {
    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }
}
