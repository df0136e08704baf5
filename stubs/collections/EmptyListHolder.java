package collections;

import java.util.Collections;
import java.util.List;

// Stand-in for Kotlin's EmptyList.
public final class EmptyListHolder {
    public static final List instance = Collections.emptyList();
}
