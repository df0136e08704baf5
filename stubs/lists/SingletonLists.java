package lists;

import java.util.Collections;
import java.util.List;

// Stand-in for Kotlin's listOf(element).
public final class SingletonLists {
    public static List of(Object element) {
        return Collections.singletonList(element);
    }
}
