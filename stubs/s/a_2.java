package s;

// Stand-in for AndroidX's consumer.
public interface a_2 {
    void accept(Object value);
}
