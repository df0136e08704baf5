package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

// Stand-in for Kotlin's collection functions first and joinToString, handing on to kotlin-stdlib.
public final class CollectionHelpers {
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    // A null prefix, postfix or transform is left at its default: none.
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Object transform, int defaults) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix,
                -1, "...", (Function1) transform);
    }
}
