package checks;

import kotlin.jvm.internal.Intrinsics;

// Stand-in for Kotlin's Intrinsics.areEqual, handing on to kotlin-stdlib.
public final class Equality {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
