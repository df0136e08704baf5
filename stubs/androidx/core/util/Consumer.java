package androidx.core.util;

// Stand-in for AndroidX's consumer.
public interface Consumer {
    void accept(Object value);
}
