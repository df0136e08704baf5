package lists;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Stand-in for Kotlin's listOf(element), handing on to kotlin-stdlib.
public final class SingletonLists {
    public static List of(Object element) {
        return CollectionsKt.listOf(element);
    }
}
