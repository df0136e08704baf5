package m1;

// Stand-in for Flutter's binary reply: the envelope the Dart side receives.
public interface c_2 {
    void q(Object reply);
}
