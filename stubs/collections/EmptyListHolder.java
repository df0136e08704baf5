package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Stand-in for Kotlin's EmptyList, handing on to kotlin-stdlib.
public final class EmptyListHolder {
    public static final List instance = CollectionsKt.emptyList();
}
