package androidx.lifecycle;

// Stand-in for AndroidX's lifecycle events.
public enum d_2 {
    ON_PAUSE,
    ON_STOP
}
