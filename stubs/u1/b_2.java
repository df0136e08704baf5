package u1;

// Stand-in for Kotlin's Pair.
public final class b_2 {
    public final Object e;
    public final Object f;

    public b_2(Object first, Object second) {
        this.e = first;
        this.f = second;
    }
}
