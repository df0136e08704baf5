package o0;

// Stand-in for AndroidX's window layout info.
public class i_2 {
}
