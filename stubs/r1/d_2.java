package r1;

// Stand-in for Kotlin's mapCapacity: the HashMap capacity for n entries.
public final class d_2 {
    public static int m(int n) {
        return n < 3 ? n + 1 : (int) (n / 0.75f + 1.0f);
    }
}
