package app.platform;

// Stand-in for Flutter's key-event response handler, which the host hands in.
public interface f0_2 {
    void a(boolean handled);
}
