package a1;

// Stand-in for Flutter's accessibility channel; f is its FlutterJNI.
public class b_2 {
    public Object f;
}
